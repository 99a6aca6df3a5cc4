package com.caltenia.club.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.caltenia.club.R;
import com.caltenia.club.api.TaskApi;
import com.caltenia.club.api.UserApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.MyTaskBean;

/**
 * 我的任务
 *
 */
public class MyTaskActivity extends BaseActivity {

	TextView integralText;
	private RelativeLayout signLayout;
	private TextView signText;
	private RelativeLayout profileLayout;
	private TextView profileText;
	private RelativeLayout inviteLayout;
	private TextView inviteText;
	private TextView activeNumText;
	private TextView shareNumText;
	private RelativeLayout certLayout;
	private TextView certText;
	private RelativeLayout feedbackLayout;
	private TextView feedbackText;
	private RelativeLayout recommendLayout;
	private TextView checkShetuanText;
	private TextView totalShetuanText;
	
	MyTaskBean taskBean;
	CustomDialog dialog;
	private View dialogView;
	
	boolean needsRefresh = true;
	
	private void initViews() {
		setTitle("我的任务", "", "", true, true, false);
		
		ImageView ruleView = (ImageView)findViewById(R.id.right_image);
		ruleView.setVisibility(View.VISIBLE);
		ruleView.setOnClickListener(this);
		
		integralText = (TextView)findViewById(R.id.my_claim_value_v);
		
		signLayout = (RelativeLayout)findViewById(R.id.my_claim_item1_rl);
		signLayout.setOnClickListener(this);
		signText = (TextView)findViewById(R.id.my_claim_value_v1);
		
		profileLayout = (RelativeLayout)findViewById(R.id.my_claim_item2_rl);
		profileLayout.setOnClickListener(this);
		profileText = (TextView)findViewById(R.id.my_claim_state_v2);
		
		inviteLayout = (RelativeLayout)findViewById(R.id.my_claim_item3_rl);
		inviteLayout.setOnClickListener(this);
		inviteText = (TextView)findViewById(R.id.my_claim_state_v3); 
		
		activeNumText = (TextView)findViewById(R.id.my_claim_state_v4); 
		
		shareNumText = (TextView)findViewById(R.id.my_claim_state_v5);
		
		certLayout = (RelativeLayout)findViewById(R.id.my_claim_item6_rl);
		certLayout.setOnClickListener(this);
		certText = (TextView)findViewById(R.id.my_claim_state_v6);
		
		feedbackLayout = (RelativeLayout)findViewById(R.id.my_claim_item7_rl);
		feedbackLayout.setOnClickListener(this);
		feedbackText = (TextView)findViewById(R.id.my_claim_state_v7);
		
		recommendLayout = (RelativeLayout)findViewById(R.id.my_claim_item8_rl);
		recommendLayout.setOnClickListener(this);
		
		checkShetuanText = (TextView)findViewById(R.id.my_claim_state_v8);
		totalShetuanText = (TextView)findViewById(R.id.my_claim_state_v9);
		
	}
	
	private void loadTaskInfo() {
		if (user == null || StringUtils.isEmpty2(user.getUser_id()+"")) {
			showToast("请先登录");
			finish();
			return;
		} 
		
		TaskApi.getTaskData(app.getHttpClient(), 
				user.getUser_id()+"", 
				new MyTaskLoadHandler(this, 0));
	}
	
	final void updateTaskViews() {
		integralText.setText(user.getIntegral()+"");
		
		if (taskBean != null) {
		
			if (taskBean.is_sign == 1) {
				signText.setText("已签到");
				signLayout.setClickable(false);
			} else {
				signText.setText("点我签到");
				signLayout.setClickable(true);
			}
			
			if (taskBean.is_perfect_infomation == 1) {
				profileText.setText("已完成");
				profileText.setTextColor(getResources().getColor(R.color.FD3853));
				profileLayout.setClickable(false);
			} else {
				profileText.setText("未完成");
				profileText.setTextColor(getResources().getColor(R.color.FF4070));
				profileLayout.setClickable(true);
			}
			
			if (taskBean.is_invite == 1) {
				inviteText.setText("已完成");
				inviteText.setTextColor(getResources().getColor(R.color.FD3853));
			} else {
				inviteText.setText("未完成");
				inviteText.setTextColor(getResources().getColor(R.color.FF4070));
			}
			
			activeNumText.setText(taskBean.active_num+"");
			shareNumText.setText(taskBean.share_num+"");
			
			if (taskBean.is_identification == 1) {
				certLayout.setClickable(false);
				certText.setText("已认证");
				certText.setTextColor(getResources().getColor(R.color.FD3853));
			} else if (taskBean.is_identification == 0) {
				if (taskBean.identification_status == 0) {
					certLayout.setClickable(false);
					certText.setText("审核中");
				} else {
					certLayout.setClickable(true);
					certText.setText("未完成");
				}
				certText.setTextColor(getResources().getColor(R.color.FF4070));
			} else {
				certLayout.setClickable(true);
				certText.setText("未完成");
				certText.setTextColor(getResources().getColor(R.color.FF4070));
			}
			
			feedbackText.setText("");
			if (taskBean.is_feedback == 1) {
				feedbackText.setText("已完成");
				feedbackText.setTextColor(getResources().getColor(R.color.FD3853));
			} else {
				feedbackText.setText("未完成");
				feedbackText.setTextColor(getResources().getColor(R.color.FF4070));
			}
			
			if (taskBean.check_shetuan > 0) {
				checkShetuanText.setText(taskBean.check_shetuan+"");
			} else {
				checkShetuanText.setText("0");
			}
			
			if (taskBean.total_shetuan > 0) {
				totalShetuanText.setText("/" + taskBean.total_shetuan);
			} else {
				totalShetuanText.setText("/0");
			}
		}
	}
	
