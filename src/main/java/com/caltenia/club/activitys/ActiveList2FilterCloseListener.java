/*
 * Click handler that dismisses ActiveListActivity2's filter popup when it exists and is showing; a
 * null or hidden popup makes the click do nothing.
 */
package com.caltenia.club.activitys;

import android.view.View;

class ActiveList2FilterCloseListener implements View.OnClickListener {
    final ActiveListActivity2 activity;

    ActiveList2FilterCloseListener(ActiveListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.filterPopup != null && this.activity.filterPopup.isShowing()) {
            this.activity.filterPopup.dismiss();
        }
    }
}
