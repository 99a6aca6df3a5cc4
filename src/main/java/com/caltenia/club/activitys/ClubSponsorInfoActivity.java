/*
 * Shows one sponsorship passed in as a SponsorBean extra. The user can call the sponsor, share it
 * through ShareSDK's OnekeyShare, or apply for it. bindSponsor fills the views and formats the
 * second-based timestamps as dates. It also sets the apply and call buttons from has_apply and
 * is_end. Applying first checks certification and a member count of at least 10 on the device,
 * then sends the request with a SponsorInfoResponseHandler. onApplyResult handles the reply:
 * status 1 switches to the applied state and sets result 888 for the list screen, and any other
 * status sets 777 and shows a toast.
 */
package com.caltenia.club.activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.caltenia.club.R;
import com.caltenia.club.api.SponsorApi;
import com.caltenia.club.config.AppConfig;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.util.OtherUtil;
import com.caltenia.club.model.SponsorBean;
import com.caltenia.club.model.SponsorListBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/* 社团赞助详情 */
public class ClubSponsorInfoActivity extends BaseActivity {
	private TextView subjectView;
	private TextView timeView;
	private TextView applyNumView;
	private TextView contentView;
	private TextView sponsorView;
	private TextView endTimeView;
	private TextView remainView;
	private TextView nameView;
	private TextView linkView;
	private Button callButton;
	private Button shareButton;
	private Button applyButton;
	
	CustomDialog dialog;
	private View dialogView;
	private TextView dialogText;

	private SponsorBean sponsor;
	/**
	 * Formats as year-month-day in the device's default time zone.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	@SuppressLint("SimpleDateFormat")
	private void bindSponsor(){
		setTitle("赞助详情", "", "", true, false, false);
		// Every later step reads fields of sponsor, so this extra must be present.
		sponsor = (SponsorBean) this.getIntent().getSerializableExtra("SponsorBean");

		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		contentLayout = (LinearLayout) findViewById(R.id.layout_container);
		subjectView = (TextView) findViewById(R.id.text_subject);
		timeView = (TextView) findViewById(R.id.text_time);
		applyNumView = (TextView) findViewById(R.id.text_apply_num);
		contentView = (TextView) findViewById(R.id.text_content);
		endTimeView = (TextView) findViewById(R.id.text_end_time);
		remainView = (TextView) findViewById(R.id.text_remain);
		nameView = (TextView) findViewById(R.id.text_name);
		linkView = (TextView) findViewById(R.id.text_link_name);
		sponsorView = (TextView) findViewById(R.id.text_sponsor);
		callButton = (Button) findViewById(R.id.button_call);
		shareButton = (Button) findViewById(R.id.button_share);
		applyButton = (Button) findViewById(R.id.button_apply);

		callButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		subjectView.setText(sponsor.subject + "");
		sponsorView.setText(sponsor.sponsor + "");
		try {
			// add_time is in seconds. Widening to long before multiplying by 1000 keeps
			// 1,500,000,000 s from overflowing int as 1,500,000,000,000 ms.
			long time = ((long) sponsor.add_time) * 1000l;
			timeView.setText(dateFormat.format(new Date(time)));
		} catch (Exception e) {
			if(AppConfig.debugMode){
				e.printStackTrace();
			}
			timeView.setText("未知");
		}
		applyNumView.setText("申请人数：" + sponsor.apply_num);
		contentView.setText(sponsor.content + "");
		try {
			long end_time = ((long) sponsor.end_time) * 1000l;
			endTimeView.setText(dateFormat.format(new Date(end_time)));
			// Milliseconds left until the end time; zero or less counts as expired.
			long remain = end_time - System.currentTimeMillis();
			if (remain > 0) {
				// Integer division drops part days before the cast to double. So 2.9 days left
				// gives 2 and shows 剩余2天, and anything under 2 full days shows 最后一天.
				double remain_day = ((double) (remain / (1000l * 60 * 60 * 24)));
				if (remain_day > 1) {
					remainView.setText("剩余" + ((int) remain_day) + "天");
				} else {
					remainView.setText("最后一天");
				}
			} else {
				remainView.setText("已过期");
			}
		} catch (Exception e) {
			if(AppConfig.debugMode){
				e.printStackTrace();
			}
			// The second setText replaces the first, so the label ends up as 剩余时间：未知.
			remainView.setText("未知");
			remainView.setText("剩余时间：未知");
		}


		nameView.setText(sponsor.name + "");
		linkView.setText("联系人：" + sponsor.link_name);

		// Once applied, the call button becomes active and the apply button is turned off.
		// Otherwise calling stays off until an apply succeeds.
		if(sponsor.has_apply == 1){
			callButton.setClickable(true);	
			callButton.setBackgroundResource(R.drawable.club_logo_bg);
			applyButton.setText("已申请");
			applyButton.setClickable(false);	
			applyButton.setTextColor(getResources().getColor(R.color.input_hint_color));
			applyButton.setBackgroundResource(R.drawable.apply_had_finish_bg);
		} else {
			// An ended sponsorship turns the apply button off; in either case the call button
			// stays off.
			if(sponsor.is_end == 1) { //到期自动失效
				applyButton.setText("已过期");
				applyButton.setClickable(false);	
				applyButton.setTextColor(getResources().getColor(R.color.input_hint_color));
				applyButton.setBackgroundResource(R.drawable.apply_had_finish_bg);
			} else {
				applyButton.setText("我要申请");
				applyButton.setClickable(true);	
				applyButton.setTextColor(getResources().getColor(R.color.white));
				applyButton.setBackgroundResource(R.drawable.apply_bg);
			}
			callButton.setBackgroundResource(R.drawable.bottom_shadow);
			callButton.setClickable(false);	
		}
	}

	/**
	 * Posts the scroll to the current thread's message queue so it runs later, not at once. The
	 * offset is content height minus viewport height, clamped at 0, so 1800 − 1200 scrolls to 600.
	 */
	public static void scrollIntoView(final View scrollView, final View contentView){
		final Handler handler = new Handler();
		handler.post(new Runnable() {
			public void run() {
				int h = contentView.getMeasuredHeight() - scrollView.getHeight();
				if(h < 0) h = 0;
				scrollView.scrollTo(0, h);
			}
		});
	}
	ScrollView scrollView;
	LinearLayout contentLayout;
	/**
	 * data must not be null. Status 1 switches the buttons to the applied state and sets result
	 * 888, which ClubSponsorActivity uses to mark its list item. Any other status sets 777.
	 */
	void onApplyResult(SponsorListBean data){
		if(data.status == 1){
			callButton.setClickable(true);	
			callButton.setBackgroundResource(R.drawable.club_logo_bg);

			applyButton.setClickable(false);	
			applyButton.setText("已申请");
			applyButton.setTextColor(getResources().getColor(R.color.input_hint_color));
			applyButton.setBackgroundResource(R.drawable.apply_had_finish_bg);

			setResult(888);

			// Scrolls to the end of the content after the buttons change.
			scrollIntoView(scrollView, contentLayout);
		} else {
			setResult(777);
			showToast("申请失败");
		}
	}

