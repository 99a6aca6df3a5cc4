/*
 * Expandable list adapter for a post's comments: each group is one PinglunDetail and its children
 * are that comment's ReplyInfo replies. Group rows show avatar, name, a sex icon, a relative time
 * and emoji-rendered text. The delete button appears only when the comment's user id equals
 * currentUserId, and it starts the CommentDeleteClickListener chain, whose confirm and cancel
 * handlers read activity, dialogView, currentUserId and deleteListener from this adapter. Tapping
 * the avatar hands the comment to OpenProfileListener, which also reads groupName and fromTalk.
 * Child rows pass sender, target and content to ExpressionUtil.
 */
package com.caltenia.club.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.api2.DeleteCallback;
import com.caltenia.club.config.AppConfig;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.gif.ExpressionUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.model.DongtaiDetailBean.PinglunDetail;
import com.caltenia.club.model.DongtaiDetailBean.ReplyInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CommentExpandableAdapter2 extends BaseExpandableListAdapter {

	private static String TAG = "ImageListAdapter";

	/**
	 * Rebuilt on every child bind, so it only ever holds the markup of the most recently bound
	 * reply.
	 */
	private String replyHtml = "";

	private ArrayList<PinglunDetail> comments;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

	private static final boolean debugEnabled = AppConfig.debugMode;

	/**
	 * Package-visible so the delete and profile listeners can read it; the group view calls equals
	 * on it, so it must not be null when rows are bound.
	 */
	String currentUserId;

	/**
	 * Receives the comment id once deletion is confirmed; if it stays null, confirming only
	 * removes the dialog.
	 */
	DeleteCallback deleteListener;

	public void setDeleteListener(DeleteCallback deleteListener) {
		this.deleteListener = deleteListener;
	}

	/**
	 * Sent to the profile screen as the shetuanName extra; stays null until setGroupName is
	 * called.
	 */
	String groupName;

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * Sent to the profile screen as the ifFromTalk extra.
	 */
	boolean fromTalk = false;

	/**
	 * The comments list is kept by reference, so the adapter always reads the caller's current
	 * list; the inflater comes from the activity's layout inflater service.
	 */
	public CommentExpandableAdapter2(BaseActivity activity,
			ArrayList<PinglunDetail> comments, ImageLoader imageLoader,
			DisplayImageOptions imageOptions, String userId, boolean fromTalk) {
		this.activity = activity;
		this.comments = comments;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imageLoader;
		this.imageOptions = imageOptions;
		this.currentUserId = userId;
		this.fromTalk = fromTalk;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the group's whole reply list, or null, whatever childPosition is.
		ArrayList<ReplyInfo> children = comments.get(groupPosition)
				.getReply_info();
		if (children == null) {
			return null;
		} else {
			return children;
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// Inflates the reply layout only when there is no recycled row to reuse.
		if (convertView == null) {
			convertView = inflater.inflate(2130903237,
					parent, false);
		}

		TextView tvReplyName = AbViewHolder.get(convertView,
				2131166089);
		TextView tvContentInfo = AbViewHolder.get(convertView,
				2131166053);

		ArrayList<ReplyInfo> children = comments.get(groupPosition)
				.getReply_info();
		// A null reply list hides the row with GONE, which is why the other branch must set
		// VISIBLE explicitly for recycled rows.
		if (children != null) {
			ReplyInfo bean = children.get(childPosition);

			// Appending an empty string turns a null name into the text "null" instead of
			// throwing.
			CharSequence fromUserName = bean.getFrom_user_name() + "";
			CharSequence targetUserName = bean.getTo_user_name() + "";

			replyHtml = "<font color='#176EA6'>" + fromUserName + "</font>"
					+ "回复" + "<font color='#176EA6'>" + targetUserName
					+ "</font>" + "：";

			tvReplyName.setText(Html.fromHtml(replyHtml));
			tvReplyName.setVisibility(View.INVISIBLE);

			try {
				// Sender name and "target：" are passed as separate arguments from the reply
				// content, along with the activity's diaplayWidth.
				tvContentInfo.setText(ExpressionUtil.getExpressionString(
						activity,fromUserName + "", targetUserName + "：" + " ",
						bean.getContent() + "", activity.diaplayWidth));
			} catch (NumberFormatException e) {
				// Formatting errors are printed and swallowed, leaving a recycled row's earlier
				// text in place.
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			convertView.setVisibility(View.VISIBLE);
		} else {
			convertView.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null reply list counts as zero children, so the group shows nothing beneath it.
		ArrayList<ReplyInfo> children = comments.get(groupPosition)
				.getReply_info();
		if (children != null) {
			return children.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return comments.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return comments.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Package-visible: the listeners use it to remove dialogs, show toasts and start the profile
	 * activity.
	 */
	BaseActivity activity;

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(2130903242,
					parent, false);
		}

		ImageView ivUserPic = AbViewHolder.get(convertView,
				2131165377);

		TextView tvUserName = AbViewHolder.get(convertView,
				2131166089);
		TextView tvDateTime = AbViewHolder.get(convertView,
				2131166091);
		TextView tvContentInfo = AbViewHolder.get(convertView,
				2131166053);
		ImageView ivMale = AbViewHolder.get(convertView, 2131165775);

		ImageView btnClose = AbViewHolder.get(convertView, 2131166094);

		final PinglunDetail item = (PinglunDetail) comments.get(groupPosition);

		imageLoader.displayImage(item.getUser_img() + "", ivUserPic,
				imageOptions);
		tvUserName.setText(item.getUser_name() + "");

		// Sex is compared as text: "1" and "0" pick two icons, and anything else, including a null
		// that becomes "null", gets the third.
		if ((item.getSex() + "").equals("1")) {
			ivMale.setImageResource(2130838198);
		} else if ((item.getSex() + "").equals("0")) {
			ivMale.setImageResource(2130838156);
		} else {
			ivMale.setImageResource(2130838153);
		}

		final String userId = item.getUser_id() + "";
		final int commentId = item.getId();
		// only the author of a comment may delete it
		if (currentUserId.equals(userId)) {
			btnClose.setVisibility(View.VISIBLE);
			// A new listener is built on every bind, so a recycled row always deletes the comment
			// currently shown in it.
			btnClose.setOnClickListener(new CommentDeleteClickListener(this, commentId));
		} else {
			// Hiding is needed because a recycled row may still have the button visible from
			// another user's comment.
			btnClose.setVisibility(View.GONE);
		}

		// relative time: full date after ten days, otherwise days/hours/minutes ago
		try {
			// add_time is in seconds; the long multiply by 1000L gives milliseconds for Date
			// without int overflow.
			long c_time = item.getAdd_time() * 1000L;
			long nowT = System.currentTimeMillis();
			long interval = nowT - c_time;
			// Ten days is 864,000,000 ms, which still fits in int. Integer division truncates
			// before Math.ceil, so 36 hours ago shows 1天前 and 90 minutes ago 1小时前; a future
			// add_time gives a negative interval and falls to 刚刚.
			if (interval >= 10 * 24 * 60 * 60 * 1000) {
				tvDateTime.setText(dateFormat.format(new Date(c_time)));
			} else if (interval >= 24 * 60 * 60 * 1000) {
				tvDateTime.setText((int) Math.ceil(interval / 1000 / 60 / 60
						/ 24)
						+ "天前");
			} else if (interval >= 60 * 60 * 1000) {
				tvDateTime
						.setText((int) Math.ceil(interval / 1000 / 60 / 60)
								+ "小时前");
			} else if (interval >= 60 * 1000) {
				tvDateTime
						.setText((int) Math.ceil(interval / 60 / 1000) + "分钟前");
			} else {
				tvDateTime.setText("刚刚");
			}
		} catch (Exception e) {
			// On failure the time text is left as it was.
			e.printStackTrace();
		}

		// Rebound on each bind so the listener holds this row's comment, not one from a recycled
		// row.
		ivUserPic.setOnClickListener(new OpenProfileListener(this, item));

		try {
			tvContentInfo.setText(ExpressionUtil.getExpressionString(activity,
					item.getContent() + "", activity.diaplayWidth));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Shared by all delete clicks; CommentDeleteClickListener overwrites it with each new
	 * confirmation view.
	 */
	View dialogView = null;

}
