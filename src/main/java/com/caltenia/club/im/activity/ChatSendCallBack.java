package com.caltenia.club.im.activity;

import android.widget.Toast;

import com.easemob.EMCallBack;

/**
 * Answers a sent message: the list shows it again on success, a toast tells of a failure.
 */
class ChatSendCallBack implements EMCallBack {
	final ChatActivity activity;

	ChatSendCallBack(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// A successful send refreshes the list.
		activity.refresh();
	}

	@Override
	public void onError(int code, String message) {
		// The SDK's error text is shown as is; code is not used.
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
