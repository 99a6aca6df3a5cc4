/*
 * Renders a post feed in which list position 0 is always the supplied header view and each later
 * position p shows dongtaiList.get(p), so the entry at index 0 is never bound. Each post row gets
 * an avatar, name, sex badge, relative time and text, one picture or a grid of pictures, like, cai
 * and comment counters, and a delete icon on the viewer's own posts. Clicks go to listener objects
 * that receive this adapter and the row position and use its shared dongtaiList, userId, activity
 * and httpUtils fields. shareDongtai builds a ShareSDK one-key share for a post id.
 */
package com.caltenia.club.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.sliding.NoScrollGridView;
import com.caltenia.club.model.DongtaiListBean.DongtaiBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Suppresses the lint warning about a SimpleDateFormat created without an explicit locale.
 */
@SuppressLint("SimpleDateFormat")
public class DongtaiAdapter extends BaseAdapter {
	/**
	 * Month-day pattern, used for posts ten days old or older.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

	LayoutInflater inflater;
	DisplayImageOptions avatarOptions;
	DisplayImageOptions imageOptions;
	/**
	 * The caller's list itself is kept, not a copy, so the caller, this adapter and the listeners
	 * all work on one list.
	 */
	ArrayList<DongtaiBean> dongtaiList;
	private ImageLoader imageLoader;
	BaseActivity activity;
	AbHttpUtils httpUtils;

	/**
	 * Logged-in user id; an empty value means no login. It is compared as a string with each
	 * post's user id to decide whether the delete icon shows.
	 */
	String userId;
	View emptyView = null;
	String shetuanName;

	public DongtaiAdapter(BaseActivity activity, String userId, ArrayList<DongtaiBean> dongtaiList,
			LayoutInflater inflater, ImageLoader imageLoader, DisplayImageOptions avatarOptions,
			DisplayImageOptions imageOptions, AbHttpUtils httpUtils, View header) {
		super();
		this.activity = activity;
		this.userId = userId;
		this.dongtaiList = dongtaiList;
		this.inflater = inflater;
		this.imageLoader = imageLoader;
		this.avatarOptions = avatarOptions;
		this.imageOptions = imageOptions;
		this.httpUtils = httpUtils;
		this.headerView = header;
	}

	private View headerView;

	/**
	 * Initialises ShareSDK and fills a OnekeyShare with a fixed title, text, image and site, plus
	 * links built by appending the post id. It then shows the share with the viewer's userId and
	 * httpUtils.
	 */
	final void shareDongtai(String id) {
		ShareSDK.initSDK(activity);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		// 设置分享内容
		oks.setTitle("社团相关话题整理");

		oks.setTitleUrl("http://www.clubshare.example/shetuantest//index.php/share/post_info/id/" + id);
		oks.setText("我在社团宝上参与了一个非常有用的话题，赶紧进来看看吧！");
		oks.setImageUrl("http://203.0.113.10/logo.png");
		oks.setUrl("http://www.clubshare.example/shetuantest/index.php/share/post_info/id/" + id);
		oks.setComment("我在社团宝上参与了一个非常有用的话题，赶紧进来看看吧！");

		oks.setSite("社团宝");
		oks.setSiteUrl("http://www.clubshare.example/shetuantest//index.php/share/post_info/id/" + id);
		oks.show(activity, userId, "5", httpUtils);

	}

	public void setShetuanName(String shetuanName) {
		this.shetuanName = shetuanName;
	}

	@Override
	public int getCount() {
		return dongtaiList.size();
	}

