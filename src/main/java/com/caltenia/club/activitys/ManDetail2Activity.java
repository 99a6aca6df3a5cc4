/*
 * Shows another user's profile page. readIntent takes the user id and three display flags from the
 * launching Intent. initViews binds the views and sends the information request. showDetail then
 * fills the name, school, latest activity and club card from the detail field. showDetail and most
 * onClick branches read detail, so it must be set first. The fromTalk, showBanji and showRealName
 * flags decide which sections and which name appear.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.UserApi;
import com.caltenia.club.im.activity.ChatActivity;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.util.AbDateUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.model.ManDetailBean;

public class ManDetail2Activity extends BaseActivity {
	private ImageView avatarBackground;
	private TextView blurView;
	private ImageView backButton;

	private AbRoundImageView avatarImage;
	private TextView nameView;
	private TextView className;
	private TextView chatButton;

	private TextView schoolName;
	private TextView collegeName;
	private TextView schoolYear;

	private TextView hisClubView;
	private TextView hisActiveView;

	private LinearLayout shetuanLayout;
	private ImageView memberIcon;
	private TextView memberLabel;

	private LinearLayout activeLayout;
	private LinearLayout banjiLayout;
	private View banjiDivider;

	private String userId;

	private View shetuanItem;

	private View activeItem;

	private boolean fromTalk = false;

	private LinearLayout memberRoleLayout;
	private TextView shetuanStyle;
	private AbRoundImageView shetuanLogo;
	private TextView shetuanType;
	private TextView shetuanName;
	private TextView shetuanMemberCount;
	private TextView shetuanTitle;

	ImageView activeImage;
	TextView activeName;
	TextView activeTime;

	TextView activeAddress;
	TextView activeTag;
	private AbHttpUtils httpUtils;

	ManDetailBean detail;
	private boolean showBanji = false;
	private boolean showRealName = false;

	// 设置标签样式
	private void setTagStyle(String title, TextView textView) {
		// A blank title hides the tag view. A known category label gets its own text color and
		// matching tag background. Any other non-empty label keeps the view's existing colors and
		// background but still receives the text.
		if (StringUtils.isEmpty2(title)) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setText(title);
			if (title.equals("兴趣爱好")) {
				textView.setTextColor(context.getResources().getColor(
						R.color.orange));
				textView.setBackgroundResource(R.drawable.club_tag_orange);
			} else if (title.equals("社会实践")) {
				textView.setTextColor(context.getResources().getColor(
						R.color.green));
				textView.setBackgroundResource(R.drawable.club_tag_green);
			} else if (title.equals("文化艺术")) {
				textView.setTextColor(context.getResources().getColor(
						R.color.blue));
				textView.setBackgroundResource(R.drawable.club_tag_blue_khaki);
			} else if (title.equals("体育竞技")) {
				textView.setTextColor(context.getResources().getColor(
						R.color.yellow_2));
				textView.setBackgroundResource(R.drawable.club_tag_yellow);
			} else if (title.equals("学术科研")) {
				textView.setTextColor(context.getResources().getColor(
						R.color.violet));
				textView.setBackgroundResource(R.drawable.club_tag_violet);
			} else if (title.equals("爱心公益")) {
				textView.setTextColor(context.getResources().getColor(
						R.color.darkBlue));
				textView.setBackgroundResource(R.drawable.club_tag_dark_blue);
			} else if (title.equals("校级社团")) {
				textView.setTextColor(context.getResources().getColor(
						R.color.lightBlue));
				textView.setBackgroundResource(R.drawable.club_tag_light_blue);
			} else if (title.equals("院级社团")) {
				textView.setTextColor(context.getResources().getColor(
						R.color.rediank));
				textView.setBackgroundResource(R.drawable.club_tag_red_dank);
			} else if (title.equals("其他")) {
				textView.setTextColor(context.getResources().getColor(
						R.color.brown_c));
				textView.setBackgroundResource(R.drawable.club_tag_brow);
			}
		}
	}

	private void readIntent() {
		// httpUtils is fetched here because initViews needs it for the information request, and
		// the activeTag click reuses it.
		httpUtils = app.getHttpUtils();
		Intent intent = getIntent();
		userId = intent.getStringExtra("user_id");
		// All three flags default to false when absent. fromTalk hides the club card, showBanji
		// reveals the class row, and showRealName shows the real name instead of the user name.
		fromTalk = intent.getBooleanExtra("ifFromTalk", false);
		showBanji = intent.getBooleanExtra("ifShowBanji", false);
		showRealName = intent.getBooleanExtra("ifShowZhenshiName", false);
		if (StringUtils.isEmpty2(userId)) {
			showToast("数据错误");
			finish();
		}
	}

	private void initViews() {
		nameView = (TextView) findViewById(R.id.man_detail_name);
		activeTag = (TextView) findViewById(R.id.activeTag);
		activeTag.setOnClickListener(this);
		chatButton = (TextView) findViewById(R.id.talkWithMan);
		chatButton.setOnClickListener(this);
		avatarBackground = (ImageView) findViewById(R.id.man_bg_avatar);
		blurView = (TextView) findViewById(R.id.man_bg_blur);
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		avatarImage = (AbRoundImageView) findViewById(R.id.avatar_image);
		schoolName = (TextView) findViewById(R.id.schoolName);
		collegeName = (TextView) findViewById(R.id.collegeName);
		schoolYear = (TextView) findViewById(R.id.schoolYear);

		banjiLayout = (LinearLayout) findViewById(R.id.banjiLayout);
		banjiDivider = (View) findViewById(R.id.divider_between_banji_and_name);
		className = (TextView) findViewById(R.id.className);
		// The class row and its divider are always shown or hidden together. This is decided from
		// the Intent flag before any data arrives.
		if (showBanji) {
			banjiLayout.setVisibility(View.VISIBLE);
			banjiDivider.setVisibility(View.VISIBLE);
		} else {
			banjiLayout.setVisibility(View.GONE);
			banjiDivider.setVisibility(View.GONE);
		}

		shetuanLayout = (LinearLayout) findViewById(R.id.belongToShetuan);
		shetuanItem = (View) findViewById(R.id.clubItem);
		shetuanLogo = (AbRoundImageView) findViewById(R.id.shetuanLogo);
		shetuanName = (TextView) findViewById(R.id.shetuanNamei);
		shetuanMemberCount = (TextView) findViewById(R.id.shetuanMan);
		shetuanStyle = (TextView) findViewById(R.id.tag_club_style);
		shetuanType = (TextView) findViewById(R.id.tag_club_type);
		shetuanTitle = (TextView) findViewById(R.id.shetuanTitle);

		memberRoleLayout = (LinearLayout) findViewById(R.id.memberRoleLayout);
		memberIcon = (ImageView) findViewById(R.id.memberIcon);
		memberLabel = (TextView) findViewById(R.id.memberlabel);
		hisClubView = (TextView) findViewById(R.id.hisClubView);
		hisClubView.setOnClickListener(this);
		activeLayout = (LinearLayout) findViewById(R.id.takePartInActive);
		hisActiveView = (TextView) findViewById(R.id.hisActiveView);

		hisActiveView.setOnClickListener(this);
		activeItem = (View) findViewById(R.id.activeItem);
		activeImage = (ImageView) findViewById(R.id.active_item_image);
		activeName = (TextView) findViewById(R.id.active_item_name);
		activeTime = (TextView) findViewById(R.id.active_item_time);
		activeAddress = (TextView) findViewById(R.id.active_item_address);

		// The request goes out only after every field showDetail writes to has been looked up. The
		// handler gets this activity so it can reach them.
		UserApi.getInformation(httpUtils, String.valueOf(userId),
				new ManDetail2ResponseHandler(this));

		activeItem.setOnClickListener(this);
		shetuanItem.setOnClickListener(this);
	}

	/**
	 * Dereferences detail and detail.getInfo() with no null check, so both must be set before this
	 * is called. The String.valueOf wrappers turn null values into the text "null" instead of
	 * throwing.
	 */
	public void showDetail() {
		if (showRealName) {
			nameView.setText(String.valueOf(detail.getInfo().getReal_name()));
		} else {
			nameView.setText(String.valueOf(detail.getInfo().getUser_name()));
		}
		// Uses the base class's shared options. The same avatar URL also feeds gaosiMoHuBg for the
		// header background, with getOptions2 and the square default avatar as fallback.
		getImageLoader().displayImage(String.valueOf(detail.getInfo().getImg()),
				avatarImage, options);
		className.setText(detail.getInfo().getClass_name());
		schoolName.setText(detail.getInfo().getSchool_name());
		collegeName.setText(detail.getInfo().getCollege_name());
		schoolYear.setText(String.valueOf(detail.getInfo().getSchool_year()));

		gaosiMoHuBg(avatarBackground, blurView, String.valueOf(detail.getInfo().getImg()),
				getOptions2(), R.drawable.club_avatar_default_square);
		// For empty or failed URLs the activity picture falls back to the default activity image.
		// RGB_565 stores each pixel in two bytes, half of ARGB_8888, by dropping alpha.
		DisplayImageOptions logoOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.club_active_default).showImageOnFail(R.drawable.club_active_default)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		ManDetailBean.ActiveInfo active = detail.getActive_list();
		// A missing activity, or one with a blank name, hides the whole activity section.
		// activeTag ends up hidden in both branches.
		if (active == null || StringUtils.isEmpty2(active.getName())) {
			activeTag.setVisibility(View.GONE);
			activeLayout.setVisibility(View.GONE);
			activeItem.setVisibility(View.GONE);
		} else {
			getImageLoader().displayImage(active.getImg(), activeImage, logoOptions);
			activeName.setText(active.getName());
			activeTag.setVisibility(View.GONE);
			activeLayout.setVisibility(View.VISIBLE);
			activeItem.setVisibility(View.VISIBLE);
			String address = String.valueOf(active.getAddress());
			activeAddress.setText(address);

			try {
				// 本周的开始和结束时间
				long currentWeekStartTime = (AbDateUtil.getCurrentWeekStartTime()) / 1000;
				long currentWeekEndTime = (AbDateUtil.getCurrentWeekEndTime()) / 1000;
				// A non-numeric start time, including "null" from String.valueOf, throws here and
				// drops to the catch, which shows "未知".
				long activeTime_long = Long.parseLong(String.valueOf(active.getStart_time()));
				long activeTime_long2 = activeTime_long * 1000;
				// 判断活动时间在本周
				if (activeTime_long >= currentWeekStartTime && activeTime_long < currentWeekEndTime) {
					activeTime.setText("本周 " + AbDateUtil.getWeekForLongtime(activeTime_long2) + " "
							+ AbDateUtil.getStringByFormat(activeTime_long2, "HH:mm"));
				} else if (activeTime_long >= (currentWeekStartTime + (7 * 24 * 3600))
						&& activeTime_long < (currentWeekEndTime + (7 * 24 * 3600))) {
					activeTime.setText("下周 " + AbDateUtil.getWeekForLongtime(activeTime_long2) + " "
							+ AbDateUtil.getStringByFormat(activeTime_long2, "HH:mm"));
				} else {
					// Times outside both windows show only the date in yy年MM月dd日 form, without the
					// time.
					activeTime.setText(AbDateUtil.getStringByFormat(activeTime_long2,
							"yy年MM月dd日"));
				}

			} catch (Exception e) {
				activeTime.setText("未知");
			}

		}

		ManDetailBean.ShetuanInfo club = detail.getShetuan_info();
		// Opened from a chat, the club card stays hidden whatever the data contains.
		if (fromTalk) {
			shetuanLayout.setVisibility(View.GONE);
			shetuanItem.setVisibility(View.GONE);
		} else {
			if (club == null || StringUtils.isEmpty2(club.getName())) {
				shetuanLayout.setVisibility(View.GONE);
				shetuanItem.setVisibility(View.GONE);
			} else {

				// 加载圆角头像
				DisplayImageOptions shetuanLogoOptions = new DisplayImageOptions.Builder()
						.showImageOnLoading(
								R.drawable.club_default_logo)
						.showImageForEmptyUri(
								R.drawable.club_default_logo)
						.showImageOnFail(R.drawable.club_default_logo)
						.cacheInMemory(true).cacheOnDisk(true)
						.considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565).build();
				// The logo options show the default club logo while loading, for an empty URL and
				// on failure, and they respect EXIF orientation.
				getImageLoader().displayImage(
						String.valueOf(club.getLogo()),
						shetuanLogo, shetuanLogoOptions);
				shetuanName.setText(String.valueOf(club
						.getName()));
				shetuanMemberCount.setText(String.valueOf(club
						.getUser_num()));
				// Each tag is styled on its own, so a blank type hides only the type tag and
				// leaves the style tag showing.
				setTagStyle(club.getShetuan_style_name(), shetuanStyle);
				setTagStyle(club.getShetuan_type_name(), shetuanType);
				shetuanTitle.setText(String.valueOf(club.getTitle()));
				// The creator check compares both ids as strings and runs first, so a creator is
				// labelled 创建人 even when has_join is 1. A non-creator with has_join of 1 is
				// labelled 社员, and anyone else gets no badge.
				if (String.valueOf(userId).equals(
						String.valueOf(club.getCreate_user_id()))) {
					memberRoleLayout.setVisibility(View.VISIBLE);
					memberIcon.setImageResource(R.drawable.club_detail_creator);
					memberLabel.setText("创建人");
				} else if (club.getHas_join() == 1) {
					memberIcon.setImageResource(R.drawable.club_detail_member);
					memberRoleLayout.setVisibility(View.VISIBLE);
					memberLabel.setText("社员");

				} else {
					memberRoleLayout.setVisibility(View.GONE);
				}

				shetuanLayout.setVisibility(View.VISIBLE);
				shetuanItem.setVisibility(View.VISIBLE);
			}

		}

	}

	@Override
	public void onClick(View view) {
		// The base class's click handling runs for every view before the id switch.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.back_btn:
			onBackImgClick();
			break;
		case R.id.talkWithMan:
			if (detail != null) {
				ManDetailBean.ManInfo info = detail.getInfo();
				if (info != null) {
					// 自己给自己发消息
					if (user.getUser_id() == info.getUser_id()) {
						showToast("不能跟自己聊天");
						return;
					}
					Intent intent = new Intent(this, ChatActivity.class);

					// The chat target id is the user id prefixed with "t". The display name and
					// avatar URL are passed along as extras.
					intent.putExtra("userId", "t" + detail.getInfo().getUser_id());
					intent.putExtra("nickName",
							String.valueOf(detail.getInfo().getUser_name()));
					intent.putExtra("taIcon", String.valueOf(detail
							.getInfo().getImg()));
					startActivity(intent);
				}

			}
			break;
		case R.id.clubItem:
			// Needs both detail and its club info, so clicks before the response arrives, or with
			// no club, do nothing.
			if (detail != null && detail.getShetuan_info() != null) {
				Intent intent = new Intent(this, ClubNojoinActivity.class);
				intent.putExtra("shetuan_id", String.valueOf(detail
						.getShetuan_info().getShetuan_id()));
				startActivity(intent);
			}
			break;
		case R.id.hisClubView:
			if (detail != null) {
				Intent intent = new Intent(this, HisClubActivity.class);
				intent.putExtra("person_id", String.valueOf(detail
						.getInfo().getUser_id()));
				startActivity(intent);
			}
			break;
		case R.id.hisActiveView:
			if (detail != null) {
				Intent intent = new Intent(this, HisActiveActivity.class);
				intent.putExtra("person_id", String.valueOf(detail
						.getInfo().getUser_id()));
				startActivity(intent);
			}
			break;
		case R.id.activeTag:
			// Sends the same information request again, as in initViews.
			UserApi.getInformation(httpUtils, String.valueOf(userId),
					new ManDetail2ResponseHandler(this));
			break;
		case R.id.activeItem:
			// The active_id extra carries the id of the single activity shown in the activity
			// section.
			Intent intent = new Intent(this, ActiveDetail2Activity.class);
			ManDetailBean.ActiveInfo active = detail.getActive_list();
			intent.putExtra("active_id",
					String.valueOf(active.getId()));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_man_detail2);
		// readIntent must run first, because initViews reads showBanji and httpUtils.
		readIntent();
		initViews();
	}
}
