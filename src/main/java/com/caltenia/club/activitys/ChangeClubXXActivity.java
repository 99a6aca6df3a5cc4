/*
 * Shows the screen for editing a club's profile (logo, name, school, college, slogan and intro),
 * or for completing it when the club is being created. onCreate reads the intent into shetuanInfo
 * and related fields, sets the title bar, then fills the rows. Row clicks start editor or search
 * activities with fixed request codes, and onActivityResult writes their results back into the
 * views and, for most fields, into shetuanInfo. Every back path is gated by the slogan check in
 * hasUnsavedChanges. The right title-bar action validates the form, then either saves directly or
 * uploads a local logo first.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseForCropActivity;
import com.caltenia.club.lib.base.BaseForCropActivity.CropType;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.lib.view.wheel.WheelView;
import com.caltenia.club.lib.view.wheel.adapters.CollegeWheelAdapter;
import com.caltenia.club.model.CollegeListBean;
import com.caltenia.club.model.ShetuanInfoBean;

import java.util.ArrayList;

public class ChangeClubXXActivity extends BaseForCropActivity {

	private LinearLayout logoLayout;// 头像
	private AbRoundImageView logoImage;
	String logoUrl;

	private LinearLayout nameLayout;// 社团名称
	TextView nameText;

	private LinearLayout schoolLayout;// 学校
	private TextView schoolText;

	private LinearLayout collegeLayout;// 院系
	TextView collegeText;

	private LinearLayout titleLayout;// 口号
	TextView titleText;

	private LinearLayout introLayout;// 简介
	TextView introText;

	String schoolId = "";// 学校ID

	/**
	 * Index into collegeList; showCollegeDialog restores the wheel to it on every show, starting
	 * at 0.
	 */
	int selectedCollegeIndex = 0;// 学院列表的选中的项
	ArrayList<CollegeListBean.CollegeBean> collegeList;
	String shetuanId = "";// 社团Id
	String userId;// 操作人id
	/**
	 * Read from the "create_club" extra; only chooses which title updateTitleBar shows.
	 */
	boolean createClub = false;// 是否为创建社团
	String createUserId = "";// 创建者id
	String styleName = "";// 社团类型
	String typeName = "";// 社团性质
	String userNum = "";// 社团人数
	/**
	 * Compared against a limit of 3 in showSchoolChangeDialog, so 1 gives a hint of 2 changes
	 * left, and 3 or more forbids changes.
	 */
	int changeSchoolNum = 0;

	AbHttpUtils httpUtils;

	/**
	 * readIntentData swaps a missing "info" extra for an empty InfoBean, so most later reads and
	 * writes skip null checks.
	 */
	ShetuanInfoBean.InfoBean shetuanInfo;

	/**
	 * Must run after readIntentData, because it reads shetuanInfo, styleName and schoolId. The
	 * school row falls back to the logged-in user's school name when the club has none.
	 */
	private void initViews() {
		setIf_fixed(true);
		setIf_fixed_x(100);
		setIf_fixed_y(100);

		logoLayout = (LinearLayout) findViewById(R.id.club_logo_layout);
		logoImage = (AbRoundImageView) findViewById(R.id.logo_image);
		logoLayout.setOnClickListener(this);
		nameLayout = (LinearLayout) findViewById(R.id.club_name_layout);
		nameText = (TextView) findViewById(R.id.club_name_text);
		nameLayout.setOnClickListener(this);

		schoolLayout = (LinearLayout) findViewById(R.id.school_layout);
		schoolText = (TextView) findViewById(R.id.school_text);
		schoolLayout.setOnClickListener(this);

		collegeLayout = (LinearLayout) findViewById(R.id.college_layout);
		collegeText = (TextView) findViewById(R.id.college_text);
		collegeLayout.setOnClickListener(this);

		titleLayout = (LinearLayout) findViewById(R.id.title_layout);
		titleText = (TextView) findViewById(R.id.title_text);
		titleLayout.setOnClickListener(this);
		introLayout = (LinearLayout) findViewById(R.id.intro_layout);
		introText = (TextView) findViewById(R.id.intro_text);
		introLayout.setOnClickListener(this);
		introText.setOnClickListener(this);

		if (shetuanInfo != null) {
			// Concatenating with "" turns a null getter result into the text "null", and that text
			// is what the checks below receive.
			logoUrl = "" + shetuanInfo.getLogo();
			getImageLoader().displayImage(logoUrl, logoImage, getOptionForSheutnaLogo());
			if (!StringUtils.isEmpty2("" + shetuanInfo.getName())) {
				nameText.setText("" + shetuanInfo.getName());
			}
			if (!StringUtils.isEmpty2("" + shetuanInfo.getSchool_name())) {
				schoolText.setText("" + shetuanInfo.getSchool_name());
			} else if (!StringUtils.isEmpty2(user.getSchool_name())) {
				schoolText.setText(user.getSchool_name());
			}
			if (!StringUtils.isEmpty2("" + shetuanInfo.getTitle())) {
				titleText.setText("" + shetuanInfo.getTitle());
			}
			// A club that already has an intro gets a cleared text, a hint and an unclickable row,
			// so the intro editor opens only while the intro is empty.
			if (!StringUtils.isEmpty2("" + shetuanInfo.getIntro())) {
				introText.setHint("登录社团宝官网修改社团信息，让社团更有逼格哦！");
				introText.setText("");
				introLayout.setClickable(false);
				introText.setClickable(false);
			} else {
				introLayout.setClickable(true);
				introText.setClickable(true);
			}

			String shetuanStyleName = "" + shetuanInfo.getShetuan_style_name();
			// School-level clubs, detected either from the bean or from styleName, skip the
			// college picker. Other clubs prefetch the list with the spin flag false, the flag the
			// college row click sets to true.
			if ((!StringUtils.isEmpty2("" + shetuanInfo.getShetuan_style_name()) && shetuanStyleName.equals("校级社团")) || styleName.equals("校级社团")) {
				collegeText.setHint("校级社团不用选择学院");
				collegeText.setText("");
				collegeLayout.setClickable(false);
			} else {
				loadCollegeList(false);
				collegeText.setHint("请选择学院");
				if (!StringUtils.isEmpty2("" + shetuanInfo.getCollege_name())) {
					collegeText.setText("" + shetuanInfo.getCollege_name());
				}
				collegeLayout.setClickable(true);
			}

		} else {
			logoImage.setImageResource(R.drawable.pic_default_shetuan);
			if (!StringUtils.isEmpty2(user.getSchool_name())) {
				schoolText.setText(user.getSchool_name());
			}
		}
	}

	/**
	 * Needs a non-empty schoolId. The result goes to ChangeClubXXCollegeListHandler along with
	 * this activity and the flag.
	 */
	private void loadCollegeList(boolean spin) {
		if (StringUtils.isEmpty2(schoolId)) {
			showToast("学校ID为空，无法继续操作！");
		} else {
			ClubApi.getColleges(app.getHttpUtils(), schoolId, new ChangeClubXXCollegeListHandler(this, spin));
		}
	}

	// Returns true when the slogan is unchanged and the page may be left
	private boolean hasUnsavedChanges() {
		// Trace: old "A", new "A" gives true; new empty shows a toast and gives false; old "A",
		// new "B" opens the confirm dialog and gives false, so callers stay on the page.
		boolean flag = false;
		String oldTitle = shetuanInfo.getTitle();
		String newTitle = "" + titleText.getText();
		if (StringUtils.isEmpty2(newTitle)) {
			showToast("请输入社团口号");
		} else {
			if (StringUtils.isEmpty2(oldTitle) || !oldTitle.equals(newTitle)) {
				showTitleChangeDialog();
			} else {
				flag = true;
			}
		}
		return flag;
	}

	private View confirmDialogView;
	CustomDialog confirmDialog;

	/**
	 * The view is inflated once and the dialog built once around it. Listeners are attached only
	 * when the dialog is created, so reuse does not stack them.
	 */
	private void showTitleChangeDialog() {
		if (confirmDialogView == null) {
			confirmDialogView = inflater.inflate(R.layout.dialog_confirm_cancel, null);
			TextView contentText = (TextView) confirmDialogView.findViewById(R.id.dialog_content_text);
			contentText.setText("社团口号已修改，是否需要提交修改！");
		}
		if (confirmDialog == null) {
			confirmDialog = new CustomDialog(this, R.style.Custom_Progress, confirmDialogView);
			confirmDialog.setCancelable(true);
			confirmDialogView.findViewById(R.id.dialog_confirm_text).setOnClickListener(new ChangeClubXXConfirmClickListener(this));
			confirmDialogView.findViewById(R.id.dialog_cancel_text).setOnClickListener(new ChangeClubXXCancelClickListener(this));
		}
		confirmDialog.show();
	}

	CustomDialog schoolChangeDialog;
	private View schoolChangeDialogView;

	View collegeDialogView;
	WheelView collegeWheel;
	CustomDialog collegeDialog;
	private CollegeWheelAdapter collegeAdapter;

	private TextView schoolChangeHint;

	/**
	 * The hint text is refreshed on every show, because changeSchoolNum can differ between shows,
	 * while the view and dialog are built only once.
	 */
	private void showSchoolChangeDialog() {
		if (schoolChangeDialogView == null) {
			schoolChangeDialogView = inflater.inflate(R.layout.dialog_school_choose, null);
			TextView searchText = (TextView) schoolChangeDialogView.findViewById(R.id.school_search_text);
			schoolChangeHint = (TextView) schoolChangeDialogView.findViewById(R.id.dialog_content_text);
			searchText.setOnClickListener(new ChangeClubXXSchoolSearchClickListener(this));
		}
		if (changeSchoolNum >= 3) {
			schoolChangeHint.setText("学校已修改了3次，不可再修改。");
		} else {
			schoolChangeHint.setText("学校修改剩余次数为" + (3 - changeSchoolNum));
		}
		if (schoolChangeDialog == null) {
			schoolChangeDialog = new CustomDialog(this, R.style.Custom_Progress, schoolChangeDialogView);
			schoolChangeDialog.setCancelable(true);
		}
		schoolChangeDialog.show();
	}

	/**
	 * The wheel's adapter is built from collegeList on the first call only. Later calls just
	 * reposition the wheel and show a dialog anchored bottom-left.
	 */
	final void showCollegeDialog() {
		if (collegeDialogView == null) {
			collegeDialogView = inflater.inflate(R.layout.dialog_wheel_new, null);
			collegeWheel = (WheelView) collegeDialogView.findViewById(R.id.wheel_view);
			Button cancelBtn = (Button) collegeDialogView.findViewById(R.id.btn_cancel);
			Button confirmBtn = (Button) collegeDialogView.findViewById(R.id.btn_confirm);
			title = (Button) collegeDialogView.findViewById(R.id.wheel_title_text);
			title.setText("请选择学院");
			collegeAdapter = new CollegeWheelAdapter(this, collegeList);
			collegeWheel.setViewAdapter(new CollegeWheelAdapter(this, collegeList));
			collegeWheel.setVisibleItems(7);
			collegeWheel.setCyclic(false);
			confirmBtn.setOnClickListener(new ChangeClubXXCollegePickConfirmListener(this));
			cancelBtn.setOnClickListener(new ChangeClubXXPopupDismissListener(this));
		}
		if (collegeDialog == null) {
			collegeDialog = new CustomDialog(this, R.style.Custom_ActionSheet, collegeDialogView);
			WindowManager.LayoutParams lp = collegeDialog.getWindow().getAttributes();
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			collegeDialog.onWindowAttributesChanged(lp);
			collegeDialog.setCancelable(true);
		}
		collegeWheel.setCurrentItem(selectedCollegeIndex);
		collegeDialog.show();
	}

	/**
	 * There are two sources. An existing club comes as a serialized "info" bean. Otherwise
	 * separate extras fill a blank bean, the current user becomes creator and the member count is
	 * "1". schoolId stays empty unless the id is above 0 or the extra is non-empty.
	 */
	private void readIntentData() {
		try {
			Intent intent = getIntent();
			shetuanInfo = (ShetuanInfoBean.InfoBean) intent.getSerializableExtra("info");
			if (shetuanInfo != null) {
				shetuanId = "" + shetuanInfo.getShetuan_id();
				createUserId = shetuanInfo.getCreate_user_id();
				if (shetuanInfo.getSchool_id() > 0) {
					schoolId = "" + shetuanInfo.getSchool_id();
				}
				styleName = "" + shetuanInfo.getShetuan_style_name();
				typeName = "" + shetuanInfo.getShetuan_type_name();
				userNum = "" + shetuanInfo.getUser_num();
				changeSchoolNum = shetuanInfo.getChange_school_num();

			} else {
				shetuanInfo = new ShetuanInfoBean().new InfoBean();
				shetuanId = intent.getStringExtra("shetuan_id");
				String schoolID = intent.getStringExtra("school_id");
				createUserId = "" + user.getUser_id();
				if (!StringUtils.isEmpty2(schoolID)) {
					schoolId = schoolID;
				}
				styleName = intent.getStringExtra("str_style");
				typeName = intent.getStringExtra("str_type");
				userNum = "1";
			}
			userId = intent.getStringExtra("user_id");// 操作人id
			createClub = intent.getBooleanExtra("create_club", false);
		} catch (Exception e) {
			showToast("数据出错！");
			finish();
		}
		collegeList = new ArrayList<CollegeListBean.CollegeBean>();
		httpUtils = app.getHttpUtils();
	}

	private void updateTitleBar() {
		if (createClub) {
			setTitle("完善社团信息", "确认", "", true, true, true);
		} else {
			setTitle("社团信息修改", "确认", "", true, true, true);
		}
	}

	@Override
	public void OnCropFail(String arg) {
		LogUtil.debugD("ERROR=" + arg);
	}

	@Override
	public void OnCropSuccess(String url) {
		logoUrl = url;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Request codes match those passed to startActivityForResult in onClick.
			switch (requestCode) {
			case 5393:
				String name = "" + data.getStringExtra("result");
				if (!StringUtils.isEmpty(name)) {
					nameText.setText(name);
					shetuanInfo.setName(name);
				}
				break;
			case 5394:
				String intro = "" + data.getStringExtra("result");
				if (!StringUtils.isEmpty(intro)) {
					introText.setText(intro);
					shetuanInfo.setIntro(intro);
				}
				break;
			// Only the view is updated, so shetuanInfo keeps the old slogan and hasUnsavedChanges
			// sees the difference.
			case 5495:// 社团口号
				String title = "" + data.getStringExtra("result");
				if (!StringUtils.isEmpty(title)) {
					titleText.setText(title);
				}
				break;
			// If the returned school_id is not a number, parseInt throws after schoolId and the
			// text have already changed, and the college reset below is skipped.
			case 10071:// 学校
				try {
					String schoolName = "" + data.getStringExtra("result");
					schoolId = "" + data.getStringExtra("school_id");
					schoolText.setText(schoolName);
					shetuanInfo.setSchool_id(Integer.parseInt(schoolId));
					shetuanInfo.setSchool_name(schoolName);
					// The college picked before belongs to the old school.
					shetuanInfo.setCollege_id(0);
					shetuanInfo.setCollege_name("");
					collegeText.setText("");
					String shetuanStyleName = "" + shetuanInfo.getShetuan_style_name();
					// The spin flag is true only for clubs that are not school-level.
					loadCollegeList(!((!StringUtils.isEmpty2("" + shetuanInfo.getShetuan_style_name()) && shetuanStyleName.equals("校级社团")) || styleName.equals("校级社团")));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Each back path calls the parent only when hasUnsavedChanges returns true.
	 */
	@Override
	public void onBackImgClick() {
		if (hasUnsavedChanges()) {
			super.onBackImgClick();
		}
	}

	@Override
	public void onBackPressed() {
		if (hasUnsavedChanges()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onBackTextClick() {
		if (hasUnsavedChanges()) {
			super.onBackTextClick();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.club_logo_layout:
			showChoiceDialog(CropType.need_crop_use_cropimage, logoImage);
			break;
		case R.id.club_name_layout:
			// The name can be entered only while it is empty; after that the row just shows a
			// toast.
			String clubName = nameText.getText() + "";
			if (StringUtils.isEmpty2(clubName)) {
				intent = new Intent();
				intent.putExtra("type", "社团名称");
				intent.putExtra("typeCode", 5393);
				if (shetuanInfo != null) {
					intent.putExtra("content", "" + shetuanInfo.getName());
				} else {
					intent.putExtra("content", "");
				}
				intent.setClass(this, AddPorSActivity.class);
				startActivityForResult(intent, 5393);
			} else {
				showToast("社团名称不可修改");
			}
			break;
		case R.id.school_layout:
			// An empty school opens the search with the user's region id; otherwise the
			// change-count dialog is shown.
			String schoolName = schoolText.getText() + "";
			if (StringUtils.isEmpty2(schoolName)) {
				intent = new Intent();
				intent.setClass(this, XuexiaoSearchActivity.class);
				intent.putExtra("region_id", "" + user.getRegion_id());
				startActivityForResult(intent, 10071);
			} else {
				showSchoolChangeDialog();
			}
			break;
		case R.id.title_layout:// 口号
			intent = new Intent();
			intent.putExtra("type", "社团口号");
			intent.putExtra("typeCode", 5495);
			if (shetuanInfo != null) {
				intent.putExtra("content", "" + shetuanInfo.getTitle());
			} else {
				intent.putExtra("content", "");
			}
			intent.setClass(this, AddPorSActivity.class);
			startActivityForResult(intent, 5495);
			break;
		case R.id.college_layout:// 学院
			// Shows the picker only when colleges are already loaded; otherwise it loads them with
			// the spin flag true.
			if (collegeList != null && collegeList.size() > 0) {
				showCollegeDialog();
			} else {
				loadCollegeList(true);
			}
			break;
		case R.id.intro_layout:
		case R.id.intro_text:
			intent = new Intent();
			intent.putExtra("type", "社团简介");
			intent.putExtra("typeCode", 5394);
			if (shetuanInfo != null) {
				intent.putExtra("content", "" + shetuanInfo.getIntro());
			} else {
				intent.putExtra("content", "");
			}
			intent.setClass(this, AddPorSActivity.class);
			startActivityForResult(intent, 5394);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setGCContentView(R.layout.club_edit);
		// Order matters: updateTitleBar needs createClub and initViews needs shetuanInfo, both set
		// by readIntentData.
		readIntentData();
		updateTitleBar();
		initViews();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key when the slogan check fails, so the page stays
		// open.
		if (keyCode == KeyEvent.KEYCODE_BACK && !hasUnsavedChanges()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void ringhtClick() {
		String clubName = nameText.getText() + "";
		String title = titleText.getText() + "";
		if (StringUtils.isEmpty(clubName)) {
			showToast("社团名称为空");
			return;
		}
		if (StringUtils.isEmpty(title)) {
			showToast("社团口号不能为空");
			return;
		}
		String intro = introText.getText() + "";
		if (StringUtils.isEmpty2(intro)) {
			intro = "";
		}

		if (StringUtils.isEmpty2(logoUrl) || logoUrl.startsWith("http://")) {
			ClubApi.editShetuan(httpUtils, "" + userId, "" + shetuanId, "", "", "", "", title, intro, clubName, "", "" + shetuanInfo.getCollege_id(), "" + schoolId, new ChangeClubXXSaveResultHandler(this, clubName, intro));
		} else { // 先上传logo
			ClubApi.editShetuanLogo(httpUtils, "" + userId, "" + shetuanId, "" + logoUrl, new ChangeClubXXLogoUploadHandler(this));
		}
	}
}
