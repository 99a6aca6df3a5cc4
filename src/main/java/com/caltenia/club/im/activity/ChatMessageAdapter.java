/*
 * Draws the open conversation's messages. A message whose sender equals the activity's
 * toChatUsername uses the received layout, and any other message uses the sent layout. Each row
 * shows the message digest, a time line when five minutes or more have passed since the previous
 * message, and an avatar. Received avatars come from the message's "icon" attribute or the
 * activity's taIcon; own avatars come from the activity's user.
 */
package com.caltenia.club.im.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.im.utils.CommonUtils;
import com.caltenia.club.lib.util.AbViewHolder;
import com.easemob.chat.EMMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The messages of the open chat: the peer's on the left, the user's own on the right, with a time line when
 * five minutes or more have passed.
 */
class ChatMessageAdapter extends BaseAdapter {
	final ChatActivity activity;
	private final List<EMMessage> messages;

	ChatMessageAdapter(ChatActivity activity, List<EMMessage> messages) {
		this.activity = activity;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public EMMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two layouts, so a recycled view is only reused for a row of the same type.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 marks a message from toChatUsername. Any other sender, including this user, gets
		// type 1.
		return activity.toChatUsername.equals(getItem(position).getFrom()) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean received = getItemViewType(position) == 0;
		if (convertView == null) {
			// A new row is inflated only when there is no recycled view. Because types are kept
			// apart, a recycled view already has the right layout.
			convertView = LayoutInflater.from(activity).inflate(received ? R.layout.row_received_message : R.layout.row_sent_message, parent, false);
		}
		EMMessage message = getItem(position);
		TextView content = AbViewHolder.get(convertView, R.id.tv_chatcontent);
		TextView time = AbViewHolder.get(convertView, R.id.timestamp);
		ImageView head = AbViewHolder.get(convertView, R.id.iv_userhead);
		content.setText(CommonUtils.getMessageDigest(message, activity));
		// The gap is 300000 ms. For example, a message at 10:04:59 after one at 10:00:00 has no
		// time line, while one at 10:05:00 does. The first row always shows the time.
		boolean showTime = position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() >= 5 * 60 * 1000L;
		time.setVisibility(showTime ? View.VISIBLE : View.GONE);
		time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.getMsgTime())));
		// A received message uses its "icon" attribute and falls back to taIcon when it is absent.
		// Own messages use the user's image, or "" with no user.
		String icon = received ? message.getStringAttribute("icon", activity.taIcon) : (activity.me == null ? "" : activity.me.getImg());
		// Resetting to the default first stops a recycled row from keeping the previous avatar
		// when there is no icon to load.
		head.setImageResource(R.drawable.club_avatar_default_square);
		// Loads only a non-empty URL, and only after the global ImageLoader has been initialised.
		if (icon != null && icon.length() > 0 && ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(icon, head);
		}
		return convertView;
	}
}
