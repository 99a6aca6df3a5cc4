/*
 * Dismisses the given progress dialog, logs out through GCApplication and shows a long toast with
 * the logoff notification string.
 */
package com.caltenia.club.activitys;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.caltenia.club.R;
import com.caltenia.club.app.GCApplication;

class LogoutRunnable implements Runnable {
    final LoginCallback login;
    private final ProgressDialog progressDialog;

    LogoutRunnable(LoginCallback login, ProgressDialog progressDialog) {
        super();
        this.login = login;
        this.progressDialog = progressDialog;
    }

    public void run() {
        this.progressDialog.dismiss();
        // No EMCallBack is passed, so nothing here is told when the logout completes.
        GCApplication.getInstance().logout((EMCallBack) null);
        Toast.makeText(login.activity.getApplicationContext(), R.string.Logoff_notification, 1).show();
    }
}
