/*
 * Shows one contact's profile. readIntentExtras takes the contact, club ids and flags from the
 * launching intent, and bindViews shows the contact's name and avatar at once. bindViews then asks
 * UserApi for the full record, passing a handler bound to this activity; refreshDetail fills the
 * school, latest-activity and club sections from the field detail. When the intent allows editing,
 * the department and job rows open EditStrAndIdActivity, and onActivityResult writes the chosen
 * value back and marks RESULT_OK for the caller. The intent must be read before views are bound,
 * and detail must be set before refreshDetail or the click cases that read it run.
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
import com.caltenia.club.model.ContactsBean;
import com.caltenia.club.model.ContactsBean.ContactBean;
import com.caltenia.club.model.ManDetailBean;
import com.caltenia.club.model.ManDetailBean.ActiveInfo;
import com.caltenia.club.model.ManDetailBean.ShetuanInfo;
import com.caltenia.club.model.StrPosItemBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户详情页面
 * 
 */
public class ManDetailActivity extends BaseActivity {

	private String currentUserId;
	/**
	 * Comes from the can_change_man extra. When true, the department and job rows become tappable
	 * and their dividers are shown.
	 */
	private boolean canChangeMan = false;

	private AbHttpUtils httpUtils;
	private TextView nameText;

	private TextView followButton;
	private TextView chatButton;
	private ImageView blurBackground;
	private TextView blurTarget;
	private AbRoundImageView avatarImage;
	private TextView schoolText;
	private TextView collegeText;
	private TextView yearText;
	private TextView classText;
	private ImageView backButton;

	private LinearLayout shetuanLayout;
	private View nojoinView;
	private AbRoundImageView shetuanLogo;
	private TextView shetuanNameText;
	private TextView userNumText;
	private TextView styleText;
	private TextView typeText;

	private TextView titleText;
	private LinearLayout roleLayout;
	private ImageView roleIcon;
	private TextView roleText;
	private TextView hisClubButton;

	private LinearLayout activeLayout;
	private TextView hisActiveButton;
	private View activeDetailView;

	private ImageView activeImage;
	private TextView activeNameText;
	private TextView activeTimeText;
	private TextView activeAddressText;

	private LinearLayout structureContainer;

	private LinearLayout departmentLayout;
	private TextView departmentText;

	private View departmentDivider;

	private LinearLayout jobLayout;
	private TextView jobText;

	private View jobDivider;

	/**
	 * Start as "" and are reloaded from contact at the end of refreshDetail. onActivityResult
	 * replaces them, and they are sent to the editor as apply_structure_name.
	 */
	private String structureName = ""; // 组织部门
	private String positionName = ""; // 组织职位

	private String shetuanName; // 社团名字
	private String shetuanId; // 社团Id
	private String createUserId = "";// 社团创建人Id
	private boolean sameClub; // 是否是同一个社团
	private boolean showShetuan; // 是否显示当前人有加入的社团信息

	/**
	 * Come from the department and job extras with their first item removed. Either is set to an
	 * empty list when its extra cannot be read.
	 */
	private ArrayList<StrPosItemBean> departments;
	private ArrayList<StrPosItemBean> jobs;
	private ContactsBean.ContactBean contact;
	/**
	 * Package-private, so code outside this class can set it. refreshDetail and the his_club,
	 * his_active and active_detail click cases read it without a null check.
	 */
	ManDetailBean detail;

