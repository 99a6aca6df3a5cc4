/*
 * Runs on the UI thread when loading chat data fails during login. It removes the progress dialog,
 * logs the app out and shows a long failure toast.
 */
package com.caltenia.club.activitys;

import android.widget.Toast;

import com.caltenia.club.R;
import com.caltenia.club.app.GCApplication;

class ChatLoadFailRunnable implements Runnable {
    final ChatLoginCallBack chatLoginCallBack;

    ChatLoadFailRunnable(ChatLoginCallBack chatLoginCallBack) {
        this.chatLoginCallBack = chatLoginCallBack;
    }

    public void run() {
        chatLoginCallBack.activity.removeProgressDialog();
        GCApplication.getInstance().logout(null);
        Toast.makeText(chatLoginCallBack.activity.getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG).show();
    }
}
