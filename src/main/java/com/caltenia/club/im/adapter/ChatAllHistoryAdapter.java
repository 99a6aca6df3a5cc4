package com.caltenia.club.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.im.utils.CommonUtils;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.model.UserBean;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One row per conversation: the peer's name and avatar, the last message, its time and the unread count.
 * Peer name and avatar come from the last message: its userName/icon when the peer sent it, else its
 * taName/taIcon.
 */
public class ChatAllHistoryAdapter extends ArrayAdapter<EMConversation> {
	protected final UserBean me;
	private final LayoutInflater inflater;

	public ChatAllHistoryAdapter(Context context, int textViewResourceId, List<EMConversation> objects, UserBean me) {
		super(context, textViewResourceId, objects);
		this.me = me;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_chat_history, parent, false);
		}
		EMConversation conversation = getItem(position);
		// last is null for a conversation with no messages; each field below has its own fallback.
		EMMessage last = conversation.getLastMessage();
		TextView name = AbViewHolder.get(convertView, R.id.name);
		TextView message = AbViewHolder.get(convertView, R.id.message);
		TextView time = AbViewHolder.get(convertView, R.id.time);
		TextView unread = AbViewHolder.get(convertView, R.id.unread_msg_number);
		ImageView avatar = AbViewHolder.get(convertView, R.id.avatar);
		name.setText(getName(conversation, last));
		// Without a last message, message text and time are left blank.
		message.setText(last == null ? "" : getDigest(last));
		time.setText(last == null ? "" : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last.getMsgTime())));
		// A count of zero hides the badge; its text is still set.
		int count = getUnreadCount(conversation);
		unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		unread.setText(String.valueOf(count));
		String icon = getIcon(conversation, last);
		// Reset to the default first, so a recycled row never keeps another conversation's avatar.
		avatar.setImageResource(R.drawable.club_avatar_default_square);
		if (icon != null && icon.length() > 0 && ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(icon, avatar);
		}
		return convertView;
	}

	private static boolean sentByPeer(EMConversation conversation, EMMessage last) {
		// The peer sent it when sendChatter equals the conversation name, e.g. "t42" for user 42,
		// as ChatActivity writes it.
		return conversation.getUserName().equals(last.getStringAttribute("sendChatter", ""));
	}

	protected String getName(EMConversation conversation, EMMessage last) {
		if (last == null) {
			return conversation.getUserName();
		}
		// For the peer's message its own userName is used, for the user's own message the stored
		// taName; either falls back to the conversation name.
		return sentByPeer(conversation, last) ? last.getStringAttribute("userName", conversation.getUserName())
				: last.getStringAttribute("taName", conversation.getUserName());
	}

	protected String getIcon(EMConversation conversation, EMMessage last) {
		if (last == null) {
			return "";
		}
		// The same rule picks the avatar: icon from the peer's message, taIcon from one's own,
		// else "".
		return sentByPeer(conversation, last) ? last.getStringAttribute("icon", "") : last.getStringAttribute("taIcon", "");
	}

	protected String getDigest(EMMessage last) {
		// Any two or three characters in square brackets become [表情], e.g. "hi[abc]" shows as
		// "hi[表情]".
		return CommonUtils.getMessageDigest(last, getContext()).replaceAll("\\[.{2,3}\\]", "[表情]");
	}

	protected int getUnreadCount(EMConversation conversation) {
		return conversation.getUnreadMsgCount();
	}
}
