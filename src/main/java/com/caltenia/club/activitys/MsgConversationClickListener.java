package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.config.AppConfig;
import com.caltenia.club.im.activity.ChatActivity;

/**
 * Opens the tapped conversation: "admin25" opens the system notices, "admin67" the comment
 * notices, others the chat; a conversation with the user's own id only shows a toast.
 */
class MsgConversationClickListener implements AdapterView.OnItemClickListener {

	final MsgActivity activity;

	private final String message;

	MsgConversationClickListener(MsgActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EMConversation conversation = activity.adapter.getItem(position);
		String username = conversation.getUserName() + "";

		if (username.equals("admin25")) {
			activity.startActivity(new Intent(activity, NotifyForSystemActivity.class));
		} else if (username.equals("admin67")) {
			activity.startActivity(new Intent(activity, NotifyForDongtaiActivity.class));
		} else if (username.equals(GCApplication.getInstance().getHxId())) {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		} else {
			// 进入聊天页面
			Intent intent = new Intent(activity, ChatActivity.class);
			if (conversation.isGroup()) {
				if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
					intent.putExtra("chatType", 3);
				} else {
					intent.putExtra("chatType", 2);
				}
				intent.putExtra("groupId", username);
			} else {
				intent.putExtra("userId", username);
				String nickName = "userName";
				String taIcon = "";
				try {
					EMMessage lastMessage = conversation.getLastMessage();
					String sendId = lastMessage.getStringAttribute("sendChatter", "");
					if (username.equals(sendId)) {//对方发的
						nickName = lastMessage.getStringAttribute("userName", "userName");
						taIcon = lastMessage.getStringAttribute("icon", "");
					} else {//我发的
						nickName = lastMessage.getStringAttribute("taName", "userName");
						taIcon = lastMessage.getStringAttribute("taIcon", "");
					}
					intent.putExtra("nickName", nickName);
					intent.putExtra("taIcon", taIcon);
				} catch (Exception e) {
					if (AppConfig.debugMode) {
						e.printStackTrace();
					}
				}
			}
			activity.startActivity(intent);
		}
	}
}
