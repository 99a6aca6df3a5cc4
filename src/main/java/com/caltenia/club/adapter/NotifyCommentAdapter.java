/*
 * List adapter for comment notifications: each row shows the sender's avatar, name, emoji-rendered
 * content and a relative time, then one of three quoted-context layouts chosen from the
 * NotifyBean. Style 2 quotes pre_content addressed to to_user with that user's image. Other styles
 * without pre_content quote the original post with its image, and with pre_content show the post
 * in llReply and the earlier content in tvHuifu. Every quoted text goes to ExpressionUtil along
 * with the length of its name prefix.
 */
package com.caltenia.club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.lib.gif.ExpressionUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.model.MyNotifyPinglunBean.NotifyBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotifyCommentAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference to the caller's list; getCount and getView read it live.
	 */
	private List<NotifyBean> items;
	private DisplayImageOptions options;
	/**
	 * Passed to every ExpressionUtil call as the size argument.
	 */
	private int emojiSize;
	private ImageLoader imageLoader;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

	public NotifyCommentAdapter(Context context, LayoutInflater inflater,
			ArrayList<NotifyBean> items, DisplayImageOptions options,
			ImageLoader imageLoader, int emojiSize) {
		this.context = context;
		this.inflater = inflater;
		this.items = items;
		this.options = options;
		this.emojiSize = emojiSize;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates the row layout only when there is no recycled view to reuse.
		if (convertView == null) {
			convertView = inflater.inflate(
					2130903239, parent, false);
		}

		AbRoundImageView ivUserPic = AbViewHolder.get(convertView,
				2131166116);
		TextView tvUserName = AbViewHolder.get(convertView, 2131166051);
		TextView tvDateTime = AbViewHolder.get(convertView, 2131166052);
		TextView tvContentInfo = AbViewHolder.get(convertView,
				2131166129);

		LinearLayout llHuifu = AbViewHolder.get(convertView, 2131166130);
		ImageView ivHuifu = AbViewHolder.get(convertView, 2131166131);
		TextView tvHuifu = AbViewHolder.get(convertView, 2131166132);

		LinearLayout llReply = AbViewHolder.get(convertView, 2131166133);
		ImageView ivReply = AbViewHolder.get(convertView, 2131166134);
		TextView tvReply = AbViewHolder.get(convertView, 2131166135);

		NotifyBean bean = items.get(position);

		// Avatar URL and sender name are passed as they are, without the empty-string append used
		// elsewhere.
		imageLoader.displayImage(bean.getFrom_user_img(), ivUserPic, options);
		tvUserName.setText(bean.getFrom_user_name());
		try {
			tvContentInfo.setText(ExpressionUtil.getExpressionString(context,
					bean.getContent() + "", emojiSize));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// relative time: full date after ten days, otherwise days/hours/minutes ago
		try {
			// add_time is in seconds; the long multiply gives milliseconds. Example: 5 days ago
			// gives interval / 86,400,000 = 5, so 5天前; 59 seconds ago falls through to 刚刚.
			long c_time = bean.getAdd_time() * 1000L;
			long nowT = System.currentTimeMillis();
			long interval = nowT - c_time;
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
				tvDateTime.setText((int) Math.ceil(interval / 60 / 1000) + "分钟前");
			} else {
				tvDateTime.setText("刚刚");
			}
		} catch (Exception e) {
			// Any exception replaces the time with 未知 so a recycled row never keeps a stale time.
			tvDateTime.setText("未知");
			e.printStackTrace();
		}
		// Style 2 hides llReply and quotes "to_user_name：pre_content" in tvHuifu, with to_user_img
		// as its image when present.
		if (bean.getStyle() == 2) {
			llReply.setVisibility(View.GONE);
			// Each image view is hidden when its URL is empty per isEmpty2 and explicitly shown
			// otherwise, because recycled rows may carry the opposite state.
			if (StringUtils.isEmpty2(bean.getTo_user_img())) {
				ivHuifu.setVisibility(View.GONE);
			} else {
				imageLoader.displayImage(bean.getTo_user_img(), ivHuifu,
						options);
				ivHuifu.setVisibility(View.VISIBLE);
			}
			try {
				// The prefix length counts the name plus the full-width colon: "Amy" gives 4, and
				// a null name becomes "null：", length 5.
				int shopUserNameLen = (bean.getTo_user_name() + "：").length();
				tvHuifu.setText(ExpressionUtil.getExpressionString(context,
						bean.getTo_user_name() + "：" + bean.getPre_content()
								+ "", emojiSize, shopUserNameLen));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		} else {
			// Other styles with no pre_content quote only the original post,
			// "post_user_name：post_content", in tvHuifu with post_img as its image.
			if (StringUtils.isEmpty2(bean.getPre_content())) {

				llReply.setVisibility(View.GONE);
				if (StringUtils.isEmpty2(bean.getPost_img())) {
					ivHuifu.setVisibility(View.GONE);
				} else {
					imageLoader.displayImage(bean.getPost_img(), ivHuifu,
							options);
					ivHuifu.setVisibility(View.VISIBLE);
				}

				try {
					int shopUserNameLen = (bean.getPost_user_name() + "：")
							.length();
					tvHuifu.setText(ExpressionUtil.getExpressionString(context,
							bean.getPost_user_name() + "：" + bean.getPost_content()
									+ "", emojiSize, shopUserNameLen));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}

			} else {
				// With pre_content present, the post goes into llReply with its image in ivReply,
				// while ivHuifu stays hidden and tvHuifu quotes the earlier content.
				llReply.setVisibility(View.VISIBLE);
				ivHuifu.setVisibility(View.GONE);

				if (StringUtils.isEmpty2(bean.getPost_img())) {
					ivReply.setVisibility(View.GONE);
				} else {
					imageLoader.displayImage(bean.getPost_img(), ivReply,
							options);
					ivReply.setVisibility(View.VISIBLE);
				}

				try {
					// One fixed official poster name is replaced by the 社团干货： prefix, whose length
					// of 5 is passed as the prefix length; the literal on the left keeps the
					// comparison from throwing on null.
					if ("社团宝官方".equals(bean.getPost_user_name() + "")) {
						String prefix = "社团干货：";
						int shopUserNameLen = prefix.length();
						tvReply.setText(ExpressionUtil.getExpressionString(
								context, prefix + bean.getPost_content() + "",
								emojiSize, shopUserNameLen));
					} else {
						int shopUserNameLen = (bean.getPost_user_name() + "：")
								.length();
						tvReply.setText(ExpressionUtil.getExpressionString(
								context, bean.getPost_user_name() + "："
										+ bean.getPost_content() + "",
								emojiSize, shopUserNameLen));
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}

				try {
					// Same prefix rule as for style 2: the to_user name plus the colon.
					int shopUserNameLen = (bean.getTo_user_name() + "：").length();
					tvHuifu.setText(ExpressionUtil.getExpressionString(context,
							bean.getTo_user_name() + "：" + bean.getPre_content()
									+ "", emojiSize, shopUserNameLen));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}

			}
		}
		return convertView;
	}

}
