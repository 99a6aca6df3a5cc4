/*
 * Opens ChatActivity for a tapped conversation, choosing its extras for a chat room, another
 * group, or a one-to-one chat; a conversation whose name equals the app's own chat id gets a toast
 * instead.
 */
package com.caltenia.club.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.config.AppConfig;
import com.caltenia.club.im.activity.ChatActivity;

class ChatHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final ChatAllHistoryFragment owner;

	/**
	 * Toast text for taps on the user's own id, set by the constructor.
	 */
	private final String message;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// While the list shows any footer, item taps are ignored.
		if(this.owner.listView.getFooterViewsCount()>0){
			return;
		}

		EMConversation conversation = this.owner.adapter.getItem(position);
		// Appending "" turns a null user name into "null", so the equals check below cannot throw.
		String username = conversation.getUserName()+"";

		if (username.equals(GCApplication.getInstance().getHxId())) {
			Toast.makeText(this.owner.getActivity(), this.message, Toast.LENGTH_SHORT)
					.show();
		} else {
			// 进入聊天页面
			Intent intent = new Intent(this.owner.getActivity(), ChatActivity.class);
			if (conversation.isGroup()) {
				// it's group chat
				if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
					intent.putExtra("chatType", 3);
					intent.putExtra("groupId", username);
				} else {
					intent.putExtra("chatType", 2);
					intent.putExtra("groupId", username);
				}
			} else {
				// it's single chat
				intent.putExtra("userId", username);

				String nickName ="userName";
				String taIcon="";
				try {
					EMMessage message = conversation.getLastMessage();
					String sendId = message.getStringAttribute("sendChatter", "");

					// The last message's sendChatter attribute picks the side to read: if it
					// equals the peer's name, the peer's userName and icon are used, otherwise
					// taName and taIcon.
					if(username.equals(sendId)){//对方发的

						nickName=	message.getStringAttribute("userName", "userName");
						taIcon=	message.getStringAttribute("icon", "");



					}else{//我发的
						nickName=	message.getStringAttribute("taName", "userName");
						taIcon=	message.getStringAttribute("taIcon", "");



					}




					intent.putExtra("nickName",nickName);
					intent.putExtra("taIcon",taIcon);

				} catch (Exception e) {
					if ( AppConfig.debugMode) {
						e.printStackTrace();
					}
				}


			}
			this.owner.startActivity(intent);

		}
	}

	ChatHistoryItemClickListener(ChatAllHistoryFragment chatAllHistoryFragment, String string) {
		this.owner = chatAllHistoryFragment;
		this.message = string;
	}
}
