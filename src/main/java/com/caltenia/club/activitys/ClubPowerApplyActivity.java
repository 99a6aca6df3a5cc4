/*
 * Lets a club member see and request three club permissions: sending notices, reviewing members
 * and posting activities. onCreate first runs initData. It takes the MyPowerBean, user id and club
 * id from the intent, and deletes this user's stored red-point records of type "16" for this club.
 * Then initStatusViews turns each status code (0 not opened, 1 applying, 2 refused, 3 opened) into
 * a label. On a tap, codes 0 and 2 set applyType and open a confirm dialog, code 3 only shows a
 * toast, and code 1 shows a toast on the review and activity rows. The dialog buttons use
 * PowerTypeClickListener and PowerApplyDismissListener, both built on this activity.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.apply.RedpointRecordDao;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.model.MyPowerBean;

import java.io.Serializable;

/**
 * 社团权限申请
 *
 */
public class ClubPowerApplyActivity extends BaseActivity {
	
	private LinearLayout addNoticeLayout;
	private LinearLayout checkLayout;
	private LinearLayout activeLayout;
	/**********社团权限申请的请求类型**********/
	int applyType = -1;
	TextView addNoticeStatus;
	TextView checkStatus;
	TextView activeStatus;
	private MyPowerBean power;
	/**
	 * Copies of power's codes made in initStatusViews. onClick branches on these copies, not on
	 * power itself.
	 */
	private int addNoticePre, checkPre, addActivePre;
	String userId, shetuanId;
	CustomDialog dialog;
	private View dialogView;
	private TextView dialogText;
	RedpointRecordDao applyApi;
	/**
	 * Needs power from initData. Without a "power" intent extra, power stays null when the status
	 * getters below are called.
	 */
	private void initStatusViews(){
		addNoticeLayout = (LinearLayout) findViewById(R.id.at_club_power_apply_notice_ll);
		addNoticeStatus = (TextView) findViewById(R.id.at_club_power_apply_notice_tv);
		addNoticeLayout.setOnClickListener(this);
		
		checkLayout = (LinearLayout) findViewById(R.id.at_club_power_apply_check_ll);
		checkStatus = (TextView) findViewById(R.id.at_club_power_apply_check_tv);
		checkLayout.setOnClickListener(this);
		
		activeLayout = (LinearLayout) findViewById(R.id.at_club_power_apply_active_ll);
		activeStatus = (TextView) findViewById(R.id.at_club_power_apply_active_tv);
		activeLayout.setOnClickListener(this);
		
		addNoticePre = power.getAdd_notice_pre();
		// A code outside 0 to 3 matches no case, and the label keeps whatever text it already had.
		switch (addNoticePre) {
		case 0:
			/**未开通*/
			addNoticeStatus.setText("未开通");
			break;
		case 1:
			/**申请中*/
			addNoticeStatus.setText("申请中");
			break;

		case 2:
			/**拒绝申请*/
			addNoticeStatus.setText("拒绝申请");
			break;
			
		case 3:
			/**已开通*/
			addNoticeStatus.setText("已开通");
			
			break;
		}
		
		checkPre = power.getCheck_pre();
		switch (checkPre) {
		case 0:
			/**未开通*/
			checkStatus.setText("未开通");
			break;
		case 1:
			/**申请中*/
			checkStatus.setText("申请中");
			break;

		case 2:
			/**拒绝申请*/
			checkStatus.setText("拒绝申请");
			break;
			
		case 3:
			/**已开通*/
			checkStatus.setText("已开通");
			
			break;
		}
		
		addActivePre = power.getAdd_active_pre();
		switch (addActivePre) {
		case 0:
			/**未开通**/
			activeStatus.setText("未开通");
			break;
		case 1:
			/**申请中*/
			activeStatus.setText("申请中");
			break;

		case 2:
			/**拒绝申请*/
			activeStatus.setText("拒绝申请");
			break;
		case 3:
			/**已开通*/
			activeStatus.setText("已开通");
			
			break;
		}
	}

