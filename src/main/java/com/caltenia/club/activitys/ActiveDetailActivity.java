/*
 * Shows one club activity passed in through the launching intent, with its details in a list
 * header, a paged comment list below it, and a bottom bar to save it, sign up or cancel, make a
 * poster, delete it or write a comment. onCreate runs the setup in a fixed order: readIntentData
 * fills the activity, user and id fields, initRefreshViews inflates the header and footer,
 * setupActiveDetail fills them and binds the list adapter, initCommentViews prepares the input
 * panel, and refreshList requests the first comment page. Helper listener and handler objects
 * receive this activity and work on its package-visible fields, such as pinlunList, pageIndex,
 * hasMore, hasJoined and isTopLevelComment. currentUser is reloaded in onResume and gates the save
 * and join buttons, while the inherited user field gates every click.
 */
package com.caltenia.club.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.caltenia.club.R;
import com.caltenia.club.adapter.CommentExpandableAdapter;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.api.CollectApi;
import com.caltenia.club.api.CollectApi.MyActionType;
import com.caltenia.club.api.CollectApi.MyObjType;
import com.caltenia.club.apply.RedpointRecordDao;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.AbDateUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.facechoise.FaceRelativeLayout;
import com.caltenia.club.model.ActiveBean;
import com.caltenia.club.model.ActivePinlunListBean.ActivePinlunBean;
import com.caltenia.club.model.UserBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Most fields are package-visible rather than private so the listener and handler classes that
 * receive this activity can read and change them.
 */
public class ActiveDetailActivity extends BaseActivity {

	/**
	 * 下拉刷新view
	 */
	RefreshLayout refreshLayout;
	/**
	 * 下拉加载更多view
	 */
	View footerView;
	/**
	 * 活动信息头view
	 */
	private View headerView;

	/**
	 * 标签部分
	 */
	private TextView[] tagViews = new TextView[4];
	/**
	 * Parallel lists where the same index pairs a tag background with its text color;
	 * setupActiveDetail removes each pair it uses so no two tags share colors.
	 */
	private List<Integer> tagBackgrounds = new ArrayList<Integer>();
	private List<Integer> tagColors = new ArrayList<Integer>();

	/**
	 * 用户数据
	 */
	UserBean currentUser;
	/**
	 * 活动数据，由上一个界面传递过来
	 */
	ActiveBean active;
	/**
	 * 访问网络所用的框架
	 */
	AbHttpUtils httpUtils;
	/**
	 * 报名弹出框
	 */
	CustomDialog joinDialog;
	/**
	 * 报名弹出框内view
	 */
	private View joinDialogView;
	/**
	 * 报名弹出框内view的控件
	 */
	private TextView joinDialogText;
	/**
	 * 举报弹出框
	 */
	CustomDialog reportDialog;
	/**
	 * 举报弹出框的view
	 */
	View reportDialogView;
	/**
	 * 删除社团活动弹出框
	 */
	CustomDialog deleteDialog;
	/**
	 * 删除社团活动弹出框view
	 */
	private View deleteDialogView;

	/**
	 * 红点记录dao，查看活动详情后清除该活动的记录
	 */
	RedpointRecordDao favoriteHelper;
	/**
	 * 本周开始和本周结束时间（秒）
	 */
	private long weekStartTime;
	/**
	 * Week bounds in seconds, so they can be compared directly with the activity start time, which
	 * is also read in seconds.
	 */
	private long weekEndTime;

	/**
	 * 列表中该项目的位置
	 */
	int position;
	/**
	 * 返回结果的intent
	 */
	Intent resultIntent;

	/**
	 * 该参数用来判断是不是管理员，因为管理员具有一些特别的权限
	 */
	private int addActivePre;

	/**
	 * 评论输入部分
	 */
	EditText commentEdit;
	Button commentSendButton;
	FaceRelativeLayout faceLayout;
	Animation showAnimation;
	Animation hideAnimation;
	String pendingAction;
	String pendingTag;
	String pendingValue;
	private LinearLayout saveLayout;
	Button saveButton;
	private LinearLayout posterLayout;
	private Button posterButton;
	private LinearLayout joinLayout;
	Button joinButton;
	private LinearLayout deleteLayout;
	private Button deleteButton;
	private LinearLayout commentLayout;
	private Button commentButton;
	// 标题部分
	private ImageView backImage;
	private ImageView rightImage;
	// 项目信息部分
	private ImageView coverImage;
	private TextView nameText;
	private TextView timeText;
	private TextView addressText;
	private TextView shetuanNameText;
	private View tagDivider;
	private LinearLayout tagLayout;
	// 正文部分
	private WebView contentWebView;
	/**
	 * 报名结束时间
	 */
	private TextView baomingEndText;
	/**
	 * 最大允许报名人数
	 */
	private TextView maxUserText;
	/**
	 * 备注标签
	 */
	private TextView remarkLabel;
	/**
	 * 备注文字
	 */
	private TextView remarkText;
	// 底部评论按钮
	private ImageView footerCommentImage = null;

