package com.caltenia.club.activitys;

import android.content.DialogInterface;

/**
 * When the dialog it is attached to is cancelled, clears UserZiliaoActivity.loginInProgress, which
 * makes LoginCallBack return early from both success and error.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {

    // 点击返回键 也会停止对话框
    final UserZiliaoActivity activity;


    DialogCancelListener(UserZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.loginInProgress = false;
    }
}
