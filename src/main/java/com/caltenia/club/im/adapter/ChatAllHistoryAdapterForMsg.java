package com.caltenia.club.im.adapter;

import android.content.Context;

import com.caltenia.club.R;
import com.caltenia.club.config.UnreadKeys;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.model.UserBean;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.List;

/**
 * The rows of the message tab: chats as in ChatAllHistoryAdapter, plus the two notice rows MsgActivity builds
 * from the admin conversation, "admin25" (system notices) and "admin67" (comments and replies), whose text is
 * the notice and whose count is the unread counter kept in the prefs.
 */
public class ChatAllHistoryAdapterForMsg extends ChatAllHistoryAdapter {

	public ChatAllHistoryAdapterForMsg(Context context, int textViewResourceId, List<EMConversation> objects, UserBean me) {
		super(context, textViewResourceId, objects, me);
	}

	@Override
	protected String getName(EMConversation conversation, EMMessage last) {
		if (conversation.getUserName().equals("admin25")) {
			return getContext().getString(R.string.sdk_notice_system);
		} else if (conversation.getUserName().equals("admin67")) {
			return getContext().getString(R.string.sdk_notice_comment);
		}
		return super.getName(conversation, last);
	}

	@Override
	protected String getIcon(EMConversation conversation, EMMessage last) {
		return conversation.getUserName().startsWith("admin") ? "" : super.getIcon(conversation, last);
	}

	@Override
	protected String getDigest(EMMessage last) {
		if ("admin".equals(last.getFrom())) {
			return last.getStringAttribute("msg", "").replaceAll("\\[f.{3}\\]", "[表情]");
		}
		return super.getDigest(last);
	}

	@Override
	protected int getUnreadCount(EMConversation conversation) {
		String key = conversation.getUserName().equals("admin25") ? UnreadKeys.unReadSysCountKey
				: conversation.getUserName().equals("admin67") ? UnreadKeys.unReadCommentCountKey : null;
		if (key == null) {
			return super.getUnreadCount(conversation);
		}
		return me == null ? 0 : SharedPreferencesUtil.getInt(getContext(), key + me.getUser_id(), 0);
	}
}