	/**
	 * 评论部分
	 */
	// 评论列表
	ExpandableListView listView = null;
	// 评论列表的适配器
	CommentExpandableAdapter adapter = null;
	/**
	 * 举报按钮
	 */
	private TextView reportText;

	/**
	 * 当前页数，评论列表
	 */
	int pageIndex = 1;
	/**
	 * 评论分组列表数据
	 */
	ArrayList<ActivePinlunBean> pinlunList = null;
	/**
	 * 评论分组列表数据
	 */
	private ArrayList<ActivePinlunBean> cachedPinlunList = null;

	/**
	 * 数据
	 */
	// 活动id
	String activeId = "";
	// 用户id
	String userId = "";
	// 是否为预览模式
	private boolean isPreview = false;
	// 是否已报名
	boolean hasJoined = false;
	// 是否正在报名
	boolean isRegistering = false;
	// 社团id
	private String shetuanId = "";
	// 社团名称
	private String shetuanName = "";
	/**
	 * Only forwarded to the poster screen together with shetuanId and shetuanName.
	 */
	private String shetuanFace = "";

	// 当前评论是否为直接评论（非回复）
	boolean isTopLevelComment = true;

	/**
	 * 是否还有更多评论
	 */
	boolean hasMore = false;
	/**
	 * 封面图片是否可用于分享
	 */
	boolean hasShareImage = false;

	/**
	 * Must run after setupActiveDetail, because onClick opens faceLayout with showAnimation. The
	 * panel starts hidden, and the comment buttons slide it in only while it is GONE.
	 */
	private void initCommentViews() {
		showAnimation = AnimationUtils.loadAnimation(this,
				R.anim.face_show_animation);
		hideAnimation = AnimationUtils.loadAnimation(this,
				R.anim.face_hide_animation);

		commentSendButton = (Button) this.findViewById(R.id.send_comment);
		commentSendButton
				.setOnClickListener(new ActiveCommentClickListener(this));

		commentEdit = (EditText) this.findViewById(R.id.comment_edit);
		faceLayout = (FaceRelativeLayout) this
				.findViewById(R.id.faceRelativeLayout);
		faceLayout.setVisibility(View.GONE);
		faceLayout.setOnShowfacechoiceListener(new FaceChoiseDismissListener(
				this));
	}

	/**
	 * The view and dialog are built on the first call and reused after that, and the yes and no
	 * listeners are bound only then. Later calls change only the prompt: true asks whether to sign
	 * up, false asks whether to cancel.
	 */
	@SuppressWarnings("deprecation")
	private void showJoinDialog(boolean dialogText) {
		if (joinDialogView == null) {
			joinDialogView = inflater.inflate(2130903184, null);
			joinDialogText = (TextView) joinDialogView
					.findViewById(R.id.select_dialog_text);
		}

		if (dialogText)
			joinDialogText.setText("是否报名");
		else
			joinDialogText.setText("是否取消报名");

		if (joinDialog == null) {
			joinDialog = new CustomDialog(this, R.style.dialog, joinDialogView);
			joinDialog.setCancelable(true);
			joinDialogView.findViewById(R.id.select_dialog_yes)
					.setOnClickListener(new SignupClickListener(this));
			joinDialogView.findViewById(R.id.select_dialog_no)
					.setOnClickListener(new DismissJoinDialogClickListener(this));
		}

		joinDialog.show();
	}

