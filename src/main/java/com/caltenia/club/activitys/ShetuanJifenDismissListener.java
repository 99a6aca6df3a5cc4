/*
 * Dismisses ShetuanJifen's dialog when the attached view is clicked.
 */
package com.caltenia.club.activitys;

import android.view.View;

class ShetuanJifenDismissListener implements View.OnClickListener {
    final ShetuanJifen activity;

    ShetuanJifenDismissListener(ShetuanJifen activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
