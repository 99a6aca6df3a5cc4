package com.caltenia.club.im.activity;

import android.widget.Toast;

import com.easemob.EMCallBack;

/**
 * Answers a sent message: the list shows it again on success, a toast tells of a failure, both on the
 * main thread, since the chat library answers on a thread of its own.
 */
class ChatSendCallBack implements EMCallBack {
	final ChatActivity activity;

	ChatSendCallBack(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.refresh();
			}
		});
	}

	@Override
	public void onError(int code, final String message) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