	@SuppressWarnings("deprecation")
	private void readIntentData() {
		Bundle bundle = this.getIntent().getExtras();
		active = (ActiveBean) bundle.get("active_info");
		isPreview = bundle.getBoolean("ifYulan", false);
		resultIntent = new Intent();
		position = bundle.getInt("position");

		addActivePre = bundle.getInt("add_active_pre", -1);
		shetuanId = bundle.getString("shetuan_id", "");
		shetuanFace = bundle.getString("shetuan_face", "");
		shetuanName = bundle.getString("shetuan_name", "");

		if (active != null) {
			activeId = active.getId() + "";
			shetuanId = active.getObj_id() + "";
		} else {
			activeId = "";
			showToast("活动数据有错误，请联系管理员");
			finish();
		}

		if (user != null) {
			userId = user.getUser_id() + "";
			if (favoriteHelper == null) {
				favoriteHelper = new RedpointRecordDao(this);
			}
			// Clears this user's red-point records that match this activity's active_id, so the
			// unread marker for it goes away once the details have been opened. Without a
			// logged-in user nothing is cleared.
			favoriteHelper.deleteByField(userId, "12", "active_id",
					activeId);
		} else
			userId = "";

		// 获取网络控制器
		httpUtils = app.getHttpUtils();

		// 本周开始和结束时间（秒）
		weekStartTime = AbDateUtil.getCurrentWeekStartTime() / 1000;
		weekEndTime = AbDateUtil.getCurrentWeekEndTime() / 1000;

		// 标签背景及对应的文字颜色
		tagBackgrounds.add(R.drawable.background_green);
		tagBackgrounds.add(R.drawable.background_pink);
		tagBackgrounds.add(R.drawable.background_purple);
		tagBackgrounds.add(R.drawable.background_yellow);
		tagBackgrounds.add(R.drawable.background_red);
		tagBackgrounds.add(R.drawable.background_blue);
		tagBackgrounds.add(R.drawable.background_teal);
		tagBackgrounds.add(R.drawable.background_darkorange);
		tagBackgrounds.add(R.drawable.background_deepskyblue);

		tagColors.add(R.color.tagGreen);
		tagColors.add(R.color.tagPink);
		tagColors.add(R.color.tagPurple);
		tagColors.add(R.color.tagYellow);
		tagColors.add(R.color.tagRed);
		tagColors.add(R.color.tagBlue);
		tagColors.add(R.color.tagTeal);
		tagColors.add(R.color.tagDarkorange);
		tagColors.add(R.color.tagDeepskyblue);
	}

	/**
	 * 初始化refresh的view
	 */
	private void initRefreshViews() {
		// Must run before setupActiveDetail, which adds headerView to this list and reads
		// footerView.
		refreshLayout = (RefreshLayout) this.findViewById(R.id.refresh_layout);
		listView = (ExpandableListView) this.findViewById(R.id.refresh_list);
		headerView = (View) inflater.inflate(R.layout.active_detail_header,
				null);
		footerView = (View) inflater.inflate(R.layout.load_more, null);
		refreshLayout.setColorSchemeResources(R.color.refresh_red,
				R.color.refresh_blue, R.color.refresh_red, 2131296389);
		refreshLayout.setOnRefreshListener(new ActiveRefreshListener(this));
		refreshLayout.setOnLoadListener(new ActiveLoadMoreListener(this));
	}

	/**
	 * 加载更多
	 */
	final void loadMore() {
		// 如果有更多, 则会继续加载
		if (hasMore) {
			// The page number goes up before the request, so the handler receives the next page.
			// With no more pages, only the loading indicator is stopped.
			pageIndex++;
			ActiveApi.getActiveReviewList(httpUtils, userId, activeId,
					pageIndex + "", new ActiveDetailCommentHandler(this));
		} else
			refreshLayout.setLoading(false);
	}

	/**
	 * 刷新列表，重新加载第一页评论
	 */
	final void refreshList() {
		// Reloads page 1 and turns load-more back on, but only while hasMore is false. Otherwise
		// the call does nothing.
		if (!hasMore) {
			pageIndex = 1;
			refreshLayout.setLoadMoreEnable(true);

			ActiveApi.getActiveReviewList(httpUtils, userId, activeId,
					pageIndex + "", new ActiveDetailCommentHandler(this));
		}
	}