	@Override
	public Object getItem(int position) {
		return dongtaiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Position 0 always returns the header, whatever convertView is offered.
		if (position == 0) {
			convertView = headerView;
		} else {
			// No view types are declared, so ListView can hand the header back as a recycled view.
			// The header lacks the item children, so a fresh item layout is inflated instead.
			if (null == convertView || headerView == convertView) {
				convertView = inflater.inflate(R.layout.dongtai_item, parent, false);
			}

			final View divider = AbViewHolder.get(convertView, R.id.divider);

			// Position 1 is the first post, directly under the header, so its divider is hidden.
			if (position == 1) {
				divider.setVisibility(View.GONE);
			} else {
				divider.setVisibility(View.VISIBLE);
			}

			final ImageView imgAvatar = AbViewHolder.get(convertView, R.id.img);
			final TextView userNameTextView = AbViewHolder.get(convertView, R.id.name);
			final TextView timeTextView = AbViewHolder.get(convertView, R.id.time);
			final TextView contentTextView = AbViewHolder.get(convertView, R.id.content);

			final NoScrollGridView imageGrid = AbViewHolder.get(convertView, R.id.imageGrid);

			final ImageView singleImage = AbViewHolder.get(convertView, R.id.singleImage);

			final ImageView sexImage = AbViewHolder.get(convertView, R.id.sexSymbol);
			final ImageView deleteImage = AbViewHolder.get(convertView, R.id.delete);

			final LinearLayout interactionLayout = AbViewHolder.get(convertView, R.id.interactionLayout);

			final LinearLayout likeLayout = AbViewHolder.get(convertView, R.id.likeLayout);
			final ImageView likeImageView = AbViewHolder.get(convertView, R.id.likeImage);
			final TextView likeTextView = AbViewHolder.get(convertView, R.id.likeText);

			final LinearLayout caiLayout = AbViewHolder.get(convertView, R.id.caiLayout);
			final ImageView caiImageView = AbViewHolder.get(convertView, R.id.caiImage);
			final TextView caiTextView = AbViewHolder.get(convertView, R.id.caiText);

			final LinearLayout commentLayout = AbViewHolder.get(convertView, R.id.commentLayout);
			final TextView commentTextView = AbViewHolder.get(convertView, R.id.commentText);

			final LinearLayout write_pinglun_layout = AbViewHolder.get(convertView, R.id.write_pinglun_layout);

			final DongtaiBean bean = dongtaiList.get(position);

			// New listeners are bound on every call because recycled rows move between positions.
			write_pinglun_layout.setOnClickListener(new CommentClickListener(this, position));

			imgAvatar.setOnClickListener(new UserDetailClickListener(this, position));

			final int likeNum = bean.getLike_num();
			final int caiNum = bean.getCai_num();
			final int reviewNum = bean.getReview_num();

			// A count of zero or less shows a fixed word label instead of a number; comments and
			// cai follow the same rule.
			if (likeNum > 0) {
				likeTextView.setText(likeNum + "");
			} else {
				likeTextView.setText("喜欢");
			}

			if (reviewNum > 0) {
				commentTextView.setText(reviewNum + "");
			} else {
				commentTextView.setText("评论");
			}

			final int hasLike = bean.getHas_like();
			final int hasCai = bean.getHas_cai();

			// has_like 0 shows the plain icon with light text; any other value shows the filled
			// icon in red.
			if (hasLike == 0) {
				likeImageView.setImageResource(R.drawable.dongtai_like_bg);
				likeTextView.setTextColor(activity.getResources().getColor(R.color.textColor_light));
			} else {
				likeImageView.setImageResource(R.drawable.dongtai_has_like_bg);
				likeTextView.setTextColor(activity.getResources().getColor(R.color.text_red_color));
			}

			// A post with shetuan_id 0 turns the cai slot into a share button; only other posts
			// show the cai count and state.
			if (bean.getShetuan_id() == 0) {
				caiImageView.setImageResource(R.drawable.fenxiang_dongtai_bg);
				caiTextView.setText("分享");
			} else {
				if (caiNum > 0) {
					caiTextView.setText(caiNum + "");
				} else {
					caiTextView.setText("扔粑粑");
				}

				if (hasCai == 0) {
					caiImageView.setImageResource(R.drawable.dongtai_cai_bg);
					caiTextView.setTextColor(activity.getResources().getColor(R.color.textColor_light));
				} else {
					caiImageView.setImageResource(R.drawable.dongtai_has_cai_bg);
					caiTextView.setTextColor(activity.getResources().getColor(R.color.text_red_color2));
				}
			}

			String imgStr = bean.getUser_img() + "";
			imageLoader.displayImage(imgStr, imgAvatar, avatarOptions);

			userNameTextView.setText(bean.getUser_name() + "");

			// Sex is a string here: "1" shows the pink badge, "0" the blue one, and anything else
			// the default badge.
			if (bean.getSex().equals("1")) {
				sexImage.setImageResource(R.drawable.pink_sex_bg);
			} else if (bean.getSex().equals("0")) {
				sexImage.setImageResource(R.drawable.blue_sex_bg);
			} else {
				sexImage.setImageResource(R.drawable.default_sex_bg);
			}

			try {
				// add_time is in seconds; multiplying by the long literal gives milliseconds in
				// long arithmetic.
				final long addTimeStmp = bean.getAdd_time() * 1000l;
				final long now = System.currentTimeMillis();
				final long d = now - addTimeStmp;
				// The bands run from largest down: ten days or more shows the date, then whole
				// days, hours, minutes, and under a minute a fixed label. A future add_time gives
				// a negative d and falls through to that last label.
				if (d >= 10 * 24 * 3600 * 1000l) {
					timeTextView.setText(dateFormat.format(new Date(addTimeStmp)));
				} else {
					if (d >= 24 * 3600 * 1000l) {
						// The long divisions truncate before Math.ceil sees the value, so 36 hours
						// gives 1 day and 90 minutes gives 1 hour.
						int days = (int) Math.ceil(d / 1000l / 60l / 60l / 24l);
						timeTextView.setText(days + "天前");
					} else {
						if (d >= 3600 * 1000l) {
							int hours = (int) Math.ceil(d / 1000l / 60l / 60l);
							timeTextView.setText(hours + "小时前");
						} else {
							if (d >= 60 * 1000l) {
								int minutes = (int) Math.ceil(d / 60l / 1000l);
								timeTextView.setText(minutes + "分钟前");
							} else {
								timeTextView.setText("刚刚");
							}
						}
					}
				}
			} catch (Exception e) {
				// Any exception while formatting leaves a fixed fallback label instead of breaking
				// the row.
				timeTextView.setText("未知");
				e.printStackTrace();
			}

			contentTextView.setText(bean.getContent() + "");

			// Holds the poster's user id, which is compared below with the viewer's userId.
			final int postId = bean.getUser_id();

			// The like and cai listeners each receive all four icon and text views of this row.
			likeLayout.setOnClickListener(new LikeClickListener2(this, position, likeImageView, likeTextView,
					caiImageView, caiTextView));

			caiLayout.setOnClickListener(new CaiClickListener(this, position, likeImageView, likeTextView, caiImageView,
					caiTextView));

			commentLayout.setOnClickListener(new CommentClickListener2(this, position));

			// The delete icon shows only when a viewer is logged in and the post's user id equals
			// theirs as a string; INVISIBLE keeps the icon's space in the layout.
			if (StringUtils.isEmpty2(userId) || !userId.equals(postId + "")) {
				deleteImage.setVisibility(View.INVISIBLE);
			} else {
				deleteImage.setVisibility(View.VISIBLE);
				deleteImage.setOnClickListener(new DeleteClickListener(this, position));
			}

			// A null picture list hides both picture views. Exactly one picture uses the single
			// large view, and any other size, zero included, uses the grid.
			if (null != bean.getImg_list()) {
				if (bean.getImg_list().size() == 1) {
					singleImage.setVisibility(View.VISIBLE);
					imageGrid.setVisibility(View.GONE);

					imageLoader.displayImage(bean.getImg_list().get(0) + "", singleImage, imageOptions);
					singleImage.setOnClickListener(new ShowImageClickListener(this, bean));
				} else {
					singleImage.setVisibility(View.GONE);
					imageGrid.setVisibility(View.VISIBLE);

					LogUtil.debugE(bean.getId() + " = bean.getImg_list()=" + bean.getImg_list().size());

					imageGrid.setVisibility(View.VISIBLE);
					// A new ArticleAdapter is built on every bind, fed with this post's picture
					// list.
					imageGrid
							.setAdapter(new ArticleAdapter(bean.getImg_list(), activity, inflater, imageLoader, imageOptions));
					// Touches on grid space outside any picture go to a listener that holds this
					// row's position.
					imageGrid.setOnTouchInvalidPositionListener(new GridInvalidPositionListener(this, position));
				}
			} else {
				imageGrid.setVisibility(View.GONE);
				singleImage.setVisibility(View.GONE);
			}

		}

		return convertView;
	}
}
