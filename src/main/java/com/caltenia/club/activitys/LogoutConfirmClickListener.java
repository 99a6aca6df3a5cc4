package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.lib.util.AbDialogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;

/**
 * Starts the logout once the user confirms. It closes the dialog and shows the progress dialog
 * that LogoutCallBack later removes. It then sends 1076 so SystemHandler runs the chat logout, and
 * sets the "RefreshClubHome" flag.
 */
class LogoutConfirmClickListener implements View.OnClickListener {

    final SystemActivity activity;


    LogoutConfirmClickListener(SystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 进行注销操作
        AbDialogUtil.removeDialog(activity);
        activity.showProgressDialog();
        activity.handler.sendEmptyMessage(1076);
        SharedPreferencesUtil.saveBoolean(activity, "RefreshClubHome", true);
    }
}
