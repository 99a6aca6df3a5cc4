/*
 * Runs on the UI thread when the chat login reports an error. It removes the progress dialog and
 * shows a short toast of the login-failed text followed by the SDK's error message.
 */
package com.caltenia.club.activitys;

import android.widget.Toast;

import com.caltenia.club.R;

class ChatLoginErrorRunnable implements Runnable {
    private final String message;
    final ChatLoginCallBack chatLoginCallBack;


    ChatLoginErrorRunnable(ChatLoginCallBack chatLoginCallBack, String message) {
        this.chatLoginCallBack = chatLoginCallBack;
        this.message = message;
    }

    public void run() {
        chatLoginCallBack.activity.removeProgressDialog();
        Toast.makeText(chatLoginCallBack.activity.getApplicationContext(), chatLoginCallBack.activity.getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
    }
}
