/*
 * Runs one chat: it reads the peer or group id from the Intent, shows the stored conversation
 * through a ChatMessageAdapter and sends text messages. While the screen is resumed, a
 * ChatMessageReceiver listens for the helper's new and offline message broadcasts and calls
 * refresh. refresh marks the conversation read, redraws the list and scrolls to its end. A send
 * attaches sender and peer attributes, and its result comes back through a ChatSendCallBack, which
 * refreshes again or shows a toast.
 */
package com.caltenia.club.im.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.im.DemoHXSDKHelper;
import com.caltenia.club.model.UserBean;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

/**
 * The chat screen. Started with "userId" (the peer's chat name), "nickName" and "taIcon", or for a group with
 * "chatType" 2 (3: chat room) and "groupId". Shows the conversation, marks it read and sends text messages;
 * each one carries sendChatter/userName/icon (the sender) and taName/taIcon (the peer), which the lists and
 * the notifications read back.
 */
public class ChatActivity extends Activity implements View.OnClickListener {
	/**
	 * The conversation id: the peer's chat name, or the group id when chatType is not 1.
	 */
	String toChatUsername;
	String nickName;
	String taIcon;
	UserBean me;
	EMConversation conversation;
	ListView listView;
	EditText editText;
	ChatMessageAdapter adapter;
	private BroadcastReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		// chatType defaults to 1 when absent. For example, chatType 3 reads the "groupId" extra,
		// and only 1 reads "userId".
		int chatType = getIntent().getIntExtra("chatType", 1);
		toChatUsername = getIntent().getStringExtra(chatType == 1 ? "userId" : "groupId");
		nickName = getIntent().getStringExtra("nickName");
		taIcon = getIntent().getStringExtra("taIcon");
		// May be null, in which case sent messages carry no sender attributes and the adapter
		// shows no avatar of its own.
		me = GCApplication.getInstance().getLoginUser();
		((TextView) findViewById(R.id.title)).setText(nickName == null || nickName.length() == 0 ? toChatUsername : nickName);
		listView = (ListView) findViewById(R.id.list);
		editText = (EditText) findViewById(R.id.et_sendmessage);
		findViewById(R.id.btn_send).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		// The adapter reads the list returned here. Each refresh only asks the list to redraw and
		// does not fetch it again.
		adapter = new ChatMessageAdapter(this, conversation.getAllMessages());
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new receiver is registered on every resume and removed in onPause, so incoming
		// messages refresh the screen only while it is in front.
		receiver = new ChatMessageReceiver(this);
		IntentFilter filter = new IntentFilter(DemoHXSDKHelper.ACTION_NEW_MESSAGE);
		filter.addAction(DemoHXSDKHelper.ACTION_OFFLINE_MESSAGE);
		// From API 33, registerReceiver takes a flag, and RECEIVER_NOT_EXPORTED keeps other apps
		// from reaching this receiver.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
		// Also shows, and marks read, messages that arrived while the screen was paused.
		refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(receiver);
	}

	final void refresh() {
		conversation.markAllMessagesAsRead();
		adapter.notifyDataSetChanged();
		// Scrolls to the last row, so the newest message is visible.
		listView.setSelection(adapter.getCount() - 1);
	}

	final void sendText(String text) {
		EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
		// Read from the Intent again. Type 2 becomes a group chat, 3 a chat room, and any other
		// value keeps the message's default type.
		int chatType = getIntent().getIntExtra("chatType", 1);
		if (chatType == 2) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		} else if (chatType == 3) {
			message.setChatType(EMMessage.ChatType.ChatRoom);
		}
		if (me != null) {
			// For example, user id 15 gives "t15", the same "t" + id form the helper keeps as the
			// chat account.
			message.setAttribute("sendChatter", "t" + me.getUser_id());
			message.setAttribute("userName", me.getUser_name());
			message.setAttribute("icon", me.getImg());
		}
		// The peer's name and icon are always attached, even when the Intent did not supply them.
		message.setAttribute("taName", nickName);
		message.setAttribute("taIcon", taIcon);
		EMChatManager.getInstance().sendMessage(message, new ChatSendCallBack(this));
		// The input is cleared and the list refreshed before the send finishes, and
		// ChatSendCallBack refreshes again on success.
		editText.setText("");
		refresh();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_send) {
			String text = editText.getText().toString();
			// Text made only of whitespace is not sent, but accepted text is sent untrimmed.
			if (text.trim().length() > 0) {
				sendText(text);
			}
		} else if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
