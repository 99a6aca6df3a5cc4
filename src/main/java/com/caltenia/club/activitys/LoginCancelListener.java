/*
 * Clears the activity's loggingIn flag when the progress dialog is cancelled, which makes
 * ChatLoginCallBack ignore any later chat login result.
 */
package com.caltenia.club.activitys;

import android.content.DialogInterface;

/**
 * 取消登录
 */
class LoginCancelListener implements DialogInterface.OnCancelListener {
    final LoginActivity activity;

    LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.loggingIn = false;
    }
}
