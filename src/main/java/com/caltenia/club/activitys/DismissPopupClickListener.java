package com.caltenia.club.activitys;

import android.view.View;

/**
 * On click, closes UserZiliaoActivity's collegeDialog, but only when it exists and is showing, so
 * repeated clicks do nothing.
 */
class DismissPopupClickListener implements View.OnClickListener {

    final UserZiliaoActivity activity;


    DismissPopupClickListener(UserZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.collegeDialog != null && activity.collegeDialog.isShowing()) {
            activity.collegeDialog.dismiss();
        }
    }
}
