package com.caltenia.club.activitys;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.caltenia.club.R;

/**
 * Runs on the UI thread after a failed chat login. It closes the progress dialog and shows a short
 * toast made of the Login_failed string followed by the SDK's error message.
 */
class LoginErrorRunnable implements Runnable {

    final LoginCallBack loginCallBack;
    private final ProgressDialog dialog;
    private final String message;

    LoginErrorRunnable(LoginCallBack loginCallBack, ProgressDialog dialog, String message) {
        this.loginCallBack = loginCallBack;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void run() {
        dialog.dismiss();
        Toast.makeText(loginCallBack.activity.getApplicationContext(),
                loginCallBack.activity.getString(R.string.Login_failed) + message,
                Toast.LENGTH_SHORT).show();
    }
}
