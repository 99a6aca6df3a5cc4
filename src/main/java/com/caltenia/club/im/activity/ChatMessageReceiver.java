package com.caltenia.club.im.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows a message that arrives while the chat is open.
 */
class ChatMessageReceiver extends BroadcastReceiver {
	final ChatActivity activity;

	ChatMessageReceiver(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any new or offline message refreshes this chat, whichever conversation it belongs to.
		activity.refresh();
	}
}
