/*
 * Shows an applicant's profile so a club's join request can be approved or rejected. readIntent
 * gathers the applicant, club, apply message and the department and job lists from the Intent.
 * initViews binds the views and requests the applicant's information for that club, and showDetail
 * fills the page from detail. Picking a department or job opens EditStrAndIdActivity, and its
 * result comes back through onActivityResult under codes 1223 and 1224. Approve and reject each
 * open a dialog built on first use, whose buttons are handled by listener classes that receive
 * this activity.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.UserApi;
import com.caltenia.club.im.activity.ChatActivity;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.model.ManDetailBean;
import com.caltenia.club.model.StrPosItemBean;

import java.util.ArrayList;

/**
 * 校验别人的申请
 */
public class ManDetail4checkActivity extends BaseActivity {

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

	private String userId = "";
	private String shetuanId = "";
	private String applyMsg = "";
	AbHttpUtils httpUtils;
	ManDetailBean detail;

	private LinearLayout structureLayout;
	private TextView structureView;
	private LinearLayout positionLayout;
	private TextView positionView;
	private TextView applyMessageView;
	private Button approveButton;
	private Button rejectButton;

	/**
	 * Either list can be null when its extra is absent. onClick checks for null and for an empty
	 * list before opening the picker.
	 */
	private ArrayList<StrPosItemBean> departments;
	private ArrayList<StrPosItemBean> jobs;
	/**
	 * These hold the currently chosen department and job names. showDetail fills them from the
	 * server data, and onActivityResult replaces them.
	 */
	String structureName = "";
	String positionName = "";
	int position = 0;
	String active = "";
	String applyId = "";
	/**
	 * The logged-in user's id as a string, set at the end of readIntent.
	 */
	String currentUserId = "";

	private void readIntent() {
		httpUtils = app.getHttpUtils();
		Intent intent = getIntent();
		active = intent.getStringExtra("active");
		applyId = intent.getStringExtra("apply_id");
		userId = intent.getStringExtra("user_id");
		position = intent.getIntExtra("position", 0);
		shetuanId = intent.getStringExtra("shetuan_id");
		if (StringUtils.isEmpty2(userId)) {
			showToast("数据错误");
			finish();
		}
		applyMsg = intent.getStringExtra("apply_msg");

		try {
			// These are unchecked casts. An extra that is present but not an ArrayList throws
			// ClassCastException, and both lists then fall back to empty.
			departments = (ArrayList<StrPosItemBean>) intent.getSerializableExtra("department");
			jobs = (ArrayList<StrPosItemBean>) intent.getSerializableExtra("job");
		} catch (Exception e) {
			departments = new ArrayList<StrPosItemBean>();
			jobs = new ArrayList<StrPosItemBean>();
		}
		currentUserId = String.valueOf(user.getUser_id());
	}

	private void initViews() {
		nameView = (TextView) findViewById(R.id.man_detail_name);
		chatButton = (TextView) findViewById(R.id.talkWithMan);
		chatButton.setOnClickListener(this);
		avatarBackground = (ImageView) findViewById(R.id.man_bg_avatar);
		blurView = (TextView) findViewById(R.id.man_bg_blur);
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		avatarImage = (AbRoundImageView) findViewById(R.id.avatar_image);
		schoolName = (TextView) findViewById(R.id.schoolName);
		collegeName = (TextView) findViewById(R.id.college_name);
		schoolYear = (TextView) findViewById(R.id.schoolYear);

		className = (TextView) findViewById(R.id.className);
		TextView tagSchoolname = (TextView) findViewById(R.id.tag_school_name);
		// The label text is set in code rather than taken from the layout.
		tagSchoolname.setText("学校");

		structureLayout = (LinearLayout) findViewById(R.id.structureLayout);
		structureLayout.setOnClickListener(this);
		structureView = (TextView) findViewById(R.id.structureView);
		positionLayout = (LinearLayout) findViewById(R.id.positionLayout);
		positionLayout.setOnClickListener(this);
		positionView = (TextView) findViewById(R.id.positionView);
		applyMessageView = (TextView) findViewById(R.id.applyMessageView);
		rejectButton = (Button) findViewById(R.id.rejectButton);
		rejectButton.setOnClickListener(this);
		approveButton = (Button) findViewById(R.id.approveButton);
		approveButton.setOnClickListener(this);

		// Unlike the plain profile screen, this request also carries shetuanId.
		UserApi.getInformation(httpUtils, String.valueOf(userId)
				, shetuanId, new ManDetail4checkDetailHandler(this));

	}

