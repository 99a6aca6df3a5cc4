/*
 * Shows the home page of a club the user has joined: a post list whose adapter also receives a
 * header view holding the club's details, a two-page sliding grid of action tiles and a featured
 * talk entry. onCreate reads the intent in initData before building the views in initViews.
 * onResume and onRestart then load club info and posts through ClubApi, passing handler objects
 * that take this activity. shetuanInfo, myPower, talkBean, isLoadingEnd and the badge counts are
 * only read in this class, so their values come from code outside it. updateActionMenu gives each
 * second-page tile its role as an integer tag, and onClick dispatches on view id and then on that
 * tag; until shetuanInfo is present, every click only shows a toast.
 */
package com.caltenia.club.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.caltenia.club.R;
import com.caltenia.club.adapter.DongtaiAdapter;
import com.caltenia.club.api.ActionAPi;
import com.caltenia.club.api.ActionAPi.MyActionType;
import com.caltenia.club.api.ActionAPi.MyObjType;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.apply.RedpointRecordDao;
import com.caltenia.club.lib.base.BaseForCropActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.AbFileUtil;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.custom.XRoundImageView;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.lib.view.sliding.AbSlidingPlayView;
import com.caltenia.club.model.DongtaiListBean;
import com.caltenia.club.model.DongtaiListBean.DongtaiBean;
import com.caltenia.club.model.GanHuoListBean;
import com.caltenia.club.model.MyPowerBean;
import com.caltenia.club.model.ShetuanInfoBean;
import com.caltenia.club.model.StrPosItemBean;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 已加入社团信息页面
 */

@SuppressLint({ "InflateParams", "CutPasteId" })
public class ClubHasjoinActivity extends BaseForCropActivity {

	public static boolean needRefresh = false;

	private String logTag = "ClubHasjoinActivity";

	private ImageView btnBack = null;
	TextView btnRefresh;

	// Passed to DongtaiAdapter in initViews. After initViews it always holds at least the
	// placeholder entry added there, so the size check in onResume never sees an empty list once
	// the views exist.
	ArrayList<DongtaiListBean.DongtaiBean> dongtaiList = null;
	ArrayList<DongtaiListBean.DongtaiBean> dongtaiCache = null;
	RefreshLayout refreshLayout = null;

	private ImageView btnPublish = null;

	private ListView listView = null;
	DongtaiAdapter adapter = null;

	ShetuanInfoBean.InfoBean shetuanInfo;

	// Page number sent to getShetuanPosts. refreshDongtaiList resets it to 1, and loadMoreDongtai
	// raises it before each request.
	int page = 1;
	String userId = "";
	String shetuanId = "0";

	// When true, refreshDongtaiList and loadMoreDongtai send no post requests. This class never
	// assigns it.
	boolean isLoadingEnd = false;
	AbHttpUtils httpUtils;
	private ImageLoader imageLoader;
	DisplayImageOptions logoOptions;
	// Creator's id from the intent. Appending "" turns a missing extra into the text "null" rather
	// than null, so equals() calls on it are never made on null. Comparing it with userId selects
	// creator-only behaviour.
	String createUserId = "";
	
	private LinearLayout emptyItem;
	private TextView nameText;
	private TextView numberText;
	private TextView integralText;
	private ImageView identifyIcon;
	private TextView identifyText;
	XRoundImageView talkCover;
	TextView talkTitle;
	ImageView likeIcon;
	TextView likeCount;
	private LinearLayout likeButton;
	private LinearLayout talkItem;
	GanHuoListBean.GanHuoBean talkBean;
	private DisplayImageOptions talkImageOptions;
	// Set by onClick just before showQuitDialog, which picks the dialog message from it.
	int pendingAction = -1; // 0 - 申请退出 1 - 解散社团 2 - 已经申请解散，是否取消？

	private RelativeLayout headerContainer;

	// Read by shareShetuan: while false, a fixed fallback image is shared instead of the club
	// logo. This class never sets it.
	boolean logoLoaded = false;
	private boolean hasJoined;
	private LinearLayout certifyItem;

	private ImageView headerBgImage;
	private RelativeLayout headerOverlay;

	// 我的权限
	MyPowerBean myPower;

	// 滚动播放管理
	private AbSlidingPlayView bannerView;// 轮播图片的使用
	private AbRoundImageView logoView;

	// 社团管理
	private LinearLayout notifyItem;
	private ImageView notifyIcon;
	private ImageView notifyBadge;
	private TextView notifyText;

	private LinearLayout contactsItem;
	private ImageView contactsIcon;
	private ImageView contactsBadge;
	private TextView contactsText;

	private LinearLayout activityItem;
	private ImageView activityIcon;
	private ImageView activityBadge;
	private TextView activityText;

	private LinearLayout sponsorItem;
	private ImageView sponsorIcon;
	private TextView sponsorText;

	private LinearLayout jifenItem;
	private ImageView jifenIcon;
	private ImageView jifenBadge;
	private TextView jifenText;

	private LinearLayout photosItem;
	private ImageView photosIcon;
	private ImageView photosBadge;
	private TextView photosText;

	private LinearLayout powerItem;
	private ImageView powerIcon;
	private ImageView powerBadge;
	private TextView powerText;

	private LinearLayout shareItem;

	private LinearLayout settingItem;
	private ImageView settingIcon;
	private ImageView settingArrow;
	private TextView settingText;

	private LinearLayout structureItem;
	private ImageView structureIcon;
	private ImageView structureBadge;
	private TextView structureText;

	private LinearLayout transferItem;
	private ImageView transferIcon;
	private ImageView transferArrow;
	private TextView transferText;

	private LinearLayout disbandItem;
	private ImageView disbandIcon;
	TextView disbandText;

	private LinearLayout extraItemA;
	private ImageView extraIconA;
	private ImageView extraBadgeA;
	private TextView extraTextA;

	private LinearLayout extraItemB;
	private ImageView extraIconB;
	private ImageView extraBadgeB;
	private TextView extraTextB;

	private LinearLayout extraItemC;
	private ImageView extraIconC;
	private TextView extraTextC;
	// Clears red-dot records. It is created in initData only when the club id is present, so the
	// onClick handlers create it again if it is still null.
	RedpointRecordDao actionRecorder;

	// Unread counts read by updateBadges; any value above zero shows the matching red dot.
	int noticeCount;
	int contactsCount;
	int activityCount;
	int jifenCount;
	int powerCount;
	int structureCount;

	// Builds the header, the sliding tile pages and the list, and attaches the listeners. It must
	// run after initData, because DongtaiAdapter receives userId and talkImageOptions, both of
	// which initData assigns.
	@SuppressLint("ClickableViewAccessibility")
	private void initViews() {
		btnBack = (ImageView) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);

		btnPublish = (ImageView) findViewById(R.id.btn_publish);
		btnPublish.setOnClickListener(this);

		refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
				R.color.swiperefresh_color2, R.color.swiperefresh_color1,
				R.color.swiperefresh_color4);

		// Pull-to-refresh and load-more are handled by separate listener classes that each take
		// this activity.
		refreshLayout.setOnRefreshListener(new ClubHasjoinRefreshListener(this));
		refreshLayout.setOnLoadListener(new ClubHasjoinLoadListener(this));

		listView = (ListView) findViewById(R.id.listView);

		dongtaiList = new ArrayList<DongtaiListBean.DongtaiBean>();
		dongtaiCache = new ArrayList<DongtaiListBean.DongtaiBean>();

		// 列表首项占位，对应头部视图
		DongtaiListBean.DongtaiBean bean = new DongtaiListBean().new DongtaiBean();
		// Added before the adapter is built, so the first entry the adapter receives is this
		// placeholder.
		bean.setId(1);
		dongtaiList.add(bean);

		View headerView = inflater.inflate(R.layout.club_header2, null);
		// 添加的是基本信息
		certifyItem = (LinearLayout) headerView.findViewById(R.id.ll_certify);
		headerBgImage = (ImageView) headerView
				.findViewById(R.id.iv_shetuan_bg_image);
		headerOverlay = (RelativeLayout) headerView
				.findViewById(R.id.rl_header_overlay);
		headerOverlay.setBackgroundColor(Color.rgb(0, 0, 0));
		// Alpha 128 of 255 gives a roughly half-transparent black overlay. mutate() keeps the
		// alpha change from reaching other users of the same background drawable.
		headerOverlay.getBackground().mutate().setAlpha(128);

		// The header height keeps a 1.875:1 ratio to the screen width; for example, 720 px wide
		// gives 384 px tall.
		int screenw = this.getDisplayMetrics().displayWidth;
		LinearLayout.LayoutParams headerLP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (screenw / 1.875));

		// Four tiles share one row, each 8/9 as tall as it is wide. On a 720 px screen that is 180
		// by 160, so the two-row banner is 320 px and the background image is 320 px plus 165 dp.
		int itemW = screenw / 4;
		int itemH = (int) (itemW * 8.0 / 9.0);
		RelativeLayout.LayoutParams sliderPlayLayout = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, itemH * 2);
		RelativeLayout.LayoutParams jdLayout = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, itemH * 2
						+ AbViewUtil.dip2px(this, 165));
		jdLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		jdLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		headerBgImage.setLayoutParams(jdLayout);
		// Places the tile banner directly under the dark overlay inside the header's
		// RelativeLayout.
		sliderPlayLayout.addRule(RelativeLayout.BELOW,
				R.id.rl_header_overlay);
		LinearLayout.LayoutParams itemLP = new LinearLayout.LayoutParams(itemW,
				itemH);
		int avatarSize = AbViewUtil.dip2px(this, 76);
		RelativeLayout.LayoutParams avatarLP = new RelativeLayout.LayoutParams(avatarSize,
				avatarSize);
		avatarLP.addRule(RelativeLayout.CENTER_VERTICAL);
		avatarLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		avatarLP.setMargins(AbViewUtil.dip2px(context, 8), 0, 0, 0);
		logoView = (AbRoundImageView) headerView
				.findViewById(R.id.data_head_logo);
		logoView.setLayoutParams(avatarLP);
		
		// 基本信息
		nameText = (TextView) headerView
				.findViewById(R.id.club_info_name);
		identifyIcon = (ImageView) headerView.findViewById(R.id.club_info_shenhe_icon);
		identifyText = (TextView) headerView.findViewById(R.id.club_info_shenhe_text);
		nameText = (TextView) headerView
				.findViewById(R.id.club_info_name);
		numberText = (TextView) headerView
				.findViewById(R.id.club_info_tid);
		integralText = (TextView) headerView
				.findViewById(R.id.club_info_integral);
		
		bannerView = (AbSlidingPlayView) headerView
				.findViewById(R.id.vp_intro);
		bannerView.setDisplayImage(AbFileUtil
				.getBitmapFormSrc("image/play_hide1.png"));
		bannerView.setHideImage(AbFileUtil
				.getBitmapFormSrc("image/play_hide2.png"));
		bannerView.setBackgroundColor(Color.rgb(255, 255, 255));
		// Alpha 102 of 255 gives the banner a white background at about 40 percent opacity.
		bannerView.getBackground().mutate().setAlpha(102);
		bannerView.setLayoutParams(sliderPlayLayout);
		int screenWidth = this.getDisplayMetrics().displayWidth;
		// Indicator height scales with the screen width: 8 px at 720 px wide, 12 px at 1080.
		bannerView.setPointHeight(screenWidth * 8 / 720);
		bannerView.getViewPager().setOnTouchListener(
				new ClubHasjoinTouchListener(this));

		View page1 = inflater.inflate(R.layout.club_page1, null);
		View page2 = inflater.inflate(R.layout.club_page2, null);

		// Page order matters: the first view added holds tiles item_a to item_h, and the second
		// holds the role-dependent tiles ending in _v2.
		bannerView.addView(page1);
		bannerView.addView(page2);

		notifyItem = (LinearLayout) page1.findViewById(R.id.item_a);
		notifyItem.setLayoutParams(itemLP);
		notifyItem.setOnClickListener(this);
		notifyIcon = (ImageView) page1.findViewById(R.id.item_icon_a);
		notifyBadge = (ImageView) page1.findViewById(R.id.item_red_point_a);
		notifyText = (TextView) page1.findViewById(R.id.item_text_a);

		contactsItem = (LinearLayout) page1.findViewById(R.id.item_b);
		contactsItem.setLayoutParams(itemLP);
		contactsItem.setOnClickListener(this);
		contactsIcon = (ImageView) page1.findViewById(R.id.item_icon_b);
		contactsText = (TextView) page1.findViewById(R.id.item_text_b);
		contactsBadge = (ImageView) page1.findViewById(R.id.item_red_point_b);

		activityItem = (LinearLayout) page1.findViewById(R.id.item_c);
		activityItem.setOnClickListener(this);
		activityItem.setLayoutParams(itemLP);
		activityIcon = (ImageView) page1.findViewById(R.id.item_icon_c);
		activityBadge = (ImageView) page1.findViewById(R.id.item_red_point_c);
		activityText = (TextView) page1.findViewById(R.id.item_text_c);

		sponsorItem = (LinearLayout) page1.findViewById(R.id.item_d);
		sponsorItem.setOnClickListener(this);
		sponsorItem.setLayoutParams(itemLP);
		sponsorIcon = (ImageView) page1.findViewById(R.id.item_icon_d);
		sponsorText = (TextView) page1.findViewById(R.id.item_text_d);

		jifenItem = (LinearLayout) page1.findViewById(R.id.item_e);
		jifenItem.setOnClickListener(this);
		jifenItem.setLayoutParams(itemLP);
		jifenIcon = (ImageView) page1.findViewById(R.id.item_icon_e);
		jifenBadge = (ImageView) page1.findViewById(R.id.item_red_point_e);
		jifenText = (TextView) page1.findViewById(R.id.item_text_e);

		photosItem = (LinearLayout) page1.findViewById(R.id.item_f);
		photosItem.setOnClickListener(this);
		photosItem.setLayoutParams(itemLP);
		photosIcon = (ImageView) page1.findViewById(R.id.item_icon_f);
		photosBadge = (ImageView) page1.findViewById(R.id.item_red_point_f);
		photosText = (TextView) page1.findViewById(R.id.item_text_f);

		// The power tile's view id may be changed later by updateActionMenu, and that change
		// alters which onClick case handles it.
		powerItem = (LinearLayout) page1.findViewById(R.id.item_g);
		powerIcon = (ImageView) page1.findViewById(R.id.item_icon_g);
		powerBadge = (ImageView) page1.findViewById(R.id.item_red_point_g);
		powerText = (TextView) page1.findViewById(R.id.item_text_g);

		powerItem.setOnClickListener(this);
		powerItem.setLayoutParams(itemLP);

		shareItem = (LinearLayout) page1.findViewById(R.id.item_h);
		shareItem.setOnClickListener(this);
		shareItem.setLayoutParams(itemLP);

		settingItem = (LinearLayout) page2.findViewById(R.id.item_a_v2);
		settingIcon = (ImageView) page2.findViewById(R.id.item_icon_a_v2);
		settingArrow = (ImageView) page2.findViewById(R.id.item_arrow_a);
		settingText = (TextView) page2.findViewById(R.id.item_text_a_v2);
		// On every page-two tile, setClickable(false) comes after setOnClickListener, because
		// setting a listener makes a view clickable again. The tiles stay inert until
		// updateActionMenu enables them for the user's role.
		settingItem.setLayoutParams(itemLP);
		settingItem.setOnClickListener(this);
		settingItem.setClickable(false);

		structureItem = (LinearLayout) page2.findViewById(R.id.item_b_v2);
		structureIcon = (ImageView) page2.findViewById(R.id.item_icon_b_v2);
		structureBadge = (ImageView) page2.findViewById(R.id.item_red_point_b_v2);
		structureText = (TextView) page2.findViewById(R.id.item_text_b_v2);
		structureItem.setLayoutParams(itemLP);
		structureItem.setOnClickListener(this);
		structureItem.setClickable(false);

		transferItem = (LinearLayout) page2.findViewById(R.id.item_c_v2);
		transferIcon = (ImageView) page2.findViewById(R.id.item_icon_c_v2);
		transferArrow = (ImageView) page2.findViewById(R.id.item_arrow_c);
		transferText = (TextView) page2.findViewById(R.id.item_text_c_v2);
		transferItem.setLayoutParams(itemLP);
		transferItem.setOnClickListener(this);
		transferItem.setClickable(false);

		disbandItem = (LinearLayout) page2.findViewById(R.id.item_d_v2);
		disbandIcon = (ImageView) page2.findViewById(R.id.item_icon_d_v2);
		disbandText = (TextView) page2.findViewById(R.id.item_text_d_v2);
		disbandItem.setLayoutParams(itemLP);
		disbandItem.setOnClickListener(this);
		disbandItem.setClickable(false);

		extraItemA = (LinearLayout) page2.findViewById(R.id.item_f_v2);
		extraIconA = (ImageView) page2.findViewById(R.id.item_icon_f_v2);
		extraBadgeA = (ImageView) page2.findViewById(R.id.item_red_point_f_v2);
		extraTextA = (TextView) page2.findViewById(R.id.item_text_f_v2);
		extraItemA.setLayoutParams(itemLP);
		extraItemA.setOnClickListener(this);
		extraItemA.setClickable(false);

		extraItemB = (LinearLayout) page2.findViewById(R.id.item_g_v2);
		extraIconB = (ImageView) page2.findViewById(R.id.item_icon_g_v2);
		extraBadgeB = (ImageView) page2.findViewById(R.id.item_red_point_g_v2);
		extraTextB = (TextView) page2.findViewById(R.id.item_text_g_v2);
		extraItemB.setLayoutParams(itemLP);
		extraItemB.setOnClickListener(this);
		extraItemB.setClickable(false);

		extraItemC = (LinearLayout) page2.findViewById(R.id.item_h_v2);
		extraIconC = (ImageView) page2.findViewById(R.id.item_icon_h_v2);
		extraTextC = (TextView) page2.findViewById(R.id.item_text_h_v2);
		extraItemC.setLayoutParams(itemLP);
		extraItemC.setOnClickListener(this);
		extraItemC.setClickable(false);
		
		// 空视图
		emptyItem = (LinearLayout) page2.findViewById(R.id.item_empty);
		// The empty slot gets the same size as a tile so the second page's grid stays aligned.
		emptyItem.setLayoutParams(itemLP);
		
		headerContainer = (RelativeLayout) headerView
				.findViewById(R.id.rl_header_v2);
		headerContainer.setLayoutParams(headerLP);
		
		// 干货
		talkItem = (LinearLayout) headerView.findViewById(R.id.ll_talk);
		talkItem.setOnClickListener(this);
		
		likeIcon = (ImageView) headerView.findViewById(R.id.iv_like);
		
		talkCover = (XRoundImageView) headerView.findViewById(R.id.subject_cover);
		// Rounds all four corners of the talk cover by 6 dp.
		talkCover.setCornerRadiiDP(6.0f, 6.0f, 6.0f, 6.0f);
		talkCover.setOnClickListener(this);
		
		talkTitle = (TextView) headerView.findViewById(R.id.subject_title);
		
		likeButton = (LinearLayout) headerView.findViewById(R.id.ll_like);
		likeButton.setOnClickListener(this);
		
		likeCount = (TextView) headerView.findViewById(R.id.tv_like_count);
		
		// The adapter receives the header view together with the list whose first entry is the
		// placeholder.
		adapter = new DongtaiAdapter(ClubHasjoinActivity.this, userId,
				dongtaiList, inflater, getImageLoader(), talkImageOptions,
				options, app.getHttpUtils(), headerView);

		btnRefresh = (TextView) findViewById(R.id.btn_refresh);
		btnRefresh.setOnClickListener(this);

		// The adapter is attached last, after every header child has been looked up and sized.
		listView.setAdapter(adapter);

	}

	// Reads the intent extras and prepares shared helpers. With a blank shetuan_id it calls
	// finish(), which only schedules closing, so onCreate still goes on to initViews afterwards.
	private void initData() {
		hasJoined = getIntent().getBooleanExtra("has_join", false);

		shetuanId = getIntent().getStringExtra("shetuan_id");

		if (StringUtils.isEmpty2(shetuanId)) {
			finish();
		} else {

			createUserId = getIntent().getStringExtra("create_user_id") + "";

			// Stores the id in preferences so that loadShetuanInfo can fall back on it when
			// shetuanId is blank.
			SharedPreferencesUtil.saveStr(ClubHasjoinActivity.this,
					"shetuan_id", shetuanId);

			showProgressDialog();

			// userId stays empty when there is no user or the user's id is -1. exitIfNotLoggedIn
			// and refreshShetuanInfo test for that empty value.
			if (user != null && user.getUser_id() != -1) {
				userId = user.getUser_id() + "";
			} else {
				userId = "";
			}

			httpUtils = app.getHttpUtils();
			imageLoader = getImageLoader();

			// Every load state of a talk image shows the same placeholder. IN_SAMPLE_POWER_OF_2
			// decodes at a power-of-two reduced size, and RGB_565 uses 2 bytes per pixel instead
			// of 4, which keeps memory use down.
			talkImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.pic_default_picarticle)
					.showImageForEmptyUri(R.drawable.pic_default_picarticle)
					.showImageOnFail(R.drawable.pic_default_picarticle)
					.cacheInMemory(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			
			actionRecorder = new RedpointRecordDao(this);
			if (user != null) {
				// On entry, clears several record types for this user, scoped to this club; the
				// type codes are passed as one comma-separated string.
				actionRecorder.clearRecords(user.getUser_id() + "", "4,5,8,9,24",
						"shetuan_id", shetuanId);
			}

		}
	}

	/**
	 * 刷新社团信息
	 */
	final void refreshShetuanInfo() {

		logoOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.pic_default_position)
				.showImageForEmptyUri(R.drawable.pic_default_position)
				.showImageOnFail(R.drawable.pic_default_position)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		shetuanId = shetuanInfo.getShetuan_id() + "";

		DisplayImageOptions logoOptions2 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// 显示Logo
		imageLoader.displayImage(shetuanInfo.getLogo() + "", logoView,
				logoOptions2, new ClubHasjoinImageLoadListener(this));
		
		integralText.setText(" " + shetuanInfo.getIntegral());

		// The club number shown is the id plus 100000; for example, id 42 is shown as 100042.
		numberText.setText("社团号：" + (shetuanInfo.getShetuan_id() + 100000));

		nameText.setText(shetuanInfo.getName() + "");
		if (shetuanInfo.getIdentify_status() == 1) {
			identifyIcon.setImageResource(R.drawable.club_info_shenhe_pass_icon);
			identifyText.setText("已认证");
			identifyText.setTextColor(getResources().getColor(
					R.color.green_text_color));
		} else { 
			identifyIcon.setImageResource(R.drawable.club_info_shenhe_none_icon);
			identifyText.setText("未认证");
			identifyText.setTextColor(getResources().getColor(R.color.red));
			// Only the creator sees the uncertified badge animate, presumably as a prompt to
			// apply.
			if(createUserId.equals(userId)) {
				Animation anim = AnimationUtils.loadAnimation(this, R.anim.club_certify_alpha);
				identifyIcon.startAnimation(anim);
				identifyText.startAnimation(anim);
			}
		}

		// Membership and permissions are requested only for a logged-in user whose id is not "-1".
		if (!StringUtils.isEmpty(userId)
				&& !userId.equals("-1")) {
			loadMemberStatus();
		}

		// Only the creator of an uncertified club gets a clickable certify entry. Every other
		// combination leaves it not clickable, whatever the status value.
		if (createUserId.equals(userId)) {
			if (shetuanInfo.getIdentify_status() != 1) {
				certifyItem.setOnClickListener(this);
				certifyItem.setClickable(true);
			} else {
				certifyItem.setClickable(false);
			}
		} else {
			if (shetuanInfo.getIdentify_status() != 1
					|| shetuanInfo.getIdentify_status() == -1
					|| shetuanInfo.getIdentify_status() == 2) {
				// 不是创建者时认证入口不可点击
				certifyItem.setClickable(false);
			} else {
				certifyItem.setClickable(false);
			}
		}
	}

	/**
	 * 如果未登录,带往登陆页面并关闭当前页面
	 */
	private void exitIfNotLoggedIn() {
		if (StringUtils.isEmpty2(userId)) {
			app.toLogin(this);
			finish();
		}
	}

	/*
	 * 权限变更
	 */
	final void updateActionMenu() {

		if (user != null && user.getUser_id() > 0
				&& createUserId.equals(user.getUser_id() + "")) { // 如果我是社长

			// 权限管理
			powerText.setText("权限审核");
			powerIcon.setImageResource(R.drawable.club_manage_icon8);
			// 设置管理
			settingIcon.setImageResource(R.drawable.club_manage_icon3);
			settingText.setText("基本设置");
			settingItem.setClickable(true);
			// Tag 82171 makes onClick open the basic-settings editor, for request code 1090.
			settingItem.setTag(82171);

			// 架构管理
			structureIcon.setImageResource(R.drawable.club_manage_icon2);
			structureText.setText("架构修改");
			structureItem.setClickable(true);
			// Tag 82173 makes onClick open the structure editor, for request code 1089.
			structureItem.setTag(82173);

			// 转让社团
			transferIcon.setImageResource(R.drawable.club_manage_icon11);
			transferText.setText("转让社团");
			transferItem.setClickable(true);
			// Tag 82175 makes onClick open the contacts page in transfer mode.
			transferItem.setTag(82175);

			// 解散社团
			if (shetuanInfo != null && shetuanInfo.getIs_over() == 1) {
				disbandText.setText("取消解散");
			} else {
				disbandText.setText("解散社团");
			}
			disbandIcon.setImageResource(R.drawable.club_manage_icon4);
			disbandItem.setClickable(true);
			disbandItem.setTag(82176);

		} else if (myPower == null) { // 游客
			// 设置管理
			settingIcon.setImageResource(R.drawable.club_manage_icon7);
			settingText.setText("社团信息");
			settingItem.setClickable(true);
			// Tag 82172 opens the read-only club info page; tag 82177 sets up the quit
			// confirmation.
			settingItem.setTag(82172);

			// 架构管理
			structureIcon.setImageResource(R.drawable.club_manage_icon1);
			structureText.setText("退出社团");
			structureItem.setClickable(true);
			structureItem.setTag(82177);

			transferItem.setClickable(false);
			disbandItem.setClickable(false);
			extraItemA.setClickable(false);
			extraItemB.setClickable(false);
			extraItemC.setClickable(false);

		} else { // 会员以上

			if (user.getUser_id() > 0) {

				powerIcon.setImageResource(R.drawable.club_manage_icon6);
				powerText.setText("权限申请");

				settingIcon.setImageResource(R.drawable.club_manage_icon7);
				settingText.setText("社团信息");
				settingItem.setClickable(true);
				settingItem.setTag(82172);

				// When check_pre is 3, the structure tile and the power tile swap roles. Their
				// view ids are swapped with setId so that onClick routes each of them to the
				// other's case.
				if (myPower.getCheck_pre() == 3) {
					// 代表权限申请变为权限审核
					structureIcon.setImageResource(R.drawable.club_manage_icon6);
					structureText.setText("权限申请");
					structureItem.setClickable(true);
					// With id item_g, this tile is handled by onClick's item_g case, which opens
					// the permission-apply page for anyone who is not the creator.
					structureItem.setId(R.id.item_g);

					powerIcon.setImageResource(R.drawable.club_manage_icon8);
					powerText.setText("权限审核");
					powerItem.setTag(82178);
					// With id item_b_v2, the page-one power tile goes through the tag switch,
					// where 82178 opens the review page.
					powerItem.setId(R.id.item_b_v2);

					// 退出社团
					transferIcon.setImageResource(R.drawable.club_manage_icon1);
					transferText.setText("退出社团");
					transferItem.setClickable(true);
					transferItem.setTag(82177);

					disbandItem.setClickable(false);
					extraItemA.setClickable(false);
					extraItemB.setClickable(false);
					extraItemC.setClickable(false);
				}
				else {
					// 退出社团
					structureIcon.setImageResource(R.drawable.club_manage_icon1);
					structureText.setText("退出社团");
					structureItem.setClickable(true);
					structureItem.setTag(82177);

					transferItem.setClickable(false);
					disbandItem.setClickable(false);
					extraItemA.setClickable(false);
					extraItemB.setClickable(false);
					extraItemC.setClickable(false);
				}
			}
		}
		// Runs after the role is applied, because which badge it updates depends on the same
		// creator and check_pre tests.
		updateBadges();
	}

	// Shows or hides each red dot by its count. The power badge is touched only for the creator or
	// for a member whose check_pre is 3; otherwise it is left as it was. For a non-creator with
	// check_pre 3, structureCount also drives the power badge, and it wins because it runs second.
	// For example, powerCount 0 with structureCount 2 first hides the badge and then shows it
	// again.
	final void updateBadges() {
		// 通知公告
		if (noticeCount > 0) {
			notifyBadge.setVisibility(View.VISIBLE);
		} else {
			notifyBadge.setVisibility(View.GONE);
		}

		// 通讯录
		if (contactsCount > 0) {
			contactsBadge.setVisibility(View.VISIBLE);
		} else {
			contactsBadge.setVisibility(View.GONE);
		}

		// 社团活动
		if (activityCount > 0) {
			activityBadge.setVisibility(View.VISIBLE);
		} else {
			activityBadge.setVisibility(View.GONE);
		}

		// 社团积分
		if (jifenCount > 0) {
			jifenBadge.setVisibility(View.VISIBLE);
		} else {
			jifenBadge.setVisibility(View.GONE);
		}

		if (powerCount > 0) {
			if (createUserId.equals(userId) || (myPower != null && myPower.getCheck_pre() == 3)) {
				powerBadge.setVisibility(View.VISIBLE);
			}
		} else {
			if (createUserId.equals(userId) || (myPower != null && myPower.getCheck_pre() == 3)) {
				powerBadge.setVisibility(View.GONE);
			}
		}


		if (structureCount > 0) {
			if (!createUserId.equals(userId) && myPower != null && myPower.getCheck_pre() == 3) {
				powerBadge.setVisibility(View.VISIBLE);
			} else {
				structureBadge.setVisibility(View.VISIBLE);
			}
		} else {
			if (!createUserId.equals(userId) && myPower != null && myPower.getCheck_pre() == 3) {
				powerBadge.setVisibility(View.GONE);
			} else {
				structureBadge.setVisibility(View.GONE);
			}
		}
	}

	CustomDialog quitDialog;

	private View quitDialogView;

	private TextView quitDialogText;

	/**
	 * 显示确认退出的对话框
	 */
	private void showQuitDialog() {
		// The view is inflated once and kept. Later calls only change the message text.
		if (quitDialogView == null) {

			quitDialogView = inflater.inflate(R.layout.club_quit_dialog, null);

			quitDialogText = (TextView) quitDialogView
					.findViewById(R.id.msg_dialog);
		}

		// If pendingAction has any value other than 0, 1 or 2, the previous message stays in
		// place.
		switch (pendingAction) {
		case 0:
			quitDialogText.setText("是否确认申请退出社团！");
			break;
		case 2:
			quitDialogText.setText("确认取消解散社团吗？");
			break;
		case 1:
			if (shetuanInfo.getIs_over() == 0) {

				quitDialogText.setText("确认解散社团（将在48小时后解散）吗？");
			} else {
				quitDialogText.setText("确认取消解散社团吗？");
			}
			break;
		}

		// The dialog and its button listeners are built on the first call only, so the same
		// listener objects serve every later action.
		if (quitDialog == null) {

			quitDialog = new CustomDialog(this, R.style.CustomDialog,
					quitDialogView);
			quitDialog.setCancelable(true);

			quitDialogView.findViewById(R.id.dialog_yes)
					.setOnClickListener(new ClubHasjoinApplyClickListener(this));

			quitDialogView.findViewById(R.id.club_quit_cancel_btn)
					.setOnClickListener(
							new ClubHasjoinDismissClickListener(this));
		}

		quitDialog.show();
	}

	CustomDialog featureDialog;

	private View featureDialogView;

	/**
	 * 显示联盟提示
	 */
	private void showFeatureLockedDialog() {
		if (featureDialogView == null) {

			featureDialogView = inflater.inflate(R.layout.feature_locked_club,
					null);

			TextView tv_msg_dialog = (TextView) featureDialogView
					.findViewById(R.id.msg_dialog);
			tv_msg_dialog
					.setText("社团联盟是官方社团，只用于展示。\n要体验此功能。请加入社团或者创建社团");
		}

		if (featureDialog == null) {

			featureDialog = new CustomDialog(this, R.style.CustomDialog,
					featureDialogView);
			featureDialog.setCancelable(true);

			featureDialogView.findViewById(R.id.dialog_yes).setOnClickListener(
					new ClubHasjoinCancelClickListener(this));
		}

		featureDialog.show();
	}

	/**
	 * 加载自己在社团的状态
	 */
	private void loadMemberStatus() {
		ClubApi.getMyPower(httpUtils, shetuanId, userId, new MyPowerResponseHandler(
				this));
	}

	// Falls back on the id stored in preferences when shetuanId is blank, then requests the club
	// home data for this user.
	private void loadShetuanInfo() {

		if (StringUtils.isEmpty2(shetuanId)) {
			shetuanId = SharedPreferencesUtil.getStr(
					ClubHasjoinActivity.this, "shetuan_id", "");
		}

		// 加载社团信息
		ClubApi.getShetuanHome(httpUtils, userId, shetuanId,
				new ClubInfoResponseHandler(this));
	}

	/**
	 * 分享跳转
	 */
	private void shareShetuan() {

		// The share SDK is initialised on every share, before a new OnekeyShare is built.
		ShareSDK.initSDK(this);
		// 分享
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(shetuanInfo.getName() + "");

		// Decides the share text from the creator id in shetuanInfo, not from the createUserId
		// intent extra used elsewhere.
		if (shetuanInfo.getCreate_user_id().equals(userId)) {
			oks.setTitleUrl("http://www.app-host.example/shetuantest/index.php/share/shetuan_info/shetuan_id/"
					+ shetuanId + "/share_from/1");
			oks.setText("我在社团宝APP上创建了" + shetuanInfo.getName() + "，大家赶紧加入吧！");
			// Uses the fixed fallback image when the logo is empty or has not finished loading.
			if (StringUtils.isEmpty2(shetuanInfo.getLogo() + "")
					|| !logoLoaded) {
				oks.setImageUrl("http://203.0.113.19/logo.png");
			} else {
				oks.setImageUrl(shetuanInfo.getLogo() + "");
			}
			oks.setUrl("http://www.app-host.example/shetuantest/index.php/share/shetuan_info/shetuan_id/"
					+ shetuanId + "/share_from/1");
			oks.setComment("我在社团宝APP上创建了" + shetuanInfo.getName() + "，大家赶紧加入吧！");
		} else {
			oks.setTitleUrl("http://www.app-host.example/shetuantest/index.php/share/shetuan_info/shetuan_id/"
					+ shetuanId + "/share_from/1");
			oks.setText("我在社团宝APP上参加了" + shetuanInfo.getName() + " 社团，大家赶紧加入吧！");
			if (StringUtils.isEmpty2(shetuanInfo.getLogo() + "")
					|| !logoLoaded) {
				oks.setImageUrl("http://203.0.113.19/logo.png");
			} else {
				oks.setImageUrl(shetuanInfo.getLogo() + "");
			}
			oks.setUrl("http://www.app-host.example/shetuantest/index.php/share/shetuan_info/shetuan_id/"
					+ shetuanId + "/share_from/1");
			oks.setComment("我在社团宝APP上参加了" + shetuanInfo.getName() + " 社团，大家赶紧加入吧！");
		}
		oks.setSite("社团宝");
		oks.setSiteUrl("http://www.app-host.example/shetuantest/index.php/shetuan/shetuan_info/shetuan_id/"
				+ shetuanId + "/share_from/1");
		oks.show(ClubHasjoinActivity.this, userId,
				"3", httpUtils);
	}

	private void refreshUi() {
		// Posts the load task to the UI thread; the task is a separate class that takes this
		// activity.
		runOnUiThread(new ClubHasjoinLoadDataTask(this));
	}

	@Override
	public void OnCropFail(String arg0) {
		LogUtil.debugD("error=" + arg0);
	}

	@Override
	public void OnCropSuccess(String arg0) {

	}

	/**
	 * 获取社团动态并更新UI
	 */
	public void refreshDongtaiList() {

		if (!StringUtils.isEmpty2(shetuanId)) {
			if (shetuanInfo == null) {
				loadShetuanInfo();
			} else if (!isLoadingEnd) {
				refreshLayout.setLoadMoreEnable(true);
				page = 1;
				ClubApi.getShetuanPosts(httpUtils, shetuanId, page + "", userId,
						new DongtaiListResponseHandler(ClubHasjoinActivity.this,
								page));
			}
		} else {
			loadShetuanInfo();
		}
	}

	// Does nothing once isLoadingEnd is true. The handler receives the page number that was
	// requested.
	public void loadMoreDongtai() {
		if (!isLoadingEnd) {
			// The page number advances before the request; the handler steps it back if the
			// request fails.
			page++;
			ClubApi.getShetuanPosts(httpUtils, shetuanId, page + "", userId,
					new DongtaiListResponseHandler(ClubHasjoinActivity.this,
							page));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1088:
				refreshDongtaiList();
				break;
			case 1087:
				loadMemberStatus();
				break;
			case 8211:

				boolean zan = data.getBooleanExtra("zan", false);
				boolean ifSuccess = data.getBooleanExtra("ifSuccess", false);
				if (ifSuccess) {
					// The count changes only when the local flag disagrees, so a repeated result
					// cannot count twice; for example, 4 likes becomes 5 only if has_like was 0.
					if (zan) {
						likeIcon.setImageResource(R.drawable.like_red);
						likeCount.setTextColor(getResources()
								.getColor(R.color.red_text));
						if (talkBean.getHas_like() == 0) {
							talkBean.setHas_like(1);
							talkBean.setLike_num(talkBean.getLike_num() + 1);
							likeCount.setText(talkBean.getLike_num() + "");
						}
					} else {
						likeIcon.setImageResource(R.drawable.club_list_unlike);
						likeCount
								.setTextColor(getResources().getColor(R.color.grey));
						if (talkBean.getHas_like() == 1) {
							talkBean.setHas_like(0);
							// Unliking from 3 shows 2. Unliking from 1 or less stores 0 and shows
							// a text label in place of a number.
							if (talkBean.getLike_num() > 1) {
								talkBean.setLike_num(talkBean.getLike_num() - 1);
								likeCount.setText(talkBean.getLike_num() + "");
							} else {
								talkBean.setLike_num(0);
								likeCount.setText("点赞");
							}
						}
					}
				}
				break;
			case 1086:
				SharedPreferencesUtil.saveStr(ClubHasjoinActivity.this,
						"shetuan_id", shetuanId);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {

		// Every click, including back, is refused with a toast until shetuanInfo has been loaded.
		if (shetuanInfo == null) {

			showToast("社团信息，请刷新一下，谢谢");

		} else {

			super.onClick(v);

			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_refresh:
				loadShetuanInfo();
				break;
			case R.id.btn_publish:
				if (user == null) {
					exitIfNotLoggedIn();
				} else {
					Intent intent = new Intent(ClubHasjoinActivity.this,
							FabiaoDongtaiActivity.class);
					intent.putExtra("shetuan_id", shetuanId);
					startActivityForResult(intent, 1088);
				}
				break;

			case R.id.ll_certify: {

				Intent intent = new Intent(this, CertificationActivity.class);
				intent.putExtra("club", true);
				intent.putExtra("shetuan_id", shetuanId);
				this.startActivity(intent);
			}
				break;

			case R.id.item_a: { // 通知公告
				// A blank id or "0" marks a club without these features, so the locked-feature
				// dialog is shown instead.
				if (StringUtils.isEmpty2(shetuanId)
						|| shetuanId.equals("0")) {
					showFeatureLockedDialog();
				} else {
					if (user == null) {
						exitIfNotLoggedIn();
					} else {
						if (actionRecorder == null) {
							actionRecorder = new RedpointRecordDao(this);
						}

						actionRecorder
								.clearRecords(userId, "16",
										"shetuan_id", shetuanId);

						Intent intent = new Intent(ClubHasjoinActivity.this,
								ClubTongzhiActivity.class);

						Bundle bundle = new Bundle();

						// The list returned by getStructure gets a placeholder with id -1 inserted
						// at index 0, unless its first entry already has id -1. Repeated clicks
						// therefore add it only once; for example, [A, B] becomes [-1, A, B], and
						// a second click leaves it unchanged.
						ArrayList<StrPosItemBean> data = shetuanInfo
								.getStructure();
						StrPosItemBean def1 = new StrPosItemBean(
								-1, "部门");
						if (data.size() <= 0) {
							data.add(0, def1);
						} else if (data.get(0).getId() != -1) {
							data.add(0, def1);
						}
						bundle.putSerializable("department", data);

						StrPosItemBean def2 = new StrPosItemBean(
								-1, "职位");
						ArrayList<StrPosItemBean> data2 = shetuanInfo
								.getPosition();
						if (data2.size() <= 0) {
							data2.add(0, def2);
						} else if (data2.get(0).getId() != -1) {
							data2.add(0, def2);
						}
						bundle.putSerializable("job", data2);

						ArrayList<StrPosItemBean> data3 = new ArrayList<StrPosItemBean>();
						data3.clear();

						StrPosItemBean def3 = new StrPosItemBean(
								-1, "性别");
						StrPosItemBean male = new StrPosItemBean(
								0, "男");
						StrPosItemBean female = new StrPosItemBean(
								1, "女");
						data3.add(def3);
						data3.add(male);
						data3.add(female);
						bundle.putSerializable("gender", data3);

						ArrayList<StrPosItemBean> data4 = new ArrayList<StrPosItemBean>();
						data4.clear();
						StrPosItemBean def4 = new StrPosItemBean(
								-1, "年级");
						data4.add(def4);

						// The grade choices are the current year and the five years before it,
						// each with the year as its id, after the -1 placeholder: seven entries in
						// all.
						int year = Calendar.getInstance().get(Calendar.YEAR);
						StrPosItemBean item1 = new StrPosItemBean(year - 5, ""
								+ (year - 5));
						StrPosItemBean item2 = new StrPosItemBean(year - 4, ""
								+ (year - 4));
						StrPosItemBean item3 = new StrPosItemBean(year - 3, ""
								+ (year - 3));
						StrPosItemBean item4 = new StrPosItemBean(year - 2, ""
								+ (year - 2));
						StrPosItemBean item5 = new StrPosItemBean(year - 1, ""
								+ (year - 1));
						StrPosItemBean item6 = new StrPosItemBean(year, ""
								+ (year));

						data4.add(item1);
						data4.add(item2);
						data4.add(item3);
						data4.add(item4);
						data4.add(item5);
						data4.add(item6);

						bundle.putSerializable("grade", data4);

						intent.putExtra("shetuan_id", shetuanId);
						intent.putExtra("create_user_id", createUserId);
						intent.putExtra("shetuan_name",
								shetuanInfo.getName());
						// notice_pre is sent only when permissions have loaded, so the target page
						// must handle its absence.
						if (this.myPower != null) {
							intent.putExtra("notice_pre",
									myPower.getAdd_notice_pre());
						}
						intent.putExtras(bundle);
						startActivity(intent);
					}

				}
				break;
			}
			case R.id.item_b: { // 通讯录
				if (StringUtils.isEmpty2(shetuanId)
						|| shetuanId.equals("0")) {
					showFeatureLockedDialog();
				} else {
					if (user == null) {
						exitIfNotLoggedIn();
					} else {
						if (actionRecorder == null) {
							actionRecorder = new RedpointRecordDao(this);
						}
						actionRecorder.clearRecords(userId, "10", "shetuan_id", shetuanId);
						openContactsPage(false);
					}

				}
				break;
			}
			case R.id.item_c: { // 社团活动
				if (StringUtils.isEmpty2(shetuanId)
						|| shetuanId.equals("0")) {
					showFeatureLockedDialog();
				} else {
					if (user == null) {
						exitIfNotLoggedIn();
					} else {
						if (actionRecorder == null) {
							actionRecorder = new RedpointRecordDao(this);
						}

						actionRecorder
								.clearRecords(userId, "11",
										"shetuan_id", shetuanId);

						Intent intent = new Intent(ClubHasjoinActivity.this,
								ClubHuoDongActivity.class);
						intent.putExtra("shetuan_id", shetuanId);
						intent.putExtra("shetuan_face", shetuanInfo.getLogo()
								+ "");
						intent.putExtra("shetuan_name", shetuanInfo.getName()
								+ "");
						intent.putExtra("create_user_id", createUserId + "");
						intent.putExtra("has_rezheng",
								(shetuanInfo.getIdentify_status() == 1));
						// Without loaded permissions, both permission extras are sent as -1.
						if (myPower == null) {
							intent.putExtra("add_active_pre", -1);
							intent.putExtra("notice_pre", -1);
						} else {
							intent.putExtra("add_active_pre",
									myPower.getAdd_active_pre());
							intent.putExtra("notice_pre",
									myPower.getAdd_notice_pre());
						}

						intent.putExtra("has_join", true); // 由于点击了已经加入的社团
						startActivity(intent);
					}

				}
				break;
			}
			case R.id.item_d: { // 社团赞助
				if (StringUtils.isEmpty2(shetuanId)
						|| shetuanId.equals("0")) {
					showFeatureLockedDialog();
				} else {
					// Unlike the neighbouring tiles, sponsorship needs no login check.
					Intent intent = new Intent(this, ClubSponsorActivity.class);
					intent.putExtra("shetuan_id", shetuanId);
					intent.putExtra("identify_status",
							shetuanInfo.getIdentify_status());
					intent.putExtra("user_num", shetuanInfo.getUser_num());
					this.startActivity(intent);
				}
				break;
			}
			case R.id.item_e: { // 社团积分
				if (StringUtils.isEmpty2(shetuanId)
						|| shetuanId.equals("0")) {
					showFeatureLockedDialog();
				} else {

					if (shetuanInfo != null) {
						if (actionRecorder == null) {
							actionRecorder = new RedpointRecordDao(this);
						}
						actionRecorder.clearRecords(userId, "22,23",
								"shetuan_id", shetuanId);

						Intent intent = new Intent(ClubHasjoinActivity.this,
								ShetuanJifen.class);
						intent.putExtra("shetuan_id", shetuanId);
						intent.putExtra("shetuan_face", shetuanInfo.getLogo()
								+ "");
						intent.putExtra("shetuan_name", shetuanInfo.getName()
								+ "");
						intent.putExtra("create_club_id",
								shetuanInfo.getCreate_user_id() + "");
						intent.putExtra("integral", shetuanInfo.getIntegral());
						if (this.myPower != null) {
							intent.putExtra("power", myPower);
						}
						startActivity(intent);
					} else {
						showToast("社团信息，请刷新一下，谢谢");
					}

				}
				break;
			}
			case R.id.item_f: { // 社团相册
				// The photos tile checks neither for a blank club id nor for login.
				if (shetuanInfo != null) {
					Intent intent = new Intent(ClubHasjoinActivity.this,
							ClubPhotosActivity.class);
					intent.putExtra("shetuan_id", shetuanId);
					intent.putExtra("shetuan_logo", shetuanInfo.getLogo() + "");
					intent.putExtra("shetuan_name", shetuanInfo.getName() + "");
					intent.putExtra("is_join", true);
					startActivity(intent);
				} else {
					showToast("社团信息，请刷新一下，谢谢");
				}
				break;
			}
			case R.id.item_g: {
				if (StringUtils.isEmpty2(shetuanId)
						|| shetuanId.equals("0")) {
					showFeatureLockedDialog();
				} else {
					if (shetuanInfo == null) {
						showToast("社团信息，请刷新一下，谢谢");
					} else if (user == null) {
						exitIfNotLoggedIn();
						// 社长
					} else if (createUserId.equals(userId)) {
						Intent intent = new Intent(ClubHasjoinActivity.this,
								CheckManActivity.class);

						Bundle bundle = new Bundle();

						if (shetuanInfo.getStructure() != null) {
							bundle.putSerializable("department",
									shetuanInfo.getStructure());
						}
						if (shetuanInfo.getPosition() != null) {
							bundle.putSerializable("job",
									shetuanInfo.getPosition());
						}

						intent.putExtra("shetuan_id", shetuanId);
						intent.putExtra("user_id", userId);

						intent.putExtras(bundle);
						startActivityForResult(intent, 1091);
						// 普通会员
					} else {
						Intent intent = new Intent(ClubHasjoinActivity.this,
								ClubPowerApplyActivity.class);
						Bundle bundle = new Bundle();
						if (this.myPower != null) {
							bundle.putSerializable("power", myPower);
						}
						bundle.putString("shetuan_id", shetuanId);
						bundle.putString("user_id", userId);
						intent.putExtras(bundle);
						startActivityForResult(intent, 1087);
					}
				}
				break;
			}
			case R.id.item_h: {
				shareShetuan();
				break;
			}
			case R.id.item_a_v2:
			case R.id.item_b_v2:
			case R.id.item_c_v2:
			case R.id.item_d_v2:
			case R.id.item_f_v2:
			case R.id.item_g_v2:
			// Page-two tiles share one path and are told apart by the tag set in updateActionMenu.
			// A tile without an integer tag does nothing.
			case R.id.item_h_v2: {
				{
					Object tag = v.getTag();
					if (tag != null && tag instanceof Integer) {
						switch ((int) (Integer) tag) {
						case 82171: {
							Intent intent = new Intent(
									ClubHasjoinActivity.this,
									ChangeClubXXActivity.class);

							Bundle bundle = new Bundle();
							bundle.putSerializable("info", shetuanInfo);
							bundle.putString("user_id", userId);

							intent.putExtras(bundle);
							startActivityForResult(intent, 1090);

							break;
						}
						case 82173: {
							Intent intent = new Intent(
									ClubHasjoinActivity.this,
									ChangeClubJGActivity.class);

							Bundle bundle = new Bundle();
							ArrayList<StrPosItemBean> list = shetuanInfo
									.getStructure();
							StrPosItemBean item = new StrPosItemBean(
									-1, "全部");
							// ArrayList.remove(Object) removes the first element that
							// equals(item), so this removal depends on how StrPosItemBean defines
							// equality.
							list.remove(item);

							bundle.putSerializable("department", list);
							ArrayList<StrPosItemBean> list1 = shetuanInfo
									.getPosition();
							list1.remove(item);
							bundle.putSerializable("job", list1);

							bundle.putString("shetuan_type", shetuanInfo
									.getShetuan_type() + "");
							bundle.putString("shetuan_style", shetuanInfo
									.getShetuan_style() + "");

							bundle.putString("shetuan_id", shetuanId);
							intent.putExtras(bundle);
							startActivityForResult(intent, 1089);
							break;
						}
						case 82177: {
							if (user == null) {
								exitIfNotLoggedIn();
							} else {
								pendingAction = 0;
								// The quit confirmation uses pendingAction 0.
								showQuitDialog();
							}

							break;
						}
						case 82176: {

							if (shetuanInfo.getIs_over() == 1) {
								pendingAction = 2;
								showQuitDialog();
							} else {
								pendingAction = 1;
								showQuitDialog();
							}

							break;
						}
						case 82175: {
							if (StringUtils.isEmpty2(shetuanId)
									|| shetuanId.equals("0")) {
								showFeatureLockedDialog();
							} else {
								if (user == null) {
									exitIfNotLoggedIn();
								} else {
									// Transfer reuses the contacts page in transfer mode, with
									// request code 1092.
									openContactsPage(true);
								}

							}
							break;
						}
						case 82172: {
							Intent intent = new Intent(
									ClubHasjoinActivity.this,
									ClubNojoinActivity.class);
							intent.putExtra("shetuan_id", shetuanId);
							intent.putExtra("has_join", true);
							startActivity(intent);
							
							break;
						}
						case 82178: {
							if (actionRecorder == null) {
								actionRecorder = new RedpointRecordDao(this);
							}
							// Clears three record types for this club before opening the review
							// page.
							actionRecorder.clearRecords(userId, "1,2,3",
									"shetuan_id", shetuanId);

							Intent intent = new Intent(
									ClubHasjoinActivity.this,
									CheckManActivity.class);

							Bundle bundle = new Bundle();

							if (shetuanInfo.getStructure() != null) {
								bundle.putSerializable("department",
										shetuanInfo.getStructure());
							}
							if (shetuanInfo.getPosition() != null) {
								bundle.putSerializable("job",
										shetuanInfo.getPosition());
							}

							intent.putExtra("shetuan_id", shetuanId);
							intent.putExtra("user_id", userId);

							intent.putExtras(bundle);
							startActivityForResult(intent, 1091);
							break;
						}
						}
					}

				}
				break;
			}
			case R.id.ll_talk: {
				if (shetuanInfo != null && talkBean != null) {
					Intent intent = new Intent(ClubHasjoinActivity.this,
							ClubTalkListActivity.class);
					intent.putExtra("shetuan_id", shetuanId);
					intent.putExtra("shetuanName", shetuanInfo.getName() + "");
					intent.putExtra("has_join", hasJoined);
					intent.putExtra("ganhuo_id", talkBean.getId());

					// Opened for request code 8211, so a like change made there updates this
					// header's like display when it returns.
					startActivityForResult(intent, 8211);
				}
			}
				break;
			case R.id.ll_like: {
				if (talkBean != null) {
					// has_like 0 sends a like and anything else cancels it. The handler gets mode
					// 1 or 2 plus the icon and count views it can update.
					if (talkBean.getHas_like() == 0) {
						ActionAPi.addAction(
								app.getHttpUtils(),
								userId,
								talkBean.getId() + "",
								ActionAPi.MyObjType.shetuanDongtai,
								ActionAPi.MyActionType.dianzan,
								new ClubLikeResponseHandler(
										ClubHasjoinActivity.this, 1, likeIcon,
										likeCount));
					} else {
						ActionAPi.cancelAction(
								app.getHttpUtils(),
								userId,
								talkBean.getId() + "",
								ActionAPi.MyObjType.shetuanDongtai,
								ActionAPi.MyActionType.dianzan,
								new ClubLikeResponseHandler(
										ClubHasjoinActivity.this, 2, likeIcon,
										likeCount));
					}
				}
			}
				break;
			case R.id.subject_cover: {
				if (talkBean != null) {
					Intent intent = new Intent(this, ClubTalkDetailActivity.class);

					Bundle bundle = new Bundle();
					bundle.putSerializable("info", talkBean);
					bundle.putString("shetuan_id", shetuanId);
					// Dereferences shetuanInfo without a check; this is reachable only because
					// onClick returns early while shetuanInfo is null.
					bundle.putString("shetuanName", shetuanInfo.getName() + "");
					bundle.putBoolean("has_join", hasJoined);

					intent.putExtras(bundle);

					startActivityForResult(intent, 8211);
				}
			}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_club_main);

		// Order matters: initViews reads userId and talkImageOptions, which initData sets.
		initData();
		initViews();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads club info on every return to this page; onResume runs next and may ask for it
		// again while shetuanInfo is still null.
		loadShetuanInfo();
	};

	@Override
	public void onResume() {
		super.onResume();

		if (shetuanInfo == null) {
			loadShetuanInfo();
		} else {
			if (dongtaiList == null || dongtaiList.size() <= 0) {
				refreshDongtaiList();
			}
		}
		// Runs before any club info arrives; with no permissions loaded and no creator match, the
		// visitor tile layout is shown.
		updateActionMenu();

		refreshUi();
	}
	
	// Opens the contacts page, with the same department, position, gender and grade lists as the
	// notice tile. Transfer mode is started for request code 1092, and plain browsing is started
	// without expecting a result. can_change_man is sent only when permissions are loaded, and is
	// true only for check_pre 3.
	private void openContactsPage(boolean isTransfer) {
		Intent intent = new Intent(ClubHasjoinActivity.this,
				ContactsActivity.class);
		Bundle bundle = new Bundle();

		ArrayList<StrPosItemBean> data = shetuanInfo
				.getStructure();
		StrPosItemBean def1 = new StrPosItemBean(
				-1, "部门");
		if (data.size() <= 0) {
			data.add(0, def1);
		} else if (data.get(0).getId() != -1) {
			data.add(0, def1);
		}
		bundle.putSerializable("department", data);

		StrPosItemBean def2 = new StrPosItemBean(
				-1, "职位");
		ArrayList<StrPosItemBean> data2 = shetuanInfo
				.getPosition();
		if (data2.size() <= 0) {
			data2.add(0, def2);
		} else if (data2.get(0).getId() != -1) {
			data2.add(0, def2);
		}
		bundle.putSerializable("job", data2);

		ArrayList<StrPosItemBean> data3 = new ArrayList<StrPosItemBean>();
		data3.clear();

		StrPosItemBean def3 = new StrPosItemBean(
				-1, "性别");
		StrPosItemBean male = new StrPosItemBean(
				0, "男");
		StrPosItemBean female = new StrPosItemBean(
				1, "女");
		data3.add(def3);
		data3.add(male);
		data3.add(female);
		bundle.putSerializable("gender", data3);

		ArrayList<StrPosItemBean> data4 = new ArrayList<StrPosItemBean>();
		data4.clear();
		StrPosItemBean def4 = new StrPosItemBean(
				-1, "年级");
		data4.add(def4);

		int year = Calendar.getInstance().get(Calendar.YEAR);
		StrPosItemBean item1 = new StrPosItemBean(year - 5, ""
				+ (year - 5));
		StrPosItemBean item2 = new StrPosItemBean(year - 4, ""
				+ (year - 4));
		StrPosItemBean item3 = new StrPosItemBean(year - 3, ""
				+ (year - 3));
		StrPosItemBean item4 = new StrPosItemBean(year - 2, ""
				+ (year - 2));
		StrPosItemBean item5 = new StrPosItemBean(year - 1, ""
				+ (year - 1));
		StrPosItemBean item6 = new StrPosItemBean(year, ""
				+ (year));

		data4.add(item1);
		data4.add(item2);
		data4.add(item3);
		data4.add(item4);
		data4.add(item5);
		data4.add(item6);

		bundle.putSerializable("grade", data4);

		intent.putExtra("shetuan_id", shetuanId);

		intent.putExtra("create_user_id", createUserId);
		intent.putExtra("shetuan_name", shetuanInfo.getName());
		intent.putExtra("zhuanrang", isTransfer);
		if (this.myPower != null) {
			intent.putExtra("can_change_man",
					myPower.getCheck_pre() == 3);
		}
		intent.putExtras(bundle);
		if(isTransfer) {
			startActivityForResult(intent, 1092);
		}else {
			startActivity(intent);
		}
	}

}
