/*
 * Takes a club number typed by the user and routes the join attempt. Input handling lives in a
 * TextWatcher and an editor-action listener that receive this activity. The right title button
 * reads club and clubFound: a club already joined opens ClubHasjoinActivity. Identify_status 1
 * opens JoinClubAndChoiseActivity for result 118, and any other status asks for confirmation in a
 * dialog. A "success" result from request 118 closes this screen.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.SearchClubBean;

public class JoinClubActivity extends BaseActivity {
	EditText codeInput;

	LinearLayout inputContainer, 
			tipContainer;
	View lineView;
	TextView hintView, errorView;
	String userIdStr;
	AbHttpUtils httpUtils;
	SearchClubBean club;
	CustomDialog joinDialog;

	private View dialogView;
	private TextView dialogMessage;
	String clubNumber = "";

	/**
	 * While false, the right button only shows a toast. When true, club must be non-null, because
	 * ringhtClick reads it without checking.
	 */
	boolean clubFound = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setGCContentView(R.layout.editor_layout);

		initServices();
		initTitle();
		findViews();
	}

	private void initServices() {
		httpUtils = app.getHttpUtils();
		userIdStr = user.getUser_id() + "";
	}

	private void findViews() {
		codeInput = (EditText) findViewById(R.id.club_search_code);
		inputContainer = (LinearLayout) findViewById(R.id.club_search_container);
		lineView = (View) findViewById(R.id.club_search_line);
		tipContainer = (LinearLayout) findViewById(R.id.club_search_result_container);
		hintView = (TextView) findViewById(R.id.club_search_name);
		errorView = (TextView) findViewById(R.id.club_search_error);

		codeInput.addTextChangedListener(new JoinClubTextWatcher(this));

		codeInput.setOnEditorActionListener(new JoinClubEditorActionListener(this));
	}

	private void initTitle() {
		setTitle("加入社团", "确定", "", true, false, true);
	}

	/**
	 * The club goes as the Serializable extra "data". Request code 118 must match the case handled
	 * in onActivityResult.
	 */
	final void goToChooseActivity() {
		Intent intent = new Intent(this, JoinClubAndChoiseActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", club);
		intent.putExtras(bundle);
		startActivityForResult(intent, 118);
	}

	private void showJoinDialog() {
		// The view and the dialog are each built once and reused, so repeated taps show the same
		// dialog instance.
		if (dialogView == null) {
			dialogView = inflater.inflate(R.layout.custom_dialog_layout_normal, null);
			dialogMessage = (TextView) dialogView.findViewById(R.id.custom_dialog_message);
			dialogMessage.setText("该社团未实名制认证，是否继续加入社团？");
		}
		if (joinDialog == null) {
			joinDialog = new CustomDialog(this, R.style.customDialog, dialogView);
			joinDialog.setCancelable(true);
			TextView confirmBtn = (TextView) dialogView.findViewById(R.id.dialog_confirm_btn);
			confirmBtn.setText("加入");
			TextView cancelBtn = (TextView) dialogView.findViewById(R.id.dialog_cancel_btn);
			cancelBtn.setText("不加入");
			confirmBtn.setOnClickListener(new JoinClubConfirmClickListener(this));
			cancelBtn.setOnClickListener(new JoinClubDismissClickListener(this));
		}
		joinDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 118:
				// Appending "" turns a missing extra into the text "null", so the comparison
				// cannot throw, and only "success" finishes this screen.
				String chkResult = data.getStringExtra("result") + "";
				if (!StringUtils.isEmpty(chkResult) && chkResult.equals("success"))
					finish();
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void ringhtClick() {
		// clubFound is read here but never set in this class.
		if (clubFound) {
			if (club.getHas_join() == 1) {// 社团已加入--转到该社团信息页面
				Intent intent = new Intent(this, ClubHasjoinActivity.class);
				intent.putExtra("shetuan_id", club.getShetuan_id() + "");
				intent.putExtra("has_join", true);
				startActivity(intent);
			} else {
				if (club.getIdentify_status() == 1) {// 实名制认证
					goToChooseActivity();
				} else {// 非实名制--提示
					showJoinDialog();
				}
			}
		} else {
			showToast("亲，你没有输入正确的社团号！");
		}
	}
}
