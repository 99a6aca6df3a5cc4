/*
 * Shows one club activity in a screen whose scrolling list carries the activity details as a
 * header and its comments as expandable groups below. onCreate reads the activity id from the
 * launching intent, wires the refresh layout, header, list and comment input bar, then requests
 * the activity details. bindActiveData fills the header from activeBean and ends by reloading the
 * first page of comments. updateSignUpButton decides which bottom action bar is visible and what
 * the sign-up button says, and onClick passes each tap through a login and blocked check before
 * opening the sign-up, report, delete, poster, share or comment controls. Confirmation dialogs are
 * built on first use and reused afterwards.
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
import com.caltenia.club.model.ActivePinlunListBean;
import com.caltenia.club.model.UserBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Listener and handler classes are constructed with this activity; the package-private fields and
 * final methods are the members they can reach from the same package.
 */
public class ActiveDetail2Activity extends BaseActivity {
	
	private View headerView; // 列表头部
	/**
	 * Drives both pull-to-refresh, which reloads page 1, and load-more, which asks for the next
	 * page of comments.
	 */
	RefreshLayout refreshLayout;
	View footerView;

	private ImageView backButton ;
	private ImageView shareButton;
	
	private DisplayImageOptions headerImageOptions;

	private ImageView coverImage;
	private TextView timeText;
	private TextView addressText;
	private WebView contentWebView;
	private TextView deadlineText;
	private TextView maxUserText;
	private TextView remarkLabel;
	private TextView remarkText;
	private TextView shetuanNameText;
	/**
	 * Exactly four slots in the header, so bindActiveData shows at most four tags.
	 */
	private TextView[] tagViews = new TextView[4];
	private View tagContainerView;
	private LinearLayout tagsLayout;
	/**
	 * Kept index-aligned with tagColorIds, so one random index picks a matching background and
	 * text colour; both lists must gain and lose entries at the same positions.
	 */
	private List<Integer> tagBackgroundIds = new ArrayList<Integer>();
	private List<Integer> tagColorIds = new ArrayList<Integer>();
	private TextView nameText;
	private TextView reportText;

	private View signUpDialogView;
	private TextView signUpDialogMessage;

	CustomDialog reportDialog;
	View reportDialogView;

	CustomDialog signUpDialog;

	CustomDialog deleteDialog;
	int itemCount;
	/**
	 * Bounds of the current week in seconds, compared with the activity start time (also in
	 * seconds) to choose a date format.
	 */
	private long weekStartTime;
	private long weekEndTime;
	private View deleteDialogView;
	
	private LinearLayout actionLayout1;
	private Button actionButton1;
	private LinearLayout deleteLayout;
	private Button deleteButton;
	private LinearLayout posterLayout;
	private Button posterButton;
	private LinearLayout signUpLayout;
	Button  signUpButton;
	private LinearLayout commentLayout;
	private Button commentButton;

	ExpandableListView commentList = null;
	private ImageView commentIconButton = null;
	CommentExpandableAdapter commentAdapter = null;
	
	/**
	 * Comment page last requested: reset to 1 by refreshComments and incremented before each
	 * load-more request.
	 */
	int pageIndex = 1;
	
	ArrayList<ActivePinlunListBean.ActivePinlunBean> commentBeans = null;
	private ArrayList<ActivePinlunListBean.ActivePinlunBean> pendingComments = null;
	@SuppressWarnings("unused")
	String extraString1;
	@SuppressWarnings("unused")
	String extraString2;
	@SuppressWarnings("unused")
	String extraString3;

	ActiveBean activeBean;
	
	EditText commentEdit;
	Button sendButton;
	FaceRelativeLayout faceLayout; 	
	Animation slideInAnim;
	Animation slideOutAnim; 

	/**
	 * Read in readIntentData, which closes the screen when the intent gives an empty id.
	 */
	String activeId = "";
	/**
	 * Empty when nobody is logged in, otherwise the logged-in user's id as text; it is sent with
	 * each request.
	 */
	String userId = "";
	private boolean isBlocked = false;
	/**
	 * Refreshed from the app in each onResume, so the sign-up check sees a login made in another
	 * screen.
	 */
	UserBean currentUser;
	AbHttpUtils httpUtils;
	private String shetuanId = "";
	private String shetuanFace = "";
	private String shetuanName = "";
	boolean replyMode = true;
	/**
	 * Gate for paging: load-more sends a request only while this is true, and refresh is skipped
	 * while it is true.
	 */
	boolean isLoadingMore = false;
	private int userRole;
	
