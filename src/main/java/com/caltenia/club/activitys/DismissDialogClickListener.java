package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.lib.util.AbDialogUtil;

/**
 * On click, closes the dialog shown for SystemActivity through AbDialogUtil.removeDialog.
 */
class DismissDialogClickListener implements View.OnClickListener {


    final SystemActivity activity;

    DismissDialogClickListener(SystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AbDialogUtil.removeDialog(activity);
    }
}
