package com.caltenia.club.activitys;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.caltenia.club.R;
import com.caltenia.club.app.GCApplication;

/**
 * Undoes a chat login whose group, conversation or contact loading threw. It closes the progress
 * dialog, logs out with no callback, and shows login_failure_failed with duration 1, the value of
 * Toast.LENGTH_LONG.
 */
class LoginExceptionRunnable implements Runnable {

    final LoginCallBack loginCallBack;
    private final ProgressDialog dialog;

    LoginExceptionRunnable(LoginCallBack loginCallBack, ProgressDialog dialog) {
        this.loginCallBack = loginCallBack;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        GCApplication.getInstance().logout((EMCallBack) null);
        Toast.makeText(loginCallBack.activity.getApplicationContext(), R.string.login_failure_failed, 1).show();
    }
}