	/**
	 * The dialog view is inflated once and reused. Each call only rewrites the text for the
	 * current applyType, so callers must set applyType first.
	 */
	private void showApplyDialog() {
		if(dialogView == null){
			dialogView = inflater.inflate(R.layout.dialog_power_apply_layout, null);
			dialogText = (TextView) dialogView.findViewById(R.id.dialog_power_apply_text);
		}
		// Html.fromHtml shows the permission name in red. An applyType with no case keeps the text
		// from the last call.
		switch (applyType) {
		case 0:
			dialogText.setText(Html.fromHtml("正在申请<font color='#ff0000'>发送通知</font>权限"));
			break;
		case 1:
			dialogText.setText(Html.fromHtml("正在申请<font color='#ff0000'>审核成员</font>权限"));
			break;
		case 2:/**发布活动**/
			dialogText.setText(Html.fromHtml("正在申请<font color='#ff0000'>发布活动</font>权限"));
			break;
		case 3:/**社团信息修改**/
			dialogText.setText(Html.fromHtml("正在申请<font color='#ff0000'>社团信息修改</font>权限"));
		break;

		default:
			break;
		}
		// The dialog and its button listeners are made only on the first show. Later shows reuse
		// them.
		if(dialog == null){
			dialog = new CustomDialog(this, R.style.dialog, dialogView);
			dialog.setCancelable(true);
			dialogView.findViewById(R.id.dialog_power_apply_ok_btn).setOnClickListener(new PowerTypeClickListener(this));
			dialogView.findViewById(R.id.dialog_power_apply_cancel_btn).setOnClickListener(new PowerApplyDismissListener(this));
		}
		dialog.show();
	}

	private void initData(){
		setTitle("权限申请", "", "", true, true, false);
		Intent intent = getIntent();
		Serializable serializable = intent.getSerializableExtra("power");
		showOrHideWenhaoBtn(true);
		if(serializable != null){
			power = (MyPowerBean) serializable;
		}
		userId = intent.getStringExtra("user_id");
		shetuanId = intent.getStringExtra("shetuan_id");
		http = app.getHttpUtils();
		// The dao is created once. The delete matches this user, the value "16", and a shetuan_id
		// equal to this club, so opening the screen clears those stored entries.
		if(applyApi == null){
			applyApi = new RedpointRecordDao(this);
		}
		applyApi.deleteByField(userId, "16", "shetuan_id", shetuanId);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.at_club_power_apply_notice_ll:
			// Codes 0 and 2 both allow a new request. The label check blocks a new dialog if the
			// label already reads 申请中. Code 1 has no case here, so a tap on the notice row while
			// applying does nothing.
			switch (addNoticePre) {
			case 0:
				if(addNoticeStatus.getText().equals("申请中")){
					showToast("申请中");
					break;
				}
				applyType = 0;
				showApplyDialog();
				break;
				/**拒绝申请，可以再次申请*/
			case 2:
				if(addNoticeStatus.getText().equals("申请中")){
					showToast("申请中");
					break;
				}
				applyType = 0;
				showApplyDialog();
			break;
			
			case 3:
				showToast("已开通");
			break;

			default:
				break;
			}
			break;
		case R.id.at_club_power_apply_check_ll:
			// Same rules as the notice row, except that code 1 shows the 申请中 toast.
			switch (checkPre) {
			case 0:
				if(checkStatus.getText().equals("申请中")){
					showToast("申请中");
					break;
				}
				applyType = 1;
				showApplyDialog();
				break;
				/**拒绝申请，可以再次申请*/
			case 2:
				if(checkStatus.getText().equals("申请中")){
					showToast("申请中");
					break;
				}
				applyType = 1;
				showApplyDialog();
			break;
			case 1:
				showToast("申请中");
			break;
			
			case 3:
				showToast("已开通");
			break;

			default:
				break;
			}
			break;
		case R.id.at_club_power_apply_active_ll:
			// Same handling as the review row, with applyType 2.
			switch (addActivePre) {
			case 0:
				if(activeStatus.getText().equals("申请中")){
					showToast("申请中");
					break;
				}
				applyType = 2;
				showApplyDialog();
				break;
				/**拒绝申请，可以再次申请*/
			case 2:
				if(activeStatus.getText().equals("申请中")){
					showToast("申请中");
					break;
				}
				applyType = 2;
				showApplyDialog();
			break;
			case 1:	
				showToast("申请中");
			break;
			
			case 3: 
				showToast("已开通");
			break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must run before initStatusViews, because the labels read the power it sets.
		setGCContentView(R.layout.activity_club_power_apply_layout);
		initData();
		initStatusViews();
	}
	
	@Override
	public void wehaoClick() {
		// Opens the help page in WebViewActivity with sharing and reload turned on.
		Intent intent = new Intent(ClubPowerApplyActivity.this, WebViewActivity.class);
		intent.putExtra("title_name", "权限申请使用说明");
        intent.putExtra("has_url", true);
        intent.putExtra("showShare", true);
        intent.putExtra("reloadIF", true);
        intent.putExtra("showShareUrl", "http://203.0.113.10/H5/AppBook/ass_apply_power.html");
        intent.putExtra("url",  "http://203.0.113.10/H5/AppBook/ass_apply_power.html");
        startActivity(intent);
	}
	AbHttpUtils http;
}