	/**
	 * Must be true, together with a non-empty cover URL, before sharing uses the cover image
	 * instead of the fallback logo.
	 */
	boolean canShare = false;

	/**
	 * Only starts the request and leaves the response to ActiveDetailLoadHandler.
	 */
	private void loadActiveDetail() {
		ActiveApi.getActiveInfo(httpUtils, userId, activeId, new ActiveDetailLoadHandler(this));
	}
	
	/**
	 * One dialog serves both sign-up and cancel: the view and dialog are created on the first call
	 * with their OK and cancel listeners attached once, and only the message changes per call.
	 * show true asks to sign up, false asks to cancel the sign-up.
	 */
	private void showSignUpDialog(boolean show) {
		if (this.signUpDialogView == null) {
			this.signUpDialogView = inflater.inflate(R.layout.dialog_confirm_message, null);
			this.signUpDialogMessage = (TextView) this.signUpDialogView.findViewById(R.id.messagepan);
		}

		if (show) {
			this.signUpDialogMessage.setText("是否报名");
		} else {
			this.signUpDialogMessage.setText("是否取消报名");
		}

		if (this.signUpDialog == null) {
			this.signUpDialog = new CustomDialog(this, R.style.MyDialog, this.signUpDialogView);
			signUpDialog.setCancelable(true);

			this.signUpDialogView.findViewById(R.id.okedit).setOnClickListener(new ActiveSignUpClickListener(this));
			this.signUpDialogView.findViewById(R.id.cancle).setOnClickListener(new ActiveDetailDismissListener(this));
		}

		this.signUpDialog.show();
	}
	
	/**
	 * Loads the slide animations used when the comment bar appears and binds the send button; the
	 * input panel starts hidden and is shown later by the comment buttons in onClick.
	 */
	private void initInputBar() {
		slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
		slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);

		sendButton = (Button) findViewById(R.id.sendButton);
		sendButton.setOnClickListener(new SendCommentClickListener(this));
		commentEdit = (EditText) findViewById(R.id.orderinfo_edittext);

