/*
 * Shows a club's home page to a visitor: club header, category and department tags, latest
 * activity, up to three photos, an HTML intro, and buttons to like, save, join or report. onCreate
 * runs initData, then initViews, which ends by requesting the club home data through ClubApi with
 * a ShetuanNojoinHandler bound to this activity. bindData reads shetuanInfo, so it may only run
 * once that field holds the loaded club. Click handling in onClick opens the photo, activity and
 * join screens with extras taken from shetuanInfo. Like and save are sent through ActionAPi with a
 * LikeSaveHandler whose integer code tells which of the four actions was sent.
 */
package com.caltenia.club.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.ActionAPi;
import com.caltenia.club.api.ActionAPi.MyActionType;
import com.caltenia.club.api.ActionAPi.MyObjType;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.caltenia.club.lib.model.AbDisplayMetrics;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.model.SearchClubBean;
import com.caltenia.club.model.ShetuanInfoBean;
import com.caltenia.club.model.StrPosItemBean;

import java.util.ArrayList;

/**
 * Views such as the report dialog body and the department tags are inflated with a null parent,
 * which this annotation allows.
 */
@SuppressLint("InflateParams")
public class ClubNojoinActivity extends BaseActivity {
	
	/**
	 * Exactly one of these two is made visible by bindData, depending on whether the club intro is
	 * empty.
	 */
	private WebView introWebView;
	private TextView introEmptyText;
	
	private TextView titleText;
	private ImageView backButton;
	/**
	 * Their texts show the has_like and has_save state of the last bound club data.
	 */
	TextView likeButton, saveButton;
	private TextView joinButton;
	
	private ImageLoader imageLoader;
	private AbHttpUtils httpUtils;
	
	private TextView nameText, identifyText, integralText, numberText, schoolText;
	private TextView typeText, subtitleText, activityCountText, activeNameText, activeArrow;
	private TextView photoCountText, noPhotosText, reportButton;
	private AbRoundImageView logoImage;
	private ImageView identifyIcon, photoImage1, photoImage2, photoImage3;
	
	/**
	 * tagContainer receives the department tag rows that bindData builds, four tags per row.
	 */
	private LinearLayout tagContainer, activityRow, photoHeader, photoRow, photoSection;
	
	AbDisplayMetrics displayMetrics;
	
	/**
	 * Stays null until the club data is loaded; every click branch that reads it checks for null
	 * first.
	 */
	ShetuanInfoBean.InfoBean shetuanInfo;
	