	private void showRuleDialog() {
		if (dialogView == null) {
			dialogView = inflater.inflate(R.layout.jifen_explain_dialog, null);
			
			TextView messText = (TextView)dialogView.findViewById(R.id.mess_text);
			messText.setText("1. 积分可用于抽奖兑换礼品和优惠券等(正在努力上线中)；\n2.更多商家优惠兑换等待挖掘...");
		}
		
		if (dialog == null) {
			dialog = new CustomDialog(this, R.style.CustomDialog, dialogView);
			dialog.setCancelable(true);
			
			View confirmBtn = dialogView.findViewById(R.id.confirm_btn);
			confirmBtn.setOnClickListener(new MyTaskDismissListener(this));
		}
		
		dialog.show();
	}
	
	private void signIn() {
		if (user == null || StringUtils.isEmpty2(user.getUser_id()+"")) {
			return;
		} 
		
		TaskApi.getGroupTaskData(app.getHttpClient(), user.getUser_id()+"", 
				new MyTaskLoadHandler(this, 1));
		
	}
	
	private void shareApp() {
		cn.sharesdk.framework.ShareSDK.initSDK(this);
		 OnekeyShare oks = new OnekeyShare();
		 oks.disableSSOWhenAuthorize();

		 oks.setTitle("社团宝APP，专注服务高校社团");
		 oks.setTitleUrl("http://i.eqxiu.com/s/OvbJOEeg?eqrcode=1&from=groupmessage&isappinstalled=0");
		 oks.setText("社团活动赞助，内部管理就用社团宝。");
		 oks.setImageUrl("http://203.0.113.10/logo.png");
		 oks.setUrl("http://i.eqxiu.com/s/OvbJOEeg?eqrcode=1&from=groupmessage&isappinstalled=0");
		 oks.setComment("社团活动赞助，内部管理就用社团宝。");
		 oks.setSite(getString(R.string.app_name));
		 oks.setSiteUrl("http://i.eqxiu.com/s/OvbJOEeg?eqrcode=1&from=groupmessage&isappinstalled=0");
		 // 启动分享GUI
		
		oks.show(MyTaskActivity.this, user.getUser_id()+"", "3", app.getHttpClient());
	}
	
	public void handleSignResult() {
		if (taskBean.status == 1) {
			int integral = Integer.parseInt(user.getIntegral());
			user.setIntegral((integral + 5)+"");
			integralText.setText(user.getIntegral()+"");
			
			if (taskBean.is_sign == 1) {
				signText.setText("已签到");
				signLayout.setClickable(false);
				signText.setTextColor(getResources().getColor(R.color.FD3853));
			} else {
				signText.setText("点我签到");
				signText.setTextColor(getResources().getColor(R.color.FF4070));
				signLayout.setClickable(true);
			}
			
			app.getLoginUser().setIntegral(user.getIntegral()+"");
			SharedPreferencesUtil.saveStr(this, "integral", user.getIntegral()+"");
		} else {
			showToast("签到失败");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && taskBean != null) {
			switch(requestCode) {
			case 1004:
				taskBean.is_feedback = 1;
				updateTaskViews();
				break;
			case 1005:
				taskBean.identification_status = 0;
				updateTaskViews();
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		
		switch (view.getId()) {
		case R.id.right_image:
			showRuleDialog();
			break;
		case R.id.my_claim_item1_rl: {
				if (taskBean != null) {
					if (taskBean.is_sign == 0) {
						signIn();
					} 
				}
				
			}
			break;
		case R.id.my_claim_item2_rl: {
			Intent intent = new Intent(MyTaskActivity.this, UserZiliaoActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.my_claim_item3_rl: {
			shareApp();
		}
			break;
		case R.id.my_claim_item6_rl: {
			if (taskBean == null) {
				break;
			}
			if (taskBean.identification_status != -1 && taskBean.identification_status !=2) {
				if (taskBean.identification_status == 0) {
					showToast("正在审核中");
					return;
				} else {
					Intent intent = new Intent(MyTaskActivity.this, CertificationActivity.class);
					startActivityForResult(intent, 1005);
				}
			} else {
				Intent intent = new Intent(MyTaskActivity.this, CertificationActivity.class);
				startActivityForResult(intent, 1005);
			}
		}
			break;
		case R.id.my_claim_item7_rl: {
			Intent intent = new Intent(MyTaskActivity.this, FeedBackActivity.class);
			startActivityForResult(intent, 1004);
		}
			break;
		case R.id.my_claim_item8_rl: {
			Intent intent = new Intent(MyTaskActivity.this, RecommendClubActivity.class);
			intent.putExtra("ui_type", 0);
			startActivity(intent);
		}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_my_task);
		initViews();
		showProgressDialog();
		loadTaskInfo();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (needsRefresh) {
			UserApi.getInformation(app.getHttpClient(), 
					user.getUser_id()+"",
					new MyTaskResponseHandler(this));
		}
	}

}