	/**
	 * The view is inflated once and only its content text changes per call. The dialog and its OK
	 * listener are made on the first call.
	 */
	private void showTipDialog(String content){
		if(dialogView == null){
			dialogView = inflater.inflate(R.layout.dialog_simple_layout, null);
			TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
			dialogText = (TextView) dialogView.findViewById(R.id.dialog_content);
			title.setText("温馨提示");
		}
		dialogText.setText(content);
		if(dialog == null){
			dialog = new CustomDialog(this, R.style.dialog, dialogView);
			dialog.setCancelable(true);
			dialogView.findViewById(R.id.button_dialog_ok).setOnClickListener(new SponsorInfoDismissListener(this));
		}
		dialog.show();
	}
	
	private void applyForSponsor(){
		// These checks run before any request. If either fails, only a tip dialog appears:
		// user_num 9 stops here, while 10 goes on to the request.
		if(sponsor.identify_status != 1) { //未认证不能申请赞助
			showTipDialog("为了保证社团的真实性，认证的社团才能申请赞助");
			return;
		}
		if(sponsor.user_num < 10) { //社团人数小于10不能申请
			showTipDialog("社团人数需要达到10人以上，才可以申请赞助，请邀请社友加上社团吧！加油。");
			return;
		}
		//申请
		SponsorApi.getSponsorInfo(app.getHttpUtils(), sponsor.id, sponsor.shetuan_id, user.getUser_id(), 
				new SponsorInfoResponseHandler(this));
	}
	
	private void shareSponsor(){
		// The SDK is set up again on every share, before the OnekeyShare is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize(); 

		oks.setTitle("" + sponsor.sponsor);  	
		oks.setTitleUrl("http://www.club-app.example/shetuantest/index.php/share/sponsored_info/sponsored_id/" + sponsor.id);  
		oks.setText(sponsor.content + ""); 
		oks.setImageUrl("http://203.0.113.10/logo.png");  
		oks.setUrl("http://www.club-app.example/shetuantest/index.php/share/sponsored_info/sponsored_id/" + sponsor.id);  
		oks.setComment(sponsor.content + "");  
		oks.setSite(getString(R.string.app_name));    
		oks.setSiteUrl("http://www.club-app.example/shetuantest/index.php/share/sponsored_info/sponsored_id/" + sponsor.id);   
		// The user id is passed as text, or "0" when no user is logged in.
		if(user != null){
			oks.show(this, user.getUser_id() + "", "5", null); 
		}else{
			oks.show(this, "0", "5", null); 
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_call:
			// The button is clickable only in the applied state set by bindSponsor or
			// onApplyResult.
			OtherUtil.call(this, sponsor.phone + "");
			break;
		case R.id.button_share:
			shareSponsor();
			break;
		case R.id.button_apply:
			// Repeats the bindSponsor checks, so an applied or ended sponsorship only shows a
			// toast.
			if(sponsor.has_apply == 1) { //已申请
				showToast("已申请");
			} else if(sponsor.is_end == 1) { //到期自动失效
				showToast("已过期");
			} else {
				applyForSponsor();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_club_sponsor_info_layout);
		bindSponsor();
	}
}
