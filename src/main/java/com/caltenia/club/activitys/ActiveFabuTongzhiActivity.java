/*
 * Lets a user type a notice for one club activity and send it from the title bar's right button.
 * The button first checks that the text is not empty. It then shows a confirmation dialog whose
 * publish and cancel buttons are handled by separate listener objects built with this activity.
 * The activity id and user id are read once in onCreate, before the views are bound.
 */
package com.caltenia.club.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.util.StringUtils;

/**
 * * 此类描述的是: 社团活动发布通知界面
 * <p>
 * 
 */
public class ActiveFabuTongzhiActivity extends BaseActivity {
	EditText contentInput;
	CheckBox callBackCheckBox;
	String userId;
	private LinearLayout bottomLayout;
	// 活动ID
	String activeId;
	CustomDialog confirmDialog;
	private View dialogView;
	private TextView dialogMessage;
	private String TAG = "ClubFabuTongzhiActivity";

	private void loadIntentData() {
		// An id that is already set is kept; otherwise it is read from the "active_id" extra of
		// the starting intent.
		if (activeId == null) {
			activeId = getIntent().getStringExtra("active_id");
		}
		// Needs a non-null logged-in user, since it is dereferenced here; the numeric id becomes a
		// string.
		userId = user.getUser_id() + "";
	}

	private void bindViews() {
		contentInput = (EditText) findViewById(R.id.content_input);
		callBackCheckBox = (CheckBox) findViewById(R.id.callback_checkbox);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		bottomLayout.setVisibility(View.GONE);
	}

	// 显示确认对话框
	private void showConfirmDialog() {
		// The view and the dialog are built once and then reused, so repeated taps show the same
		// dialog and its buttons get their listeners only once.
		if (dialogView == null) {
			dialogView = inflater.inflate(R.layout.custom_dialog, null);
			dialogMessage = (TextView) dialogView
					.findViewById(R.id.dialog_title);
			dialogMessage.setText("确认发布此通知吗？");
		}
		if (confirmDialog == null) {
			confirmDialog = new CustomDialog(this, R.style.Dialog, dialogView);
			confirmDialog.setCancelable(true);
			TextView rightBtn = (TextView) dialogView
					.findViewById(R.id.btn_right);
			rightBtn.setText("发布");
			TextView leftBtn = (TextView) dialogView
					.findViewById(R.id.btn_left);
			leftBtn.setText("取消");
			rightBtn.setOnClickListener(new PublishClickListener(this));
			leftBtn.setOnClickListener(new CancelClickListener(this));
		}
		confirmDialog.show();
	}

	private void setupTitle() {
		setTitle("发通知", "发送", "", true, false, true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_club_fabu_tongzhi);
		setupTitle();
		loadIntentData();
		bindViews();
	}

	@Override
	public void ringhtClick() {
		// Concatenating with an empty string turns the editable text into a plain String before
		// the emptiness check.
		String content = "" + contentInput.getText();
		if (StringUtils.isEmpty(content)) {
			showToast("请输入通知内容！");
		} else {
			showConfirmDialog();
		}
	}

}