	/**
	 * 根据社团类型的不同给不同的颜色
	 */
	private void applyTypeStyle(String zhiwuStyle, TextView typeView) {
		// An empty style hides the view. Colours are set only for the nine category names listed;
		// any other name keeps the text but leaves the view's current colours as they are.
		if (StringUtils.isEmpty2(zhiwuStyle)) {
			typeView.setVisibility(View.GONE);
		} else {
			typeView.setText(zhiwuStyle);
			if (zhiwuStyle.equals("兴趣爱好")) {
				typeView.setTextColor(context.getResources().getColor(
						2131296367));
				typeView.setBackgroundResource(2130837847);
			} else if (zhiwuStyle.equals("社会实践")) {
				typeView.setTextColor(context.getResources().getColor(
						2131296368));
				typeView.setBackgroundResource(2130837842);
			} else if (zhiwuStyle.equals("文化艺术")) {
				typeView.setTextColor(context.getResources().getColor(
						2131296369));
				typeView.setBackgroundResource(2130837845);
			} else if (zhiwuStyle.equals("体育竞技")) {
				typeView.setTextColor(context.getResources().getColor(
						2131296370));
				typeView.setBackgroundResource(2130837844);
			} else if (zhiwuStyle.equals("学术科研")) {
				typeView.setTextColor(context.getResources().getColor(
						2131296371));
				typeView.setBackgroundResource(2130837848);
			} else if (zhiwuStyle.equals("爱心公益")) {
				typeView.setTextColor(context.getResources().getColor(
						2131296372));
				typeView.setBackgroundResource(2130837838);
			} else if (zhiwuStyle.equals("校级社团")) {
				typeView.setTextColor(context.getResources().getColor(
						2131296373));
				typeView.setBackgroundResource(2130837846);
			} else if (zhiwuStyle.equals("院级社团")) {
				typeView.setTextColor(context.getResources().getColor(
						2131296374));
				typeView.setBackgroundResource(2130837849);
			} else if (zhiwuStyle.equals("其他")) {
				typeView.setTextColor(context.getResources().getColor(
						2131296380));
				typeView.setBackgroundResource(2130837841);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before bindViews looks up views. When contact is null,
		// readIntentExtras has already called finish(), so no views are bound.
		super.onCreate(savedInstanceState);
		setContentView(2130903110);
		readIntentExtras();
		if (contact == null) {
			return;
		}
		initPlaceholder();
		bindViews();
	}

	private void readIntentExtras() {
		// A logged-in user with id 42 gives "42". No user, or an id of 0 or less, gives "".
		user = app.getLoginUser();
		if (user != null && user.getUser_id() > 0) {
			this.currentUserId = user.getUser_id() + "";
		} else {
			this.currentUserId = "";
		}
		this.httpUtils = app.getHttpUtils();

		Intent intent = getIntent();

		// Expected to hold a ContactBean. It is cast further down.
		Serializable data = intent.getSerializableExtra("info");

		shetuanName = intent.getStringExtra("shetuan_name");

		createUserId = intent.getStringExtra("create_user_id"); // 传递过来的社团创建人Id
		shetuanId = intent.getStringExtra("shetuan_id"); // 传递过来的社团Id

		// 是否是同一社团标示符；
		sameClub = intent.getBooleanExtra("ifSameClub", false);
		// 判断 是否显示当前人所在社团信息；
		showShetuan = intent.getBooleanExtra("if_show_shetuan", false);

		// 是否允许当前用户修改该人结构信息
		canChangeMan = intent.getBooleanExtra("can_change_man", false);

		// A missing extra leaves a list null, and the size() call then throws. Both lists are then
		// replaced with empty ones, even if the department list was already read and trimmed.
		try {
			departments = (ArrayList<StrPosItemBean>) intent
					.getSerializableExtra("department");
			jobs = (ArrayList<StrPosItemBean>) intent
					.getSerializableExtra("job");
			// Drops the first item of each list. A three-item list [A, B, C] reaches the editor as
			// [B, C].
			if (departments.size() > 0) {
				departments.remove(0);
			}
			if (jobs.size() > 0) {
				jobs.remove(0);
			}
		} catch (Exception ignore) {
			departments = new ArrayList<StrPosItemBean>();
			jobs = new ArrayList<StrPosItemBean>();
		}

		// finish() does not stop this method, so a null extra still reaches the cast below;
		// onCreate() then returns before bindViews() when contact is null.
		if (data == null) {
			showToast("数据错误");
			finish();
		}

		try {
			// A non-null extra of another type throws ClassCastException. That path calls finish()
			// and leaves contact null, which onCreate checks.
			contact = (ContactBean) data;
		} catch (Exception ignore) {
			showToast("数据错误");
			finish();
		}
	}

	/**
	 * Empty, though onCreate still calls it between reading extras and binding views.
	 */
	private void initPlaceholder() {

	}

	/**
	 * 绑定控件并加载用户信息
	 */
	private void bindViews() {
		// Each clickable view gets this activity as its listener, so taps arrive in onClick.
		nameText = (TextView) findViewById(R.id.partnership_text);
		followButton = (TextView) findViewById(R.id.action_button);
		followButton.setOnClickListener(this);

		// 聊天按钮
		chatButton = (TextView) findViewById(R.id.message_button);
		chatButton.setOnClickListener(this);

		blurTarget = (TextView) findViewById(R.id.gaosimohu_blur_target);
		blurBackground = (ImageView) findViewById(R.id.gaosimohu_background);
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		avatarImage = (AbRoundImageView) findViewById(R.id.avatar);
		schoolText = (TextView) findViewById(R.id.school_name);
		collegeText = (TextView) findViewById(R.id.college_name);
		yearText = (TextView) findViewById(R.id.student_year);
		classText = (TextView) findViewById(R.id.student_class_name);

		shetuanLayout = (LinearLayout) findViewById(R.id.shetuan_layout);
		nojoinView = findViewById(R.id.has_join);
		shetuanLogo = (AbRoundImageView) findViewById(R.id.club_logo);
		shetuanNameText = (TextView) findViewById(R.id.club_name);
		userNumText = (TextView) findViewById(R.id.user_num);
		styleText = (TextView) findViewById(R.id.style_old);
		typeText = (TextView) findViewById(R.id.style_new);
		titleText = (TextView) findViewById(R.id.club_des);
		roleLayout = (LinearLayout) findViewById(R.id.my_role_layout);
		roleIcon = (ImageView) findViewById(R.id.my_role_icon);
		roleText = (TextView) findViewById(R.id.my_role);

		hisClubButton = (TextView) findViewById(R.id.his_club);
		hisClubButton.setOnClickListener(this);

		activeLayout = (LinearLayout) findViewById(R.id.active_layout);
		hisActiveButton = (TextView) findViewById(R.id.his_active);
		hisActiveButton.setOnClickListener(this);
		activeDetailView = findViewById(R.id.active_detail);

		activeImage = (ImageView) findViewById(R.id.ib_active_image);
		activeNameText = (TextView) findViewById(R.id.active_name);
		activeTimeText = (TextView) findViewById(R.id.active_time);
		activeAddressText = (TextView) findViewById(R.id.active_address);

		// These values come from the intent's contact, so they show before the network reply.
		nameText.setText(contact.getReal_name() + "");

		this.getImageLoader().displayImage(contact.getImg() + "", avatarImage,
				options);
		// Requests the full user record by the contact's id. The handler is given this activity.
		UserApi.getInformation(httpUtils,
				contact.getUser_id() + "", new ManDetailResponseHandler(this));

		nojoinView.setOnClickListener(this);
		activeDetailView.setOnClickListener(this);

		// 添加组织部门
		structureContainer = (LinearLayout) findViewById(R.id.structure_layout);
		departmentLayout = (LinearLayout) findViewById(R.id.department_layout);
		departmentText = (TextView) findViewById(R.id.department_text);
		departmentDivider = findViewById(R.id.department_divider);
		jobLayout = (LinearLayout) findViewById(R.id.job_layout);
		jobText = (TextView) findViewById(R.id.job_text);
		jobDivider = findViewById(R.id.job_divider);

		// The structure section is always shown. Only the canChangeMan branch makes its rows
		// respond to taps.
		structureContainer.setVisibility(View.VISIBLE);
		if (canChangeMan) {
			departmentDivider.setVisibility(View.VISIBLE);
			jobDivider.setVisibility(View.VISIBLE);
			departmentLayout.setOnClickListener(this);
			jobLayout.setOnClickListener(this);
		} else {
			departmentDivider.setVisibility(View.GONE);
			jobDivider.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_button:
			onBackImgClick();
			break;
		case R.id.action_button:
			// Sends the same info request as bindViews with a fresh handler.
			UserApi.getInformation(httpUtils, contact.getUser_id() + "",
					new ManDetailResponseHandler(this));
			break;
		case R.id.message_button:
			if (user != null) {
				// Both ids are compared as strings. A match shows a "cannot chat with yourself"
				// toast. With no logged-in user, the tap does nothing.
				if (!contact.getUser_id().equals(user.getUser_id() + "")) {

					Intent intent = new Intent(ManDetailActivity.this,
							ChatActivity.class);
					// The chat id is the contact id prefixed with "t", so "42" becomes "t42".
					intent.putExtra("userId", "t" + contact.getUser_id());
					intent.putExtra("nickName", contact.getReal_name() + "");
					intent.putExtra("taIcon", contact.getImg() + "");
					startActivity(intent);
				} else {
					showToast("不能跟自己聊天");
				}
			}
			break;
		case R.id.his_club:
			Intent intent1 = new Intent(ManDetailActivity.this,
					HisClubActivity.class);
			// Relies on detail and detail.getInfo() being set. Only the has_join case below checks
			// detail for null.
			intent1.putExtra("person_id", detail.getInfo().getUser_id() + "");
			startActivity(intent1);
			break;
		case R.id.his_active:
			Intent intent2 = new Intent(ManDetailActivity.this,
					HisActiveActivity.class);
			intent2.putExtra("person_id", detail.getInfo().getUser_id() + "");
			startActivity(intent2);
			break;
		case R.id.has_join:
			if (detail != null) {
				Intent intent3 = new Intent(this, ClubNojoinActivity.class);
				intent3.putExtra("shetuan_id", detail.getShetuan_info()
						.getShetuan_id() + "");
				startActivity(intent3);
			}
			break;
		case R.id.active_detail:
			Intent intent4 = new Intent(ManDetailActivity.this,
					ActiveDetail2Activity.class);
			// Uses the activity from detail, which refreshDetail only shows when it has a name.
			ActiveInfo activeInfo = detail.getActive_list();
			intent4.putExtra("active_id", activeInfo.getId() + "");
			startActivity(intent4);
			break;

		case R.id.department_layout: // 社团部门；
			// An empty or null list shows a toast instead of opening the editor.
			if (departments == null || departments.size() <= 0) {
				showToast("没有部门数据！");
			} else {
				Intent intent7 = new Intent(ManDetailActivity.this,
						EditStrAndIdActivity.class);
				// 传送集合数据，给部门和职务；
				Bundle bundle = new Bundle();
				bundle.putSerializable("datas", departments);
				intent7.putExtra("title_name", "部门");
				intent7.putExtra("apply_structure_name", structureName);
				intent7.putExtra("shetuan_id", shetuanId);// 社团id
				// Reads the user_id field directly and appends "", so a null id is sent as the
				// text "null".
				intent7.putExtra("update_user_id", contact.user_id + "");// 被修改人的id
				intent7.putExtra("create_user_id", createUserId + "");// 创建人Id
				intent7.putExtra("from_contacts", true);
				intent7.putExtras(bundle);
				// Request code 1223 is matched in onActivityResult to update the department text;
				// the job row below uses 1224.
				startActivityForResult(intent7, 1223);
			}
			break;
		case R.id.job_layout: // 社团职务；
			if (jobs == null || jobs.size() <= 0) {
				showToast("没有职务数据！");
			} else {
				Intent intent8 = new Intent(ManDetailActivity.this,
						EditStrAndIdActivity.class);
				// 传送集合数据，给部门和职务；
				Bundle bundle = new Bundle();
				bundle.putSerializable("datas", jobs);
				intent8.putExtra("title_name", "职务");
				intent8.putExtra("apply_structure_name", positionName);
				intent8.putExtra("shetuan_id", shetuanId);// 社团id
				intent8.putExtra("update_user_id", contact.user_id + "");// 被修改人的id
				intent8.putExtra("create_user_id", createUserId + "");// 创建人Id
				intent8.putExtra("from_contacts", true);
				intent8.putExtras(bundle);
				startActivityForResult(intent8, 1224);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled editor returns a code other than RESULT_OK and changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The new value is kept and RESULT_OK is passed back only when it differs from the
			// one shown.
			case 1223:
				String applyData = data.getStringExtra("apply_data");
				// Appending "" lets a null structureName compare without throwing. If the shown
				// value is "A", a returned "B" is stored and displayed, while a returned "A"
				// leaves everything as it is.
				if (!(structureName + "").equals(applyData)) {
					structureName = applyData;
					departmentText.setText(structureName);
					setResult(RESULT_OK);
				}
				break;
			case 1224:
				String applyData1 = data.getStringExtra("apply_data");
				if (!(positionName + "").equals(applyData1)) {
					positionName = applyData1;
					jobText.setText(positionName);
					setResult(RESULT_OK);
				}
				break;
			}
		}
	}

	/**
	 * Needs detail and detail.getInfo() to be non-null. It rewrites every section, so calling it
	 * again after a new reply redraws the screen.
	 */
	public void refreshDetail() {
		nameText.setText(detail.getInfo().getReal_name() + "");
		this.getImageLoader().displayImage(detail.getInfo().getImg() + "",
				avatarImage, options);
		classText.setText(detail.getInfo().getClass_name());
		schoolText.setText(detail.getInfo().getSchool_name());
		collegeText.setText(detail.getInfo().getCollege_name());
		yearText.setText(detail.getInfo().getSchool_year() + "");

		this.gaosiMoHuBg(blurBackground, blurTarget, detail.getInfo()
				.getImg() + "", getOptions2(),
				2130838323);

		ActiveInfo activeInfo = detail.getActive_list();

		DisplayImageOptions options2 = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(2130838147)
				.showImageOnFail(2130838147).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// An activity with an empty name counts as none. The follow button is then shown and both
		// activity views are hidden; otherwise the follow button is hidden.
		if (activeInfo != null && !StringUtils.isEmpty2(activeInfo.getName())) {
			this.getImageLoader().displayImage(activeInfo.getImg(),
					activeImage, options2);
			activeNameText.setText(activeInfo.getName() + "");
			followButton.setVisibility(View.GONE);
			activeLayout.setVisibility(View.VISIBLE);
			activeDetailView.setVisibility(View.VISIBLE);
			String addressName = activeInfo.getAddress() + "";
			activeAddressText.setText(addressName);
			try {
				// The week bounds are in milliseconds and are divided down to seconds, so
				// start_time is compared in seconds. time2 turns it back into milliseconds for
				// formatting.
				long weekStartTime = AbDateUtil.getCurrentWeekStartTime() / 1000;
				long weekEndTime = AbDateUtil.getCurrentWeekEndTime() / 1000;
				// A null start_time becomes the text "null" here, and parseLong then throws, so
				// the time shows "未知".
				long time = Long
						.parseLong(activeInfo.getStart_time() + "");
				long time2 = time * 1000;

				// A time from the start of this week up to, but not including, its end prints as
				// "本周" plus the weekday and HH:mm.
				if (time >= weekStartTime && time < weekEndTime) {
					activeTimeText.setText("本周 " + AbDateUtil.getWeekForLongtime(time2)
							+ " " + AbDateUtil.getStringByFormat(time2, "HH:mm"));
				} else if (time >= weekStartTime + 7 * 24 * 3600 && time < weekEndTime + 7 * 24 * 3600) {
					activeTimeText.setText("下周 " + AbDateUtil.getWeekForLongtime(time2)
							+ " " + AbDateUtil.getStringByFormat(time2, "HH:mm"));
				} else {
					activeTimeText.setText(
							AbDateUtil.getStringByFormat(time2, "yy年MM月dd日"));
				}
			} catch (Exception e) {
				activeTimeText.setText("未知");
			}
		} else {
			followButton.setVisibility(View.VISIBLE);
			activeLayout.setVisibility(View.GONE);
			activeDetailView.setVisibility(View.GONE);
		}

		// The club section appears only when the caller did not mark the contact as being in the
		// same club and the club info has a name. Otherwise both the club layout and its tap
		// target are hidden.
		if (!sameClub) {// 不是同一社团
			ShetuanInfo shetuanInfo = detail.getShetuan_info();
			if (shetuanInfo == null
					|| StringUtils.isEmpty2(shetuanInfo.getName())) {
				shetuanLayout.setVisibility(View.GONE);
				nojoinView.setVisibility(View.GONE);
			} else {
				DisplayImageOptions options3 = new DisplayImageOptions.Builder()
						.showImageOnLoading(2130837882)
						.showImageForEmptyUri(2130837882)
						.showImageOnFail(2130837882).cacheInMemory(true)
						.cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
				getImageLoader().displayImage(shetuanInfo.getLogo() + "",
						shetuanLogo, options3);
				shetuanNameText.setText(shetuanInfo.getName() + "");
				userNumText.setText(shetuanInfo.getUser_num() + "");
				applyTypeStyle(shetuanInfo.getShetuan_style_name(), styleText);
				applyTypeStyle(shetuanInfo.getShetuan_type_name(), typeText);
				titleText.setText(shetuanInfo.getTitle() + "");
				// Both ids are compared as strings. A match labels the contact 创建人 and takes
				// precedence over the membership check.
				if ((contact.getUser_id() + "").equals(shetuanInfo
						.getCreate_user_id()
						+ "")) {
					roleLayout.setVisibility(View.VISIBLE);
					roleIcon.setImageResource(2130838167);
					roleText.setText("创建人");
				} else if (shetuanInfo.getHas_join() == 1) {
					roleIcon.setImageResource(2130838168);
					roleLayout.setVisibility(View.VISIBLE);
					roleText.setText("社员");
				} else {
					roleLayout.setVisibility(View.GONE);
				}
				shetuanLayout.setVisibility(View.VISIBLE);
				nojoinView.setVisibility(View.VISIBLE);
			}

		} else {
			shetuanLayout.setVisibility(View.GONE);
			nojoinView.setVisibility(View.GONE);
		}
		// These values come from the intent's contact, not from detail. When StringUtils.isEmpty2
		// reports a value empty, the field is reset to "" and the text view keeps its existing
		// text, so later comparisons and editor extras get a string.
		structureName = contact.structure_name;
		positionName = contact.position_name;

		if (!StringUtils.isEmpty2(structureName)) {
			departmentText.setText(structureName);
		} else {
			structureName = "";
		}

		if (!StringUtils.isEmpty2(positionName)) {
			jobText.setText(positionName);
		} else {
			positionName = "";
		}
	}

	/**
	 * Empty override, so this screen does nothing on that callback.
	 */
	@Override
	public void ringhtClick() {

	}

}