	/** 用户ID */
	String userId = "";
	/** 社团ID */
	String shetuanId = "0";
	/** 是否已创建或加入社团 */
	private boolean hasJoined;
	/** 入伙时传给下一界面的社团实体 */
	private SearchClubBean searchClub;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_nojoin);
		initData();
		initViews();
		displayMetrics = getDisplayMetrics();
	}
	
	private void initViews(){
		titleText = (TextView) findViewById(R.id.title_text);
		// Alpha 0x00 keeps the title fully transparent, even after bindData writes the club name
		// into it.
		titleText.setTextColor(Color.argb(0x00, 0x0a, 0x0a, 0x0a));
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		likeButton = (TextView) findViewById(R.id.like_button);
		likeButton.setOnClickListener(this);
		joinButton = (TextView) findViewById(R.id.join_button);
		joinButton.setOnClickListener(this);
		saveButton = (TextView) findViewById(R.id.save_button);
		saveButton.setOnClickListener(this);
		
		nameText = (TextView) findViewById(R.id.activity_name_text);
		identifyIcon = (ImageView) findViewById(R.id.identify_icon);
		identifyText = (TextView) findViewById(R.id.identify_text);
		logoImage = (AbRoundImageView) findViewById(R.id.club_logo_image);
		// The logo is a 76dp square converted to pixels, centred vertically and pinned left with a
		// 10dp margin.
		int logoSize = AbViewUtil.dip2px(this, 76);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(logoSize, logoSize);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.setMargins(AbViewUtil.dip2px(context, 10), 0, 0, 0);
		logoImage.setLayoutParams(params);
		integralText = (TextView) findViewById(R.id.activity_offered_text);
		numberText = (TextView) findViewById(R.id.club_number_text);
		schoolText = (TextView) findViewById(R.id.club_school_text);
		typeText = (TextView) findViewById(R.id.club_type_text);
		subtitleText = (TextView) findViewById(R.id.club_subtitle_text);
		// 社团标签容器
		tagContainer = (LinearLayout) findViewById(R.id.club_tag_container);

		// 社团活动
		activityRow = (LinearLayout) findViewById(R.id.club_activity_row);
		activityRow.setOnClickListener(this);
		activityCountText = (TextView) findViewById(R.id.comment_count_text);
		activeNameText = (TextView) findViewById(R.id.active_name_text);
		activeArrow = (TextView) findViewById(R.id.active_right_arrow);
		// 社团相册：含标题（相册，相片数量）、相片
		photoHeader = (LinearLayout) findViewById(R.id.activity_photo_header);
		photoHeader.setOnClickListener(this);
		photoCountText = (TextView) findViewById(R.id.photo_count_text);
		photoRow = (LinearLayout) findViewById(R.id.club_photo_row);
		photoRow.setOnClickListener(this);
		photoImage1 = (ImageView) findViewById(R.id.club_photo_1);
		photoImage2 = (ImageView) findViewById(R.id.club_photo_2);
		photoImage3 = (ImageView) findViewById(R.id.club_photo_3);
		noPhotosText = (TextView) findViewById(R.id.no_photos_text);
		photoSection = (LinearLayout) findViewById(R.id.club_photo_section);
		// 举报按钮
		reportButton = (TextView) findViewById(R.id.report_button);
		reportButton.setOnClickListener(this);

		// 社团介绍
		introWebView = (WebView) findViewById(R.id.add_wenzhang_content);
		introEmptyText = (TextView) findViewById(R.id.intro_empty_text);

		// Must run after initData, because the request uses the shetuanId and userId read there.
		loadShetuanInfo();
	}
	
	/**
	 * Maps the nine known category names to a text colour and background; any other name only sets
	 * the text. The caller appends "" to the name, so a null category reaches here as the string
	 * "null" and matches nothing.
	 */
	private void setTypeTag(String typeName, TextView typeTag) {
		typeTag.setText(typeName);
		if(typeName.equals("兴趣爱好")) {
			typeTag.setTextColor(context.getResources().getColor(R.color.like_green));
			typeTag.setBackgroundResource(R.drawable.ic_shetuan_type_aihao);
		} else if(typeName.equals("社会实践")) {
			typeTag.setTextColor(context.getResources().getColor(R.color.purple));
			typeTag.setBackgroundResource(R.drawable.ic_shetuan_type_shejishijia);
		} else if(typeName.equals("文化艺术")) {
			typeTag.setTextColor(context.getResources().getColor(R.color.yellow));
			typeTag.setBackgroundResource(R.drawable.ic_shetuan_type_wenhuayishu);
		} else if(typeName.equals("体育竞技")) {
			typeTag.setTextColor(context.getResources().getColor(R.color.ocean_green));
			typeTag.setBackgroundResource(R.drawable.ic_shetuan_type_jingjizhung);
		} else if(typeName.equals("学术科研")) {
			typeTag.setTextColor(context.getResources().getColor(R.color.pink));
			typeTag.setBackgroundResource(R.drawable.ic_shetuan_type_xueshuyanjiu);
		} else if(typeName.equals("爱心公益")) {
			typeTag.setTextColor(context.getResources().getColor(R.color.pink_deep));
			typeTag.setBackgroundResource(R.drawable.ic_shetuan_type_aixingongyi);
		} else if(typeName.equals("校级社团")) {
			typeTag.setTextColor(context.getResources().getColor(R.color.magenta));
			typeTag.setBackgroundResource(R.drawable.ic_shetuan_type_xiaojishetuan);
		} else if(typeName.equals("院级社团")) {
			typeTag.setTextColor(context.getResources().getColor(R.color.magenta_deep));
			typeTag.setBackgroundResource(R.drawable.ic_shetuan_type_yuanjishetuan);
		} else if(typeName.equals("其他")) {
			typeTag.setTextColor(context.getResources().getColor(R.color.gray));
			typeTag.setBackgroundResource(R.drawable.ic_shetuan_type_qita);
		}
	}
	
	/**
	 * has_join comes from the caller and is kept apart from the server's has_join. A missing or
	 * empty shetuan_id finishes the activity. userId becomes the logged-in user's id as text, or
	 * "" when there is no user or the id is -1.
	 */
	private void initData(){
		hasJoined = getIntent().getBooleanExtra("has_join", false);
		shetuanId = getIntent().getStringExtra("shetuan_id");
		if(StringUtils.isEmpty2(shetuanId)){
			finish();
			return;
		}
		// Shown before the club request is sent from initViews.
		showProgressDialog();
		
		if(user != null && user.getUser_id() != -1){
			userId = user.getUser_id() + "";
		}else{
			userId = "";
		}
		httpUtils = app.getHttpUtils();
		imageLoader = getImageLoader();
	}
	
	/**
	 * Needs a non-null shetuanInfo. Each call appends new tag rows to tagContainer and reloads the
	 * images through the image loader.
	 */
	final void bindData() {
		// 将社团数据绑定到界面显示
		DisplayImageOptions buserlogooptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_default_head) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic_default_head) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic_default_head) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.displayer(new RoundedBitmapDisplayer(8)) // 是否设置为圆角，弧度为多少
				.bitmapConfig(Bitmap.Config.RGB_565).build(); // 设置图片的解码类型
		// Replaces the id from the intent with the server's id, so later intents and actions use
		// it.
		shetuanId = shetuanInfo.getShetuan_id() + "";
		// Logo options use the default club logo for loading, empty and failure. Unlike the photo
		// options, they set no rounded displayer.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_default_club_logo) // 设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.ic_default_club_logo) // 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.ic_default_club_logo) // 设置图片加载或解码过程中发生错误显示的图片
		.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
		.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
		.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
		.bitmapConfig(Bitmap.Config.RGB_565).build(); // 设置图片的解码类型
		// Appending "" always hands the loader a non-null string.
		imageLoader.displayImage(shetuanInfo.getLogo()+"", logoImage, options);

		integralText.setText(" " + shetuanInfo.getIntegral());
		// The shown club number is the id plus 100000; for example id 42 displays 100042.
		numberText.setText("社团号：" + (shetuanInfo.getShetuan_id() + 100000));
		nameText.setText(shetuanInfo.getName() + "");
		titleText.setText(shetuanInfo.getName() + "");
		//社团认证标签
		if(shetuanInfo.getIdentify_status() == 1){
			identifyIcon.setImageResource(R.drawable.ic_gerenxinxi_renzheng);
			identifyText.setText("已认证");
			identifyText.setTextColor(getResources().getColor(R.color.green_juzi));
		}else{
			identifyIcon.setImageResource(R.drawable.ic_gerenxinxi_weirenzheng);
			identifyText.setText("未认证");
			identifyText.setTextColor(getResources().getColor(R.color.gray_light));
		}

		// 社团部门标签，每行4个
		ArrayList<StrPosItemBean> structure = shetuanInfo.getStructure();
		// A null or empty department list adds no tag rows.
		if(structure != null && structure.size() > 0) {
			int structureCount = structure.size();
			ArrayList<TextView> tagList = new ArrayList<TextView>();
			int rowCount = 0;
			for(int index = 0; index < structureCount; index++){
				StrPosItemBean structureItem = structure.get(index);
				// Every tag has width 0 and weight 1, so the tags in a row share its width
				// equally. Each is 25dp tall with a 10px right margin.
				LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(0, AbViewUtil.dip2px(this, 25));
				tagParams.weight = 1;
				rowCount++;
				TextView structureTag = (TextView) inflater.inflate(R.layout.club_info_tag_item, null);
				structureTag.setText(structureItem.getName());
				tagParams.setMargins(0, 0, 10, 0);
				structureTag.setLayoutParams(tagParams);
				structureTag.setBackgroundResource(R.drawable.normal_bianjiziliao);
				structureTag.setTextColor(getResources().getColor(R.color.gray_dark));
				structureTag.setGravity(Gravity.CENTER);
				tagList.add(structureTag);
				// A full row of four is flushed into tagContainer, and the counter and pending
				// list are reset for the next row.
				if(rowCount >= 4){ // 每行满4个换行
					LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							AbViewUtil.dip2px(this, 30));
					LinearLayout rowLayout = new LinearLayout(this);
					rowLayout.setOrientation(LinearLayout.HORIZONTAL);
					rowLayout.setLayoutParams(rowParams);
					for(TextView tagView : tagList){
						rowLayout.addView(tagView);
					}
					tagContainer.addView(rowLayout);
					tagList.clear();
					rowCount = 0;
				}
			}
			// Leftover tags (1 to 3) go into a final row. At this point rowCount equals the number
			// of leftovers because it is reset after every full row.
			if(!tagList.isEmpty()){
				LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						AbViewUtil.dip2px(this, 30));
				LinearLayout rowLayout = new LinearLayout(this);
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				rowLayout.setLayoutParams(rowParams);
				for(TextView tagView : tagList){
					rowLayout.addView(tagView);
				}
				//补齐一行4个
				int countDiff = 4 - rowCount;
				// The filler takes the weight and margins of the missing tags so leftover tags
				// keep full-row widths. For example, 6 departments give one row of 4, then a row
				// of 2 tags plus a filler of weight 2 with a 20px right margin.
				if(countDiff > 0){
					View fillerView = new View(this);
					LinearLayout.LayoutParams fillerParams = new LinearLayout.LayoutParams(0, 10);
					fillerParams.setMargins(0, 0, countDiff * 10, 0);
					fillerParams.weight = countDiff;
					fillerView.setLayoutParams(fillerParams);
					rowLayout.addView(fillerView);
				}
				tagContainer.addView(rowLayout);
				tagList.clear();
			}
		}
		schoolText.setText(shetuanInfo.getSchool_name() + "");
		setTypeTag(shetuanInfo.getShetuan_type_name() + "", typeText);
		// The title is rendered as HTML; a null title shows as the text "null".
		subtitleText.setText(Html.fromHtml("" + shetuanInfo.getTitle()));
		// 社团活动
		activityCountText.setText(shetuanInfo.getActive_num() + "场");
		ShetuanInfoBean.ActiveInfo activeInfo = shetuanInfo.getActive_info();
		// Without a latest activity, placeholder text is shown and the arrow hidden, but the row
		// stays clickable.
		if(activeInfo != null) {
			activeNameText.setText(activeInfo.getName() + "");
		} else {
			activeNameText.setText("暂无发布活动");
			activeArrow.setVisibility(View.GONE);
		}
		// 显示是否收藏、点赞、入伙的按钮状态
		int has_save = shetuanInfo.getHas_save();
		int has_like = shetuanInfo.getHas_like();
		int has_join = shetuanInfo.getHas_join();
		// Only the exact value 1 counts as saved or liked here.
		if(has_save == 1) {
			saveButton.setText("已收藏");
		} else {
			saveButton.setText("收藏");
		}
		if(has_like == 1) {
			likeButton.setText("已点赞");
		} else {
			likeButton.setText("点赞");
		}
		// A club the user has joined leaves the join button unclickable.
		if(has_join == 1) {
			joinButton.setText("已入伙");
			joinButton.setClickable(false);
		} else {
			joinButton.setText("入伙");
			joinButton.setClickable(true);
		}
		// 照片
		if(shetuanInfo.getImg_num() > 0) {
			photoHeader.setVisibility(View.VISIBLE);
			photoRow.setVisibility(View.VISIBLE);
			photoSection.setVisibility(View.VISIBLE);
			photoCountText.setText(shetuanInfo.getImg_num() + "张");
			ArrayList<ShetuanInfoBean.PhotoInfo> photos = shetuanInfo.getImg_info();
			for(int i = 0; i < photos.size(); i++) {
				ShetuanInfoBean.PhotoInfo photoInfo = photos.get(i);
				if(i == 0) {
					getImageLoader().displayImage(photoInfo.getImg(), photoImage1, buserlogooptions);
				}else if(i == 1) {
					getImageLoader().displayImage(photoInfo.getImg(), photoImage2, buserlogooptions);
				}else if(i == 2) {
					getImageLoader().displayImage(photoInfo.getImg(), photoImage3, buserlogooptions);
				}
			}
		} else {
			// With no photos, the three image views are hidden and the empty text is shown. The
			// visibility of the header, row and section is left as the layout sets it.
			photoImage1.setVisibility(View.GONE);
			photoImage2.setVisibility(View.GONE);
			photoImage3.setVisibility(View.GONE);
			noPhotosText.setVisibility(View.VISIBLE);
		}
		// 简介
		if(StringUtils.isEmpty2(shetuanInfo.getIntro() + "")){
			introWebView.setVisibility(View.GONE);
			introEmptyText.setVisibility(View.VISIBLE);
		}else{
			introWebView.setVisibility(View.VISIBLE);
			introEmptyText.setVisibility(View.GONE);
			String data = shetuanInfo.getIntro() + "";
			// With a null base URL, the intro string is rendered directly as UTF-8 HTML.
			introWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);  
		}
	}
	
	/**
	 * Created lazily on the first report tap and reused for every later one.
	 */
	CustomDialog reportDialog;
	View reportDialogView;
	/** 显示举报社团的确认窗口 */
	private void showReportDialog(){
		// The body view is inflated once. The linear_3 part is made visible and the prompt asks
		// whether to report the club.
		if(reportDialogView == null){
			reportDialogView = inflater.inflate(R.layout.dialog_normal, null);
			reportDialogView.findViewById(R.id.linear_3).setVisibility(View.VISIBLE);
			((TextView) reportDialogView.findViewById(R.id.put_content_text)).setText("是否举报该社团");
		}
		// Because the dialog is built only once, the confirm and cancel listeners are attached
		// only once.
		if(reportDialog == null){
			reportDialog = new CustomDialog(this, R.style.customDialog, reportDialogView);
			reportDialog.setCancelable(true);
			reportDialogView.findViewById(R.id.bt_sure).setOnClickListener(new ReportClickListener(this));
			reportDialogView.findViewById(R.id.bt_cancle).setOnClickListener(new DismissClickListener(this));
		}
		reportDialog.show();
	}
	
	// 请求网络数据，读取社团信息
	private void loadShetuanInfo() {
		// An empty id falls back to the "shetuan_id" value saved in SharedPreferences, with "" as
		// the default.
		if(StringUtils.isEmpty2(shetuanId)){
			// 读取保存在本地的社团ID
			String sId = SharedPreferencesUtil.getStr(this, "shetuan_id", "");
			shetuanId = sId;
		}
		ClubApi.getShetuanHome(app.getHttpUtils(), userId, shetuanId, new ShetuanNojoinHandler(this));
	}
	
	// 点击事件
		@Override
		public void onClick(View view) {
			// The base class handles the click first; the cases below add this screen's own
			// targets.
			super.onClick(view);
			
			switch(view.getId()) {
			case R.id.back_button: finish(); break;
			// Both the photo header and the photo row fall through to the same branch. Nothing
			// opens until the club data has loaded.
			case R.id.activity_photo_header: //点击相片标题
			case R.id.club_photo_row: {		//点击下面的一行相片
				if(shetuanInfo != null) {
					Intent intent = new Intent(this, ClubPhotosActivity.class);
					intent.putExtra("shetuan_id", shetuanId);
					intent.putExtra("shetuan_logo", shetuanInfo.getLogo() + "");
					intent.putExtra("shetuan_name", shetuanInfo.getName() + "");
					// is_join is the flag from this activity's intent, not the server's has_join.
					intent.putExtra("is_join", hasJoined);
					startActivity(intent);
				}
				break;
			}
			case R.id.club_activity_row: {	//进入社团的活动页面
				// The activity screen always receives has_join false and from_myclube true,
				// whatever the real membership is.
				Intent intent = new Intent(this, ClubHuoDongActivity.class);
				if(shetuanInfo != null) {
					intent.putExtra("shetuan_id", shetuanId);
					intent.putExtra("shetuan_face", shetuanInfo.getLogo() + "");
					intent.putExtra("shetuan_name", shetuanInfo.getName() + "");
					intent.putExtra("from_myclube", true);
					intent.putExtra("has_join", false); 
					startActivity(intent);
				}
				break;
			}
			case R.id.report_button: {	// 举报
				// The login check here is id > -1, while the save branch uses id != -1.
				if(user != null && user.getUser_id() > -1){
					showReportDialog();
				}else{
					showToast(MessageStrings.notLoggedIn);
				}
				break;
			}
			case R.id.join_button: {		//点击入伙按钮
				//判断是否已登录
				if(user != null && user.getUser_id() > -1){
					// A SearchClubBean with status 1 is built once from the loaded club and cached
					// in searchClub, so later taps reuse it. Without a cache or loaded data,
					// nothing is started. Request code 118.
					Intent intent = new Intent(this, JoinClubAndChoiseActivity.class);
					if (searchClub == null && shetuanInfo != null) {
						searchClub = new SearchClubBean();
						searchClub.setStatus(1);
						searchClub.setShetuan_id(shetuanId);
						searchClub.setName(shetuanInfo.getName() + "");
						searchClub.setSchool_name(shetuanInfo.getSchool_name() + "");
						searchClub.setStructure(shetuanInfo.getStructure());
						searchClub.setPosition(shetuanInfo.getPosition());
					}
					if(searchClub != null){
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", searchClub);
						intent.putExtras(bundle);
						startActivityForResult(intent, 118);
					}
				}else{
					app.toLogin(this);
				}
				break;
			}
			case R.id.like_button: {		//点击点赞
				if(user != null && user.getUser_id() > -1){
					// Liked state is tested with > 0 here, while bindData shows "liked" only for
					// exactly 1.
					if(shetuanInfo!=null){
						// When already liked, ActionAPi.cancelAction is called with handler code 4. Otherwise
						// ActionAPi.addAction is called with code 2. The save branch uses codes 1 and 3
						// the same way.
						if(shetuanInfo.getHas_like() > 0) {
							ActionAPi.cancelAction(httpUtils, userId, shetuanId, MyObjType.shetuan, MyActionType.dianzan, 
									new LikeSaveHandler(this, 4));
						} else {
							ActionAPi.addAction(httpUtils, userId, shetuanId, MyObjType.shetuan, MyActionType.dianzan, 
								new LikeSaveHandler(this, 2));
						}
					}
				}else{
					showToast(MessageStrings.notLoggedIn);
				}
				break;
			}
			case R.id.save_button: {		//点击收藏
				//判断是否已登录
				if(user != null && user.getUser_id() != -1){
					if(shetuanInfo != null){
						// This branch sends the live user's id rather than the userId field read
						// at start-up.
						int hasSaved = shetuanInfo.getHas_save();
						// has_save 0 calls ActionAPi.addAction with code 1, and 1 calls ActionAPi.cancelAction with
						// code 3. Any other value only shows a toast.
						if(hasSaved == 0){
							ActionAPi.addAction(httpUtils, user.getUser_id() + "", shetuanId, MyObjType.shetuan, MyActionType.shoucang, 
									new LikeSaveHandler(this, 1));
						}else if (hasSaved == 1){
							ActionAPi.cancelAction(httpUtils, user.getUser_id() + "", shetuanId, MyObjType.shetuan, MyActionType.shoucang, 
									new LikeSaveHandler(this, 3));
						}else{
							showToast(MessageStrings.notLoggedIn);
						}
					}
				}else{
					showToast(MessageStrings.notLoggedIn);
				}
				break;
			}
			default: break;
			}
			
		}
}