	public void showDetail() {
		// Always shows the real name. structureName stores "null" via String.valueOf when absent,
		// but positionName stores the raw value, which may be null. That is why onActivityResult
		// wraps positionName before calling equals.
		nameView.setText(String.valueOf(detail.getInfo().getReal_name()));
		getImageLoader().displayImage(String.valueOf(detail.getInfo().getImg()),
				avatarImage, options);
		className.setText(detail.getInfo().getClass_name());
		collegeName.setText(String.valueOf(detail.getInfo().getCollege_name()));
		structureName = String.valueOf(detail.getInfo().getStructure_name());
		positionName = detail.getInfo().getPosition_name();
		structureView.setText(String.valueOf(detail.getInfo().getStructure_name()));
		positionView.setText(String.valueOf(detail.getInfo().getPosition_name()));
		// Prefixing "" shows "null" rather than throwing when no apply message was passed.
		applyMessageView.setText("" + applyMsg);
		schoolName.setText(detail.getInfo().getSchool_name());
		schoolYear.setText(String.valueOf(detail.getInfo().getSchool_year()));
		gaosiMoHuBg(avatarBackground, blurView, String.valueOf(detail.getInfo().getImg()),
				getOptions2(), R.drawable.club_avatar_default_square);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with RESULT_OK are handled. The request codes match the two
		// startActivityForResult calls in onClick.
		if (resultCode == RESULT_OK) {
			String applyName;
			switch (requestCode) {
			case 1223:
				applyName = data.getStringExtra("apply_data");
				//判断是否选中了内容
				if (!structureName.equals(applyName)) {
					structureName = applyName;
					structureView.setText(structureName);
				}

				break;
			case 1224:
				applyName = data.getStringExtra("apply_data");
				if (!String.valueOf(positionName).equals(applyName)) {
					positionName = applyName;
					positionView.setText(positionName);
				}

				break;
			}
		}

	}

	@Override
	public void onClick(View view) {
		// There is no default case, so ids not listed here get only the base class's click
		// handling.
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

					intent.putExtra("userId", "t" + detail.getInfo().getUser_id());
					intent.putExtra("nickName",
							String.valueOf(detail.getInfo().getUser_name()));
					intent.putExtra("taIcon", String.valueOf(detail
							.getInfo().getImg()));
					startActivity(intent);
				}
			}
			break;

		case R.id.structureLayout:
			// The picker receives the list under "datas", a title, the current choice and the club
			// id. The job branch below reuses the same apply_structure_name key.
			if (departments != null && departments.size() > 0) {
				Intent requestIntent = new Intent(this, EditStrAndIdActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("datas", departments);
				requestIntent.putExtra("title_name", "部门");
				requestIntent.putExtra("apply_structure_name", structureName);
				requestIntent.putExtra("shetuan_id", shetuanId);
				requestIntent.putExtras(bundle);
				startActivityForResult(requestIntent, 1223);
			} else {
				showToast("没有部门数据！");
			}

			break;
		case R.id.positionLayout:
			if (jobs != null && jobs.size() > 0) {
				Intent requestIntent2 = new Intent(this, EditStrAndIdActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("datas", jobs);
				requestIntent2.putExtra("title_name", "职务");
				requestIntent2.putExtra("apply_structure_name", positionName);
				requestIntent2.putExtra("shetuan_id", shetuanId);
				requestIntent2.putExtras(bundle);
				startActivityForResult(requestIntent2, 1224);
			} else {
				showToast("没有职务数据！");
			}
			break;
		case R.id.approveButton:
			showApproveDialog();
			break;
		case R.id.rejectButton:
			showRejectDialog();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// readIntent must run before initViews, which needs httpUtils, userId and shetuanId.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_man_detail4check);
		readIntent();
		initViews();
	}

	private View approveView;
	CustomDialog approveDialog;

	private void showApproveDialog() {

		// The view and dialog are built once and then reused. Button listeners are attached only
		// when the dialog is first created, so later shows keep the same listeners.
		if (approveView == null) {
			approveView = inflater.inflate(R.layout.layout_cancel_apply_dialog, null);
			((TextView) approveView.findViewById(R.id.content))
					.setText("是否同意该用户的请求！");
		}
		if (approveDialog == null) {
			approveDialog = new CustomDialog(
					context, R.style.dialog, approveView);
			approveDialog.setCancelable(true);
			approveView.findViewById(R.id.enter_button).setOnClickListener(
					new ManDetail4checkSubmitListener(this));
			approveView.findViewById(R.id.cancel_button).setOnClickListener(
					new ManDetail4checkCancelListener(this));
		}
		approveDialog.show();
	}

	CustomDialog rejectDialog;
	private View rejectView;

	EditText reasonInput = null;

	private void showRejectDialog() {

		// This uses the second dialog layout and reveals its reason input. reasonInput is assigned
		// only here, on the first show, and stays null until the reject dialog has been opened.
		if (rejectView == null) {
			rejectView = inflater.inflate(R.layout.layout_cancel_apply_dialog2,
					null);
			rejectView.findViewById(R.id.content_input_reason).setVisibility(
					View.VISIBLE);
			((TextView) rejectView.findViewById(R.id.content))
					.setText("是否拒绝此申请！");
			reasonInput = (EditText) rejectView
					.findViewById(R.id.content_input_reason);
			reasonInput.setHint("请输入拒绝的理由");
		}
		if (rejectDialog == null) {
			rejectDialog = new CustomDialog(
					context, R.style.dialog, rejectView);
			rejectDialog.setCancelable(true);
			rejectView.findViewById(R.id.enter_button).setOnClickListener(
					new ManDetail4checkRejectListener(this));
			rejectView.findViewById(R.id.cancel_button).setOnClickListener(
					new ManDetail4checkDismissListener(this));
		}
		rejectDialog.show();
	}
}