		faceLayout = (FaceRelativeLayout) findViewById(R.id.faceLayout);
		faceLayout.setVisibility(View.GONE);
		faceLayout.setOnShowfacechoiceListener(new ActiveDetailFaceListener(this));
	
	}
	
	@SuppressWarnings("deprecation")
	private void readIntentData() {
		
		// A missing extra yields an empty id, and the isEmpty2 check below decides whether to
		// toast and close the screen.
		activeId = getIntent().getExtras().getString("active_id", "");

		if (StringUtils.isEmpty2(activeId)) {
			showToast("活动ID为空");
			this.finish();
		}

		// user comes from the base class; with no login userId stays empty.
		if (user != null) {
			userId = user.getUser_id() + "";
		} else {
			userId = "";
		}

		httpUtils = app.getHttpUtils();
		
		// Dividing by 1000 puts the week bounds in the same seconds unit as the start time they
		// are compared with in bindActiveData.
		weekStartTime = AbDateUtil.getCurrentWeekStartTime() / 1000;
		weekEndTime = AbDateUtil.getCurrentWeekEndTime() / 1000;
		
		// Nine entries here and nine in matching order below; bindActiveData draws indices from 0
		// up to 8 minus the tag position, which relies on this count.
		tagBackgroundIds.add(R.drawable.bg_tag_blue);
		tagBackgroundIds.add(R.drawable.bg_tag_green);
		tagBackgroundIds.add(R.drawable.bg_tag_yellow);
		tagBackgroundIds.add(R.drawable.bg_tag_purple);
		tagBackgroundIds.add(R.drawable.bg_tag_black);
		tagBackgroundIds.add(R.drawable.bg_tag_dark_blue);
		tagBackgroundIds.add(R.drawable.bg_tag_red);
		tagBackgroundIds.add(R.drawable.bg_tag_pink);	
		tagBackgroundIds.add(R.drawable.bg_tag_gray);	

		tagColorIds.add(R.color.buttonblue);
		tagColorIds.add(R.color.buttongreen);
		tagColorIds.add(R.color.buttonyellow);
		tagColorIds.add(R.color.buttonpurple);
		tagColorIds.add(R.color.buttonblack);
		tagColorIds.add(R.color.buttondarkblue);
		tagColorIds.add(R.color.buttonred);
		tagColorIds.add(R.color.buttonpink);
		tagColorIds.add(R.color.buttongray);

	}

	/**
	 * Also looks up commentList, which initHeaderAndList needs, so this must run first.
	 */
	private void initRefresh() {
		refreshLayout = (RefreshLayout) findViewById(R.id.swipe_layout);
		commentList = (ExpandableListView) findViewById(R.id.comment_list);

		refreshLayout.setColorSchemeResources(R.color.abc_search_url_text_holo, R.color.abc_search_url_text_normal,
				R.color.abc_search_url_text_holo, R.color.abc_search_url_text_pressed);

		refreshLayout.setOnRefreshListener(new ActiveDetailRefreshListener(this));

		// 加载监听器
		refreshLayout.setOnLoadListener(new LoadMoreListener(this));

	}

	/**
	 * Requests the next page only while isLoadingMore is set; otherwise it just clears the
	 * layout's loading state. Example: after a refresh pageIndex is 1, so the first load-more asks
	 * for page 2 and the next for page 3.
	 */
	final void loadMoreComments() {
		if (isLoadingMore) {
			pageIndex++;
			ActiveApi.getActiveReviewList(httpUtils, userId, activeId, pageIndex + "", new ActiveCommentsHandler(this));
		} else {
			refreshLayout.setLoading(false);
		}
	}

	/**
	 * Skipped while isLoadingMore is set, so a refresh does not reset pageIndex under a pending
	 * load-more; otherwise it restarts at page 1 and re-enables load-more before requesting.
	 */
	final void refreshComments() {
		if (!isLoadingMore) {
			pageIndex = 1;
			refreshLayout.setLoadMoreEnable(true);
			ActiveApi.getActiveReviewList(httpUtils, userId, activeId, pageIndex + "", new ActiveCommentsHandler(this));
		}
	}
	
	/**
	 * Builds the comment adapter and hooks its avatar, reply, delete and child-click callbacks,
	 * then looks up the header views and the bottom action buttons, whose taps all go to onClick.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void initHeaderAndList() {

		headerView = inflater.inflate(R.layout.listview_header_activedetail2, null);
		footerView = inflater.inflate(R.layout.listview_footer, null);
		
		// The header is added before setAdapter, the order ListView requires on older platform
		// versions.
		commentList.addHeaderView(headerView);
		commentList.setGroupIndicator(null);
		
		this.commentBeans = new ArrayList<ActivePinlunListBean.ActivePinlunBean>();
		// Comment avatars fall back to the default avatar while loading, for an empty URL and on
		// failure; RGB_565 and power-of-two sampling keep decoded bitmaps small.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.avatar_80)
				.showImageForEmptyUri(R.drawable.avatar_80).showImageOnFail(R.drawable.avatar_80).cacheInMemory(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		this.commentAdapter = new CommentExpandableAdapter(this, commentBeans, this.getImageLoader(), options, userId);
		this.commentList.setAdapter(commentAdapter);
		this.commentAdapter.setAvatarListener(new ActivePinlunItemClickListener(this));
		this.commentAdapter.setReplyListener(new ActivePraiseListener(this));
		this.commentAdapter.setCallback(new ActiveDetailDeleteListener(this));
		this.commentList.setOnChildClickListener(new ActiveDetailReplyClickListener(this));
		
		shetuanNameText = (TextView) headerView.findViewById(R.id.shetuan_name);
		coverImage = (ImageView) headerView.findViewById(R.id.headerimage);
		RelativeLayout coverLayout = (RelativeLayout) headerView.findViewById(R.id.headerimage_frame);
		nameText = (TextView) headerView.findViewById(R.id.title);

		// The cover has no loading placeholder, only a default cover for an empty URL or a failed
		// load.
		headerImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.bg_default_activecover)
				.showImageOnFail(R.drawable.bg_default_activecover).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		tagViews[0] = (TextView) headerView.findViewById(R.id.tag_1);
		tagViews[1] = (TextView) headerView.findViewById(R.id.tag_2);
		tagViews[2] = (TextView) headerView.findViewById(R.id.tag_3);
		tagViews[3] = (TextView) headerView.findViewById(R.id.tag_4);
		tagContainerView =  headerView.findViewById(R.id.tagsection);
		tagsLayout = (LinearLayout) headerView.findViewById(R.id.tags);

		
		// Cover height follows screen width at a 172:100 ratio with integer division; for example
		// 1080 px wide gives 108000 / 172 = 627 px tall. The same params object is given to the
		// frame, so both get that size.
		int imgWidth = getDisplayMetrics().displayWidth;
		ViewGroup.LayoutParams ll= coverImage.getLayoutParams();
		ll.height = imgWidth * 100 / 172;
		coverImage.setLayoutParams(ll);
		coverLayout.setLayoutParams(ll);

		timeText = (TextView) headerView.findViewById(R.id.tv_time);
		addressText = (TextView) headerView.findViewById(R.id.tv_place);
		contentWebView = (WebView) headerView.findViewById(R.id.content);
		deadlineText = (TextView) headerView.findViewById(R.id.deadline);
		maxUserText = (TextView) headerView.findViewById(R.id.max_user);
		remarkLabel = (TextView) headerView.findViewById(R.id.remark_label);
		remarkText = (TextView) headerView.findViewById(R.id.remark);

		// The bottom bar buttons live in the activity layout, not the header, so they are found
		// through the activity.
		actionLayout1 = (LinearLayout) findViewById(R.id.actionlayout1);
		actionButton1 = (Button) findViewById(R.id.update);
		actionButton1.setOnClickListener(this);
		this.signUpLayout = (LinearLayout) findViewById(R.id.sign_up_layout);
		this.signUpButton = (Button) findViewById(R.id.sign_up);
		this.signUpButton.setOnClickListener(this);
		
		this.posterLayout = (LinearLayout) findViewById(R.id.poster_layout);
		this.posterButton = (Button) findViewById(R.id.poster);
		this.posterButton.setOnClickListener(this);
		
		this.deleteLayout = (LinearLayout) findViewById(R.id.delete_layout);
		this.deleteButton = (Button) findViewById(R.id.delete);
		this.deleteButton.setOnClickListener(this);
		
		reportText = (TextView) findViewById(R.id.report);
		reportText.setOnClickListener(this);
		
		this.commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		this.commentButton = (Button) findViewById(R.id.back_list);
		this.commentButton.setOnClickListener(this);

		this.backButton = (ImageView) findViewById(R.id.btnbackInfo);
		this.backButton.setOnClickListener(this);
		this.shareButton= (ImageView) findViewById(R.id.rightimage);
		this.shareButton.setOnClickListener(this);
		// This footer button shares the open-comment-bar action with back_list in onClick.
		this.commentIconButton = (ImageView) footerView.findViewById(R.id.go_to_bottom);
		this.commentIconButton.setOnClickListener(this);

	}

	/**
	 * Fills the header from activeBean, which must already be set, then updates the action bar and
	 * reloads comments from page 1.
	 */
	@SuppressWarnings("deprecation")
	final void bindActiveData() {
		
		// Only four tag views exist, so tags past the fourth are not shown. The colour pools
		// are filled once in readIntentData and shrink here, so a second bind in the same activity
		// starts from fewer than nine entries.
		String[] tags = activeBean.getTag();
		
		if (tags != null && tags.length > 0) {
			for (int i = 0; i < tags.length && i < tagViews.length; ++i) {
				// On the first bind 9 - i equals the pool size; e.g. a random 0.5 at i = 0 gives
				// (int) 4.5 = 4, picking the fifth background and colour, and both index-4 entries
				// are then removed so no two tags share a colour.
				int ranNumber = (int) (Math.random() * (9 - i));
				
				tagViews[i].setBackgroundResource(tagBackgroundIds.get(ranNumber));
				tagViews[i].setTextColor(getResources().getColor(tagColorIds.get(ranNumber)));
				tagBackgroundIds.remove(ranNumber);
				tagColorIds.remove(ranNumber);
				
				tagViews[i].setVisibility(View.VISIBLE);
				tagViews[i].setText(tags[i]);
			}

			tagContainerView.setVisibility(View.VISIBLE);
			tagsLayout.setVisibility(View.VISIBLE);
		} else {
			tagContainerView.setVisibility(View.GONE);
			tagsLayout.setVisibility(View.GONE);
		}

		this.getImageLoader().displayImage(activeBean.getImg() + "", coverImage, headerImageOptions,
				new ActiveDetailImageLoadingListener(this));

		this.shetuanNameText.setText(activeBean.getShetuan_name() + "");

		String deadline;
		try {
			// The deadline arrives as seconds in a string; an empty value or "0" hides the line.
			deadline = activeBean.getBaoming_endtime();

			if (StringUtils.isEmpty2(deadline) || deadline.equals("0")) {
				this.deadlineText.setVisibility(View.GONE);
			} else {
				// Appending three zeros multiplies the seconds by 1000 as text, e.g. "1500"
				// becomes "1500000" milliseconds; a non-numeric value makes parseLong throw and
				// the catch hides the line.
				deadline += "000";
				long deadl = Long.parseLong(deadline);
				deadlineText.setText("报名结束时间："
						+ AbDateUtil.getStringByFormat(deadl, "yyyy年MM月dd日 HH:mm:ss"));

				this.deadlineText.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			this.deadlineText.setVisibility(View.GONE);
		}
		

		if (!StringUtils.isEmpty2(activeBean.getMax_user_num() + "")) {
			
			maxUserText.setText("最大报名人数：" + activeBean.getMax_user_num());
			maxUserText.setVisibility(View.VISIBLE);
			
		} else {
			maxUserText.setVisibility(View.GONE);
			maxUserText.setText("最大报名人数：未知");
		}
		
		if (!StringUtils.isEmpty2(activeBean.getRemark())) {
			
			remarkLabel.setVisibility(View.VISIBLE);
			remarkText.setVisibility(View.VISIBLE);
			remarkText.setText(activeBean.getRemark() + "");
			
		} else {
			
			remarkLabel.setVisibility(View.GONE);
			remarkText.setVisibility(View.GONE);
			remarkText.setText("");
		}
		
		String time1;
		String time2;
		long endTime;
		Calendar calendar;

		// Start and end are seconds turned into milliseconds; a missing value or a parse failure
		// shows a placeholder instead.
		try {
			time1 = activeBean.getStart_time() + "";
			time2 = activeBean.getEnd_time() + "";

			if (StringUtils.isEmpty2(time1) || StringUtils.isEmpty2(time2)) {
				this.timeText.setText("-- —— --");
			} else {
				long beginTime = Long.parseLong(time1) * 1000;
				endTime = Long.parseLong(time2) * 1000;
				
				calendar = Calendar.getInstance();
				calendar.setTimeInMillis(beginTime);
				
				// Three formats by case: same day of year shows one date with start and end clock
				// times (e.g. "MM.dd日 09:00—11:30"), a start inside the current week shows date
				// and time at both ends, and anything else shows full dates only.
				int beginDay = calendar.get(Calendar.DAY_OF_YEAR);
				calendar.setTimeInMillis(endTime);
				
				// The week test compares the raw seconds value, start bound inclusive and end
				// bound exclusive.
				if (beginDay == calendar.get(Calendar.DAY_OF_YEAR)) {
					timeText.setText(AbDateUtil.getStringByFormat(beginTime, "MM.dd日 HH:mm") + "—"
							+ AbDateUtil.getStringByFormat(endTime, "HH:mm"));
							
				} else if(Long.parseLong(time1) >= weekStartTime && Long.parseLong(time1) < weekEndTime) {
					timeText.setText(AbDateUtil.getStringByFormat(beginTime, "MM.dd日 HH:mm") + "—"
							+ AbDateUtil.getStringByFormat(endTime, "MM.dd日 HH:mm"));
					
				} else {
					timeText.setText(AbDateUtil.getStringByFormat(beginTime, "yyyy-MM-dd") + "—"
							+ AbDateUtil.getStringByFormat(endTime, "yyyy-MM-dd"));
					
				}
			}

		} catch (Exception e) {
			this.timeText.setText("-- —— --");
		}

		String address = activeBean.getAddress() + "";
		if (!StringUtils.isEmpty2(address)) {
			addressText.setText(address + "");
		} else {
			addressText.setText("");
		}

		// Loaded as HTML with no base URL; an empty value still loads an empty page, so content
		// from an earlier bind is cleared.
		String content = activeBean.getContent() + "";

		if (!StringUtils.isEmpty2(content)) {
			contentWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		} else {
			contentWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		}

		nameText.setText(activeBean.getName() + "");
		updateSignUpButton();
		
		if (currentUser != null && currentUser.getUser_id() != -1) {
			Integer hasSaveInt = activeBean.getHas_save();
			
			if (hasSaveInt != null) {
				String hasSave = hasSaveInt + "";
				hasSave.equals("1");
			}
		}

		// Comments reload last, after the header is filled; refreshComments does nothing while a
		// load-more is pending.
		this.refreshComments();

	}

	/**
	 * The button state is the first match in a fixed order: not open for sign-up (can_baoming 0),
	 * sign-up closed (baoming_end 1), already signed up (is_baoming 1, clickable to cancel), full
	 * (is_full 1), else open. Order matters: a signed-up user on a closed activity sees the closed
	 * label and the button is not clickable.
	 */
	final void updateSignUpButton() {
		// Role 3 with a club id other than empty or "0" and a club name other than empty or "社团联盟"
		// gets the delete and poster bars instead of sign-up and comments; every other case gets
		// the sign-up bar.
		if (userRole != 3) {
			if (!StringUtils.isEmpty2(activeBean.getCan_baoming() + "") && (activeBean.getCan_baoming() + "").equals("0")) {
				
				signUpButton.setText("不可报名");
				signUpButton.setBackgroundResource(R.drawable.button_grey_bg);
				signUpButton.setTextColor(getResources().getColor(R.color.greytext));

				signUpButton.setClickable(false);
				
			} else if (!StringUtils.isEmpty2(activeBean.getBaoming_end() + "") && (activeBean.getBaoming_end() + "").equals("1")) {
				
				signUpButton.setText("报名已结束");
				signUpButton.setBackgroundResource(R.drawable.button_grey_bg);
				signUpButton.setTextColor(getResources().getColor(R.color.greytext));

				signUpButton.setClickable(false);
					
			} else if (!StringUtils.isEmpty2(activeBean.getIs_baoming() + "") && (activeBean.getIs_baoming() + "").equals("1")) {
				
				signUpButton.setText("取消报名");
				signUpButton.setBackgroundResource(R.drawable.button_grey_bg);
				signUpButton.setTextColor(getResources().getColor(R.color.greytext));
				signUpButton.setClickable(true);
				
				
			} else if (!StringUtils.isEmpty2(activeBean.getIs_full() + "") && (activeBean.getIs_full() + "").equals("1")) {
				
				signUpButton.setText("已满员");
				signUpButton.setBackgroundResource(R.drawable.button_grey_bg);
				signUpButton.setTextColor(getResources().getColor(R.color.greytext));
				signUpButton.setClickable(false);	
				
			} else{
				
				signUpButton.setText("我要报名");
				signUpButton.setBackgroundResource(R.drawable.bg_tag_green);
				signUpButton.setTextColor(getResources().getColor(R.color.buttongreen));
				signUpButton.setClickable(true);		
			}
			
			// Users whose role is not 3 see the sign-up and comment bars, never delete or poster.
			this.signUpLayout.setVisibility(View.VISIBLE);
			this.deleteLayout.setVisibility(View.GONE);
			this.posterLayout.setVisibility(View.GONE);
			this.commentLayout.setVisibility(View.VISIBLE);

		} else {
			String actShetuanName = activeBean.getShetuan_name();
			
			// Any of these four conditions falls back to the same sign-up states as other users.
			if (StringUtils.isEmpty2(shetuanId) ||
					shetuanId.equals("0") ||
					StringUtils.isEmpty2(actShetuanName) ||
					actShetuanName.equals("社团联盟")) {
				
				if (!StringUtils.isEmpty2(activeBean.getCan_baoming() + "") && (activeBean.getCan_baoming() + "").equals("0")) {
					
					signUpButton.setText("不可报名");
					signUpButton.setBackgroundResource(R.drawable.button_grey_bg);
					signUpButton.setTextColor(getResources().getColor(R.color.greytext));

					signUpButton.setClickable(false);
					
				} else if (!StringUtils.isEmpty2(activeBean.getBaoming_end() + "") && (activeBean.getBaoming_end() + "").equals("1")) {
					
					signUpButton.setText("报名已结束");
					signUpButton.setBackgroundResource(R.drawable.button_grey_bg);
					signUpButton.setTextColor(getResources().getColor(R.color.greytext));

					signUpButton.setClickable(false);
						
				} else if (!StringUtils.isEmpty2(activeBean.getIs_baoming() + "") && (activeBean.getIs_baoming() + "").equals("1")) {
					
					signUpButton.setText("取消报名");
					signUpButton.setBackgroundResource(R.drawable.button_grey_bg);
					signUpButton.setTextColor(getResources().getColor(R.color.greytext));
					signUpButton.setClickable(true);
					
					
				} else if (!StringUtils.isEmpty2(activeBean.getIs_full() + "") && (activeBean.getIs_full() + "").equals("1")) {
					
					signUpButton.setText("已满员");
					signUpButton.setBackgroundResource(R.drawable.button_grey_bg);
					signUpButton.setTextColor(getResources().getColor(R.color.greytext));
					signUpButton.setClickable(false);	
					
				}else{
					
					signUpButton.setText("我要报名");
					signUpButton.setBackgroundResource(R.drawable.bg_tag_green);
					signUpButton.setTextColor(getResources().getColor(R.color.buttongreen));
					signUpButton.setClickable(true);
						
				}
				
				this.signUpLayout.setVisibility(View.VISIBLE);
				this.deleteLayout.setVisibility(View.GONE);
				this.posterLayout.setVisibility(View.GONE);
				this.commentLayout.setVisibility(View.VISIBLE);				
				
			} else {
				
				this.signUpLayout.setVisibility(View.GONE);
				this.deleteLayout.setVisibility(View.VISIBLE);
				this.posterLayout.setVisibility(View.VISIBLE);
				this.commentLayout.setVisibility(View.GONE);
				
			}
		}	
	}

	/**
	 * Does nothing while the user is blocked. Reuses the edit-dialog layout with its text field
	 * made visible; the view and dialog are created once and reshown, so the same view and
	 * listeners serve every report.
	 */
	private void showReportDialog() {
		if (!this.isBlocked) {
			if (this.reportDialogView == null) {
				this.reportDialogView = inflater.inflate(R.layout.dialog_confirm_message_edit, null);

				this.reportDialogView.findViewById(R.id.celltextnotedit).setVisibility(View.VISIBLE);

				TextView hintText = (TextView) this.reportDialogView.findViewById(R.id.messagepan);

				hintText.setText("是否举报该活动");
			}

			if (this.reportDialog == null) {
				this.reportDialog = new CustomDialog(this, R.style.MyDialog, this.reportDialogView);
				this.reportDialog.setCancelable(true);

				this.reportDialogView.findViewById(R.id.okedit).setOnClickListener(new ActiveDetail2ReportClickListener(this));
				this.reportDialogView.findViewById(R.id.cancle).setOnClickListener(new ActiveDetailDismissListener2(this));
			}

			this.reportDialog.show();
		} 

	}
	
	/**
	 * Initialises the share SDK on each call and builds a fresh OnekeyShare; the three link
	 * setters all use the same share page built from activeId.
	 */
	private void showShareDialog() {
		ShareSDK.initSDK(this);
		final OnekeyShare oks = new OnekeyShare();

		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		 oks.setTitle(activeBean.getName() + "");
		 oks.setTitleUrl("http://www.share-site.example/shetuantest/index.php/share/active/active_id/" + activeId);

		 oks.setText("我在社团宝上看到了一个不错的活动哦！大家赶紧点进去看看吧");
		 // 有封面图时分享封面，否则用默认图标
		 if (!StringUtils.isEmpty2(activeBean.getImg() +"") && this.canShare) {
			 oks.setImageUrl(activeBean.getImg() + "");
		 }else{
			 oks.setImageUrl("http://203.0.113.19/logo.png");
		 }

		 oks.setUrl("http://www.share-site.example/shetuantest/index.php/share/active/active_id/" + activeId);
		 oks.setComment("我在社团宝上看到了一个不错的活动哦！大家赶紧点进去看看吧");
		 oks.setSite(getString(R.string.app_name));
		 oks.setSiteUrl("http://www.share-site.example/shetuantest/index.php/share/active/active_id/" + activeId);
		 // 启动分享GUI
		 oks.show(this, userId +"", "5", httpUtils);
	}
	
	/**
	 * Expands one group per entry in commentBeans, the list handed to the adapter, so each
	 * comment's child rows show without a tap.
	 */
	final void expandAllGroups() {
		for (int i = 0; i < this.commentBeans.size(); i++) {
			this.commentList.expandGroup(i);
		}
	}

	/**
	 * Only request code 1003 with RESULT_OK is handled: it marks the activity as signed up locally
	 * and disables the button with a signed-up label, without reloading from the server.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			
			switch (requestCode) {
			case 1003:
				activeBean.setIs_baoming(1);
				signUpButton.setText("已报名");
				signUpButton.setBackgroundResource(R.drawable.button_grey_bg);
				signUpButton.setTextColor(getResources().getColor(R.color.greytext));
				signUpButton.setClickable(false);
				break;
			}
		}
	}
	
	/**
	 * Each tap first needs a logged-in user, otherwise the login screen opens, and an unblocked
	 * state, otherwise the screen backs out; only then does the base handler run and the view id
	 * pick the action.
	 */
	@Override
	public void onClick(View v) {
		if (this.user != null) {
			if (!isBlocked) {
				super.onClick(v);

				Intent intent;
				Bundle bundle;
				switch (v.getId()) {
				case R.id.btnbackInfo:
					this.onBackTextClick();
					break;
					
				case R.id.sign_up:

					// Uses currentUser from onResume, and an id of -1 also counts as not logged
					// in. Cancelling is checked before can_baoming, so a signed-up user is offered
					// cancel even when can_baoming is not 1.
					if (this.currentUser != null && this.currentUser.getUser_id()  != -1) {
						
						if (!StringUtils.isEmpty2(activeBean.getIs_baoming() + "") && (activeBean.getIs_baoming() + "").equals("1")) {
							
							this.showSignUpDialog(false);
							
						} else if (!StringUtils.isEmpty2(activeBean.getCan_baoming() + "") && (activeBean.getCan_baoming() + "").equals("1")) {
							
							this.showSignUpDialog(true);
							
						} else {
							
							showToast("此活动暂不支持报名！");
						}

					} else {
						app.toLogin(this);
					}
					break;
				case R.id.poster:
					// The poster screen gets the whole bean as a serializable extra plus the club
					// id, face, name and activity id.
					intent = new Intent(this, AddHaibaoActivity.class);
					bundle = new Bundle();
					bundle.putSerializable("bean", activeBean);
					intent.putExtra("shetuan_id", shetuanId);
					intent.putExtra("shetuan_face", shetuanFace);
					intent.putExtra("shetuan_name", shetuanName);
					intent.putExtra("active_id", activeId);
					intent.putExtras(bundle);
					this.startActivity(intent);
					break;
				case R.id.rightimage:
					this.ringhtClick();
					break;
				case R.id.report:
					this.showReportDialog();
					break;

				case R.id.delete:

					// The delete dialog reuses the edit layout; its text field is made visible and
					// then hidden, so only the confirmation message remains.
					if (this.deleteDialogView == null) {
						this.deleteDialogView = inflater.inflate(R.layout.dialog_confirm_message_edit, null);
						this.deleteDialogView.findViewById(R.id.celltextnotedit).setVisibility(View.VISIBLE);
						TextView hintText = (TextView) this.deleteDialogView.findViewById(R.id.messagepan);
						hintText.setText("是否删除该活动");
						EditText editText = (EditText) this.deleteDialogView.findViewById(R.id.celltextnotedit);
						editText.setVisibility(View.GONE);
					}
					
					if (this.deleteDialog == null) {

						this.deleteDialog = new CustomDialog(this, R.style.MyDialog, this.deleteDialogView);
						this.deleteDialog.setCancelable(true);
						this.deleteDialogView.findViewById(R.id.okedit).setOnClickListener(
								new ActiveDetail2ConfirmListener(this));
						this.deleteDialogView.findViewById(R.id.cancle).setOnClickListener(
								new ActiveDetail2CloseListener(this));
					}

					this.deleteDialog.show();
					break;
					
				// Both comment buttons open the input bar in reply mode with the default hint; the
				// slide-in runs only when the bar is hidden, so repeated taps do not replay it.
				case R.id.back_list:
				case R.id.go_to_bottom:
					this.replyMode = true;
					this.commentEdit.setHint("输入评论内容");
					if (faceLayout.getVisibility() == View.GONE) {
						faceLayout.startAnimation(slideInAnim);
						faceLayout.setVisibility(View.VISIBLE);
					}	
					break;			
				default:
					break;
				}
			} else {
				this.onBackTextClick();
			}
		} else {
			app.toLogin(this);
		}

	}

	/**
	 * Order matters: readIntentData sets userId and httpUtils for later requests, initRefresh
	 * finds commentList before initHeaderAndList adds the header, and the detail request goes last
	 * once the views it fills exist. The soft input flags keep the keyboard hidden on entry and
	 * resize the window when it opens.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_base_with_listview);
		
		readIntentData();
		initRefresh();
		initHeaderAndList();
		initInputBar();
		loadActiveDetail();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Reloaded on every resume so a login or logout in another screen is seen by the sign-up
		// check.
		this.currentUser = app.getLoginUser();

	}

	/**
	 * Reached from the share icon through onClick; sharing is offered only when the user is not
	 * blocked.
	 */
	@Override
	public void ringhtClick() {
		if (!this.isBlocked) {
			this.showShareDialog();
		}
	}

}
