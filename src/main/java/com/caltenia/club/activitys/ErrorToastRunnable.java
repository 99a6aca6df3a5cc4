/*
 * Dismisses the given progress dialog and shows a short toast: the login-failed string resource
 * followed directly by the given message, using the context of the LoginCallback's activity.
 */
package com.caltenia.club.activitys;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.caltenia.club.R;

class ErrorToastRunnable implements Runnable {
    final LoginCallback login;
    /**
     * Appended straight after the login-failed text with no separator.
     */
    private final String message;
    private final ProgressDialog progressDialog;

    ErrorToastRunnable(LoginCallback login, ProgressDialog progressDialog, String str) {
        super();
        this.login = login;
        this.progressDialog = progressDialog;
        this.message = str;
    }

    public void run() {
        progressDialog.dismiss();
        Toast.makeText(login.activity.getApplicationContext(), new StringBuilder(String.valueOf(login.activity.getString(R.string.Login_failed))).append(message).toString(), 0).show();
    }
}
