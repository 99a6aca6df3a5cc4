/*
 * Click handler that only dismisses the detail activity's deleteDialog, with no further action.
 */
package com.caltenia.club.activitys;

import android.view.View;

class ActiveDetail2CloseListener implements View.OnClickListener {
    final ActiveDetail2Activity activity;

    ActiveDetail2CloseListener(ActiveDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.deleteDialog.dismiss();
    }
}