	/**
	 * 设置活动信息部分控件的具体内容
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("ClickableViewAccessibility")
	private void setupActiveDetail() {
		// 图片加载条件初始化
		final DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_loading)
				.showImageForEmptyUri(R.drawable.default_loading)
				.showImageOnFail(R.drawable.default_loading)
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		// 加载评论信息
		listView.addHeaderView(headerView);
		// Hides the default expand arrow. Groups are opened in code through expandAllGroups.
		listView.setGroupIndicator(null);
		// The adapter receives this same list object, so the comment handlers can change
		// pinlunList and the adapter shows the new contents.
		pinlunList = new ArrayList<ActivePinlunBean>();
		adapter = new CommentExpandableAdapter(ActiveDetailActivity.this,
				pinlunList, this.getImageLoader(), options, userId);
		listView.setAdapter(adapter);
		refreshLayout.setOnMoveListener(new ListMoveHideInputListener(this));

		// 设置评论（回复）的逻辑
		listView.setOnChildClickListener(new ReplyChildClickListener(this));
		// 回复列表的点击监听，用与标记用户为可回复状态
		adapter.setAvatarListener(new CommentItemClickListener(this));
		// 设置点赞监听
		adapter.setReplyListener(new LikeClickListener(this));
		// 设置删除评论监听
		adapter.setCallback(new DeleteCommentListener(this));

		DisplayImageOptions options2 = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		tagViews[0] = (TextView) headerView.findViewById(R.id.first_tag);
		tagViews[1] = (TextView) headerView.findViewById(R.id.second_tag);
		tagViews[2] = (TextView) headerView.findViewById(R.id.third_tag);
		tagViews[3] = (TextView) headerView.findViewById(R.id.fourth_tag);
		tagDivider = (View) headerView.findViewById(R.id.tag_above_divider);
		tagLayout = (LinearLayout) headerView.findViewById(R.id.tag_container);

		// With no tags, the divider and tag row stay hidden. Tags beyond the four tag views are
		// ignored.
		String[] activeTag = active.getTag();
		if (activeTag == null || activeTag.length <= 0) {
			tagDivider.setVisibility(View.GONE);
			tagLayout.setVisibility(View.GONE);
		} else {
			int randomValue;
			for (int i = 0; i < activeTag.length && i < tagViews.length; i++) {
				// Picks an index in [0, 9 - i) from the pairs still left. For example, with i = 0
				// and a random value of 0.5 it picks index 4 (red background, red text) and
				// removes that pair, so the second tag chooses among the remaining eight.
				randomValue = (int) (Math.random() * (9 - i));
				tagViews[i].setBackgroundResource(tagBackgrounds
						.get(randomValue));
				tagViews[i].setTextColor(getResources().getColor(
						tagColors.get(randomValue)));
				tagBackgrounds.remove(randomValue);
				tagColors.remove(randomValue);

				tagViews[i].setVisibility(View.VISIBLE);
				tagViews[i].setText(activeTag[i]);
			}
			tagDivider.setVisibility(View.VISIBLE);
			tagLayout.setVisibility(View.VISIBLE);
		}

		shetuanNameText = (TextView) headerView
				.findViewById(R.id.shetuan_name_text);
		// 先显示社团联盟，随后显示活动所属社团名称
		shetuanNameText.setText("社团联盟");
		// Replaces the placeholder set on the line above. Concatenating with "" turns a null name
		// into the text "null".
		shetuanNameText.setText(active.getShetuan_name() + "");

		// 设置封面图片的高度
		coverImage = (ImageView) headerView.findViewById(R.id.active_cover);
		RelativeLayout clipLayout = (RelativeLayout) headerView
				.findViewById(R.id.active_cover_container);

		nameText = (TextView) headerView.findViewById(R.id.item_title);
		reportText = (TextView) headerView.findViewById(R.id.report_active);

		reportText.setOnClickListener(this);

		int screenWidth = getDisplayMetrics().displayWidth;
		ViewGroup.LayoutParams params = coverImage
				.getLayoutParams();
		// The cover keeps a 172:100 width-to-height ratio using integer math. A 1080-pixel screen
		// gives 108000 / 172 = 627 pixels. The same params object sizes both the image and its
		// clipping container.
		params.height = screenWidth * 100 / 172;
		coverImage.setLayoutParams(params);
		clipLayout.setLayoutParams(params);

		getImageLoader().displayImage(active.getImg() + "", coverImage,
				options2, new ActiveImageLoadListener(this));

		// 设置文本
		timeText = (TextView) headerView.findViewById(R.id.active_time);
		addressText = (TextView) headerView.findViewById(R.id.active_address);
		contentWebView = (WebView) headerView
				.findViewById(R.id.active_detail_content);

		baomingEndText = (TextView) headerView
				.findViewById(R.id.active_baoming_end_time_text);
		maxUserText = (TextView) headerView
				.findViewById(R.id.active_max_user_num_text);
		remarkLabel = (TextView) headerView.findViewById(R.id.active_remark);
		remarkText = (TextView) headerView
				.findViewById(R.id.active_detail_remark);

		try {
			String baomingEndTime = active.getBaoming_endtime();
			if (StringUtils.isEmpty2(baomingEndTime)
					|| baomingEndTime.equals("0")) {
				baomingEndText.setVisibility(View.GONE);
			} else {
				// The end time is in seconds, and appending "000" turns it into milliseconds as
				// text ("1500000000" becomes 1500000000000). Empty, "0" or unparsable values hide
				// the line, the last through the catch below.
				long baomingTime = Long.parseLong(baomingEndTime + "000");
				baomingEndText.setText("报名结束时间："
						+ AbDateUtil.getStringByFormat(baomingTime,
								"yyyy年MM月dd日 HH:mm:ss"));
				baomingEndText.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			baomingEndText.setVisibility(View.GONE);
		}

		if (StringUtils.isEmpty2(active.getMax_user_num() + "")) {
			maxUserText.setVisibility(View.GONE);
			maxUserText.setText("最大报名人数：未知");
		} else {
			maxUserText.setText("最大报名人数：" + active.getMax_user_num());
			maxUserText.setVisibility(View.VISIBLE);
		}

		if (StringUtils.isEmpty2(active.getRemark())) {
			remarkLabel.setVisibility(View.GONE);
			remarkText.setVisibility(View.GONE);
			remarkText.setText("");
		} else {
			remarkLabel.setVisibility(View.VISIBLE);
			remarkText.setVisibility(View.VISIBLE);
			remarkText.setText(active.getRemark() + "");
		}

		try {
			String startTimeText = active.getStart_time() + "";
			String endTimeText = active.getEnd_time() + "";

			if (StringUtils.isEmpty2(startTimeText)
					|| StringUtils.isEmpty2(endTimeText)) {
				timeText.setText("-- —— --");
			} else {
				// Timestamps arrive in seconds and are multiplied by 1000 for Calendar and
				// formatting. Only DAY_OF_YEAR is compared, not the year.
				long startTime = Long.parseLong(startTimeText);
				long system_startTime = startTime * 1000;
				long system_endTime = Long.parseLong(endTimeText) * 1000;
				Calendar startCalendar = Calendar.getInstance();
				startCalendar.setTimeInMillis(system_startTime);
				int startDay = startCalendar.get(Calendar.DAY_OF_YEAR);
				startCalendar.setTimeInMillis(system_endTime);
				int endDay = startCalendar.get(Calendar.DAY_OF_YEAR);

				// Same day: one date with two times, for example "05.03日 14:00—16:00". If the
				// start falls within this week, both ends show month, day and time. Otherwise,
				// only the dates are shown as yyyy-MM-dd. A missing or unparsable time shows the
				// dash placeholder.
				if (startDay == endDay)
					timeText.setText(AbDateUtil.getStringByFormat(
							system_startTime, "MM.dd日 HH:mm")
							+ "—"
							+ AbDateUtil
									.getStringByFormat(system_endTime, "HH:mm"));
				else if (startTime >= weekStartTime && startTime < weekEndTime) {
					timeText.setText(AbDateUtil.getStringByFormat(
							system_startTime, "MM.dd日 HH:mm")
							+ "—"
							+ AbDateUtil.getStringByFormat(system_endTime,
									"MM.dd日 HH:mm"));
				} else {
					timeText.setText(AbDateUtil.getStringByFormat(
							system_startTime, "yyyy-MM-dd")
							+ "—"
							+ AbDateUtil.getStringByFormat(system_endTime,
									"yyyy-MM-dd"));
				}
			}
		} catch (Exception e) {
			timeText.setText("-- —— --");
		}

		String addressStr = active.getAddress() + "";
		if (!StringUtils.isEmpty2(addressStr))
			addressText.setText(addressStr + "");
		else
			addressText.setText("");

		// 活动内容以HTML形式加载到WebView中
		String contentStr = active.getContent() + "";
		if (!StringUtils.isEmpty2(contentStr)) {
			// The content is HTML, loaded with no base URL. An empty string clears the view.
			contentWebView.loadDataWithBaseURL(null, contentStr, "text/html",
					"utf-8", null);
		} else {
			contentWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8",
					null);
		}

		nameText.setText(active.getName() + "");

		saveLayout = (LinearLayout) findViewById(R.id.active_detail_save_layout);
		saveButton = (Button) findViewById(R.id.active_detail_save_button);
		saveButton.setOnClickListener(this);

		joinLayout = (LinearLayout) findViewById(R.id.active_detail_join_layout);
		joinButton = (Button) findViewById(R.id.active_detail_join_button);
		joinButton.setOnClickListener(this);

		posterLayout = (LinearLayout) findViewById(R.id.active_detail_poster_layout);
		posterButton = (Button) findViewById(R.id.active_detail_poster_button);
		posterButton.setOnClickListener(this);

		deleteLayout = (LinearLayout) findViewById(R.id.active_detail_delete_layout);
		deleteButton = (Button) findViewById(R.id.active_detail_delete_button);
		deleteButton.setOnClickListener(this);

		commentLayout = (LinearLayout) findViewById(R.id.active_detail_comment_layout);
		commentButton = (Button) findViewById(R.id.active_detail_comment_button);
		commentButton.setOnClickListener(this);

		backImage = (ImageView) findViewById(R.id.left_btn);
		backImage.setOnClickListener(this);
		rightImage = (ImageView) findViewById(R.id.right_btn);
		rightImage.setOnClickListener(this);

		// Has to come after the join, delete, poster and comment layouts are looked up above,
		// because it sets their visibility.
		updateJoinButton();

		footerCommentImage = (ImageView) footerView
				.findViewById(R.id.comment_label);
		footerCommentImage.setOnClickListener(this);
	}

	/**
	 * 根据活动状态更新报名按钮
	 */
	final void updateJoinButton() {
		// Only when addActivePre is 3 and the activity belongs to a real club (a non-empty id
		// other than "0" and a name other than the alliance label) does the bar show delete and
		// poster in place of join and comment. In every other case it shows the join flow.
		if (addActivePre == 3) {
			String shetuanNameTxt = active.getShetuan_name();
			if (StringUtils.isEmpty2(shetuanId) || shetuanId.equals("0")
					|| StringUtils.isEmpty2(shetuanNameTxt)
					|| shetuanNameTxt.equals("社团联盟")) {
				// Checks run in priority order: sign-up disabled, sign-up ended, already joined
				// (clickable, to cancel), full, then open. So a joined user sees the cancel option
				// even when the activity is full, but an ended sign-up takes precedence over
				// having joined.
				if (!StringUtils.isEmpty2(active.getCan_baoming() + "")
						&& (active.getCan_baoming() + "").equals("0")) {
					joinButton.setText("不可报名");
					joinButton.setBackgroundResource(R.drawable.background_gray);
					joinButton.setTextColor(getResources().getColor(
							R.color.darkgray));
					joinButton.setClickable(false);
				} else if (!StringUtils.isEmpty2(active.getBaoming_end() + "")
						&& (active.getBaoming_end() + "").equals("1")) {
					joinButton.setText("报名已结束");
					joinButton.setBackgroundResource(R.drawable.background_gray);
					joinButton.setTextColor(getResources().getColor(
							R.color.darkgray));
					joinButton.setClickable(false);
				} else if (!StringUtils.isEmpty2(active.getIs_baoming() + "")
						&& (active.getIs_baoming() + "").equals("1")) {
					joinButton.setText("取消报名");
					joinButton.setBackgroundResource(R.drawable.background_gray);
					joinButton.setTextColor(getResources().getColor(
							R.color.darkgray));
					joinButton.setClickable(true);
				} else if (!StringUtils.isEmpty2(active.getIs_full() + "")
						&& (active.getIs_full() + "").equals("1")) {
					joinButton.setText("已满员");
					joinButton.setBackgroundResource(R.drawable.background_gray);
					joinButton.setTextColor(getResources().getColor(
							R.color.darkgray));
					joinButton.setClickable(false);
				} else {
					joinButton.setText("我要报名");
					joinButton.setBackgroundResource(R.drawable.background_pink);
					joinButton.setTextColor(getResources().getColor(
							R.color.tagPink));
					joinButton.setClickable(true);
				}

				joinLayout.setVisibility(View.VISIBLE);
				deleteLayout.setVisibility(View.GONE);
				posterLayout.setVisibility(View.GONE);
				commentLayout.setVisibility(View.VISIBLE);
			} else {
				joinLayout.setVisibility(View.GONE);
				deleteLayout.setVisibility(View.VISIBLE);
				posterLayout.setVisibility(View.VISIBLE);
				commentLayout.setVisibility(View.GONE);
			}
		} else {
			if (!StringUtils.isEmpty2(active.getCan_baoming() + "")
					&& (active.getCan_baoming() + "").equals("0")) {
				joinButton.setText("不可报名");
				joinButton.setBackgroundResource(R.drawable.background_gray);
				joinButton.setTextColor(getResources().getColor(
						R.color.darkgray));
				joinButton.setClickable(false);
			} else if (!StringUtils.isEmpty2(active.getBaoming_end() + "")
					&& (active.getBaoming_end() + "").equals("1")) {
				joinButton.setText("报名已结束");
				joinButton.setBackgroundResource(R.drawable.background_gray);
				joinButton.setTextColor(getResources().getColor(
						R.color.darkgray));
				joinButton.setClickable(false);
			} else if (!StringUtils.isEmpty2(active.getIs_baoming() + "")
					&& (active.getIs_baoming() + "").equals("1")) {
				joinButton.setText("取消报名");
				joinButton.setBackgroundResource(R.drawable.background_gray);
				joinButton.setTextColor(getResources().getColor(
						R.color.darkgray));
				joinButton.setClickable(true);
			} else if (!StringUtils.isEmpty2(active.getIs_full() + "")
					&& (active.getIs_full() + "").equals("1")) {
				joinButton.setText("已满员");
				joinButton.setBackgroundResource(R.drawable.background_gray);
				joinButton.setTextColor(getResources().getColor(
						R.color.darkgray));
				joinButton.setClickable(false);
			} else {
				joinButton.setText("我要报名");
				joinButton.setBackgroundResource(R.drawable.background_pink);
				joinButton.setTextColor(getResources().getColor(
						R.color.tagPink));
				joinButton.setClickable(true);
			}

			joinLayout.setVisibility(View.VISIBLE);
			deleteLayout.setVisibility(View.GONE);
			posterLayout.setVisibility(View.GONE);
			commentLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示举报弹出框
	 */
	@SuppressWarnings("deprecation")
	private void showReportDialog() {
		// Does nothing in preview mode. The view and dialog are built once. The edit field is made
		// visible, presumably for a report reason, and ReportSubmitClickListener handles the
		// confirm.
		if (!isPreview) {
			if (reportDialogView == null) {
				reportDialogView = inflater.inflate(R.layout.dialog_confirm,
						null);
				reportDialogView.findViewById(R.id.select_dialog_edit)
						.setVisibility(View.VISIBLE);

				TextView reportTextView = (TextView) reportDialogView
						.findViewById(R.id.select_dialog_text);
				reportTextView.setText("是否举报该活动");
			}

			if (reportDialog == null) {
				reportDialog = new CustomDialog(this, R.style.dialog,
						reportDialogView);
				reportDialog.setCancelable(true);

				reportDialogView.findViewById(R.id.select_dialog_yes)
						.setOnClickListener(new ReportSubmitClickListener(this));
				reportDialogView.findViewById(R.id.select_dialog_no)
						.setOnClickListener(
								new DismissReportDialogClickListener(this));
			}

			reportDialog.show();
		}
	}

	/**
	 * Expands every group currently in pinlunList, so call it after the list has been updated or
	 * new groups stay collapsed.
	 */
	final void expandAllGroups() {
		int groupCount = pinlunList.size();
		for (int i = 0; i < groupCount; i++) {
			listView.expandGroup(i);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1003 marks the user as signed up and locks the join button. Other codes and
		// any result other than RESULT_OK change nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1003:
				active.setIs_baoming(1);
				joinButton.setText("已报名");
				joinButton.setBackgroundResource(2130837653);
				joinButton.setClickable(false);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Without a user, only the back button works, and every other click opens login. In
		// preview mode, any click just goes back.
		if (user != null) {
			if (!isPreview) {
				super.onClick(view);
				Intent intent = null;
				Bundle bundle = null;

				switch (view.getId()) {
				case R.id.left_btn:
					onBackTextClick();
					break;
				// right_btn reaches ringhtClick through super.onClick.
				case R.id.active_detail_save_button:
					if (currentUser != null
							&& currentUser.getUser_id() != -1) {
						// has_save 0 saves and 1 unsaves. The handler flag (1 or 2) tells it which
						// of the two requests it answers. Any other value only shows the
						// not-logged-in message.
						int saveOrCancel = active.getHas_save();
						if (saveOrCancel == 0) {
							CollectApi
									.collect(
											httpUtils,
											currentUser.getUser_id() + "",
											activeId,
											MyObjType.huodong,
											MyActionType.shoucang,
											new ActiveDetailCollectHandler(this, 1));
						} else if (saveOrCancel == 1) {
							CollectApi
									.cancelCollect(
											httpUtils,
											currentUser.getUser_id() + "",
											activeId,
											MyObjType.huodong,
											MyActionType.shoucang,
											new ActiveDetailCollectHandler(this, 2));
						} else
							showToast(MessageStrings.notLoggedIn);
					} else
						app.startLogin(this);
					break;
				case R.id.active_detail_poster_button:
					// The poster screen receives the whole activity bean as "bean", plus the club
					// and activity ids as separate extras.
					intent = new Intent(this, AddHaibaoActivity.class);
					bundle = new Bundle();

					bundle.putSerializable("bean", active);

					intent.putExtra("shetuan_id", shetuanId);
					intent.putExtra("shetuan_face", shetuanFace);
					intent.putExtra("shetuan_name", shetuanName);
					intent.putExtra("active_id", activeId);

					intent.putExtras(bundle);
					startActivity(intent);
					break;
				case R.id.active_detail_join_button:
					if (currentUser != null
							&& currentUser.getUser_id() != -1) {
						// The join button opens the cancel prompt when is_baoming is "1", or the
						// sign-up prompt only when can_baoming is exactly "1". Anything else shows
						// a toast.
						if (!StringUtils.isEmpty2(active.getIs_baoming() + "")
								&& (active.getIs_baoming() + "").equals("1")) {
							// 显示取消报名弹出框
							showJoinDialog(false);
						} else if (!StringUtils.isEmpty2(active.getCan_baoming()
								+ "")
								&& (active.getCan_baoming() + "").equals("1")) {
							// 显示报名弹出框
							showJoinDialog(true);
						} else {
							showToast("此活动暂不支持报名！");
						}
					} else
						app.startLogin(this);
					break;
				case R.id.active_detail_delete_button:
					// Built on the first click only. The text field is turned on and then hidden
					// again, so the delete prompt is a plain yes/no question.
					if (deleteDialogView == null) {
						deleteDialogView = inflater.inflate(
								R.layout.dialog_confirm, null);
						deleteDialogView.findViewById(R.id.select_dialog_edit)
								.setVisibility(View.VISIBLE);

						TextView reportTextView = (TextView) deleteDialogView
								.findViewById(R.id.select_dialog_text);
						reportTextView.setText("是否删除该活动");

						EditText inputEdit = (EditText) deleteDialogView
								.findViewById(R.id.select_dialog_edit);
						inputEdit.setVisibility(View.GONE);
					}

					if (deleteDialog == null) {
						deleteDialog = new CustomDialog(this, R.style.dialog,
								deleteDialogView);
						deleteDialog.setCancelable(true);

						deleteDialogView
								.findViewById(R.id.select_dialog_yes)
								.setOnClickListener(
										new ActiveDialogConfirmListener(this));
						deleteDialogView
								.findViewById(R.id.select_dialog_no)
								.setOnClickListener(
										new DismissDeleteDialogClickListener(this));
					}

					deleteDialog.show();
					break;
				case R.id.active_detail_comment_button:
				case R.id.comment_label:
					// Resets input to a plain comment rather than a reply, then slides the input
					// panel in only if it is hidden.
					isTopLevelComment = true;
					commentEdit.setHint("输入评论内容");

					if (faceLayout != null
							&& faceLayout.getVisibility() == View.GONE) {
						faceLayout.startAnimation(showAnimation);
						faceLayout.setVisibility(View.VISIBLE);
					}
					break;
				case R.id.report_active:
					showReportDialog();
					break;
				}
			} else {
				onBackTextClick();
			}
		} else {
			if (view.getId() == R.id.left_btn)
				onBackTextClick();
			else
				app.startLogin(this);
		}
	}

	@SuppressWarnings("deprecation")
	private void shareActive() {
		// The cover image is shared only when its URL is non-empty and hasShareImage is set.
		// Otherwise the default image URL is used. The title, text and site fields all point to
		// the same share page for this activityId.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		// 标题
		oks.setTitle(active.getName() + "");
		// 标题的网络链接
		oks.setTitleUrl("http://www.club-share.example/shetuantest/index.php/share/active/active_id/"
				+ activeId);
		// 分享文本
		oks.setText("我在社团宝上看到了一个不错的活动哦！大家赶紧点进去看看吧");
		// 封面可用时分享封面，否则分享默认图片
		if(!StringUtils.isEmpty2(active.getImg()+"") && hasShareImage)
			oks.setImageUrl(active.getImg()+"");
		else
			oks.setImageUrl("http://203.0.113.19/logo.png");
		oks.setUrl("http://www.club-share.example/shetuantest/index.php/share/active/active_id/"
				+ activeId);
		oks.setComment("我在社团宝上看到了一个不错的活动哦！大家赶紧点进去看看吧");
		// 分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// 分享此内容的网站地址
		oks.setSiteUrl("http://www.club-share.example/shetuantest/index.php/share/active/active_id/"
				+ activeId);

		// 启动分享GUI
		oks.show(this, userId + "", "5", httpUtils);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden when the screen opens and resizes the window when it appears,
		// so the comment input stays visible.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.active_detail);

		// 从上一个界面获取数据
		readIntentData();
		// readIntentData has already called finish() in this case. Returning stops the setup
		// steps, which all read the activity.
		if (active == null)
			return;
		// 初始化refresh view
		initRefreshViews();

		// 初始化活动页面
		setupActiveDetail();
		// 初始化评论页面
		initCommentViews();

		// 刷新列表，获取数据
		refreshList();
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onResume() {
		super.onResume();
		// Reloaded on each resume so a login done on another screen takes effect here. The save
		// label shows "已收藏" only when has_save is 1, and it falls back to the plain label for a
		// null value or a missing user.
		currentUser = app.getUserBean();
		if (currentUser != null
				&& currentUser.getUser_id() != -1) {
			Integer saveOrCancel = active.getHas_save();
			if (saveOrCancel != null && (saveOrCancel + "").equals("1")) {
				saveButton.setText("已收藏");
			} else {
				saveButton.setText("收藏");
			}
		}
		else {
			saveButton.setText("收藏");
		}
	}

	@Override
	public void ringhtClick() {
		// Share action for the title bar's right button. It does nothing in preview mode.
		if (!isPreview)
			shareActive();
	}

}
