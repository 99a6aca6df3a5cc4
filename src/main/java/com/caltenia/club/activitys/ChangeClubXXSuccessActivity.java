/*
 * Shows the result screen after a club is created or edited, and lets the user share the club to
 * WeChat Moments, WeChat or QQ through ShareSDK. onCreate reads the club data from the launching
 * intent, sets the title from the create flag, then fills the views, so readIntent must run before
 * setupTitle and initViews. Each share button posts index 0, 1 or 2 to the message handler, and
 * the same indexes pick the ShareParams subclass and the Platform in share. Every exit (back
 * image, back text, any key) goes through returnToClub, which opens the club page only after a
 * creation.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;

import java.util.HashMap;

public class ChangeClubXXSuccessActivity extends BaseActivity implements PlatformActionListener{
	private String tag = "ChangeClubXXSuccessActivity";
	private AbRoundImageView logoView;
	private TextView nameView;
	private TextView titleView,styleView,typeView,userNumView;
	private LinearLayout momentsLayout,wechatLayout,qqLayout;
	private String shetuanId,shetuanLogo,shetuanName,shetuanTitle,shetuanIntro,createUserId;
	private boolean createClub=false;
	/**
	 * Share button clicks and the missing-WeChat error are posted here as message codes rather
	 * than handled directly.
	 */
	Handler handler = new ChangeClubXXSuccessMessageHandler(ChangeClubXXSuccessActivity.this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.change_xx_success);
		readIntent();
		setupTitle();
		initViews();
		// The caller always gets RESULT_OK, because this screen sets it before anything else can
		// happen.
		setResult(RESULT_OK);
		
		ShareSDK.initSDK(this);
		// Both the connection and read timeouts are 20000 ms, that is 20 seconds.
		ShareSDK.setConnTimeout(20000);  
        ShareSDK.setReadTimeout(20000);   
	}
	
	private void initViews() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_club_logo) // resource or drawable
		.showImageForEmptyUri(R.drawable.default_club_logo) // resource or drawable
		.showImageOnFail(R.drawable.default_club_logo) // resource or drawable
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		logoView = (AbRoundImageView)findViewById(R.id.change_club_xx_success_logo);
		nameView = (TextView)findViewById(R.id.change_club_xx_success_name);
		userNumView = (TextView)findViewById(R.id.change_club_xx_success_member_count);
		styleView = (TextView)findViewById(R.id.change_club_xx_success_style);
		typeView = (TextView)findViewById(R.id.change_club_xx_success_type);
		titleView = (TextView)findViewById(R.id.change_club_xx_success_title);
		
		momentsLayout = (LinearLayout)findViewById(R.id.moments_share_layout);
		momentsLayout.setOnClickListener(this);
		wechatLayout = (LinearLayout)findViewById(R.id.wechat_share_layout);
		wechatLayout.setOnClickListener(this);
		qqLayout = (LinearLayout)findViewById(R.id.qq_share_layout);
		qqLayout.setOnClickListener(this);
		
		if(!StringUtils.isEmpty2(shetuanLogo)&&shetuanLogo.startsWith("http://")){
			getImageLoader().displayImage(shetuanLogo, logoView, options);
		}else{
			getImageLoader().displayImage("file:///"+shetuanLogo,logoView, options);
		}
		nameView.setText(shetuanName);
		titleView.setText(shetuanTitle);
		
		styleView.setText(style);
		typeView.setText(type);
		userNumView.setText(userNum);
	}

	/**
	 * Builds share parameters for the index (0 Moments, 1 WeChat, 2 QQ) and fills in the title,
	 * text, link and image. It then hands them to the matching platform with this activity as
	 * listener, so the outcome returns through onComplete, onCancel or onError.
	 */
	final void share(int share_type) {
		ShareParams sp = createShareParams(share_type);
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle(shetuanName);
		// The text says the user created the club when the creator id equals the logged-in user
		// id; otherwise it says the user joined it.
		if(createUserId.equals(currentUserId)){
			sp.setText("我在社团宝APP上创建了"+shetuanName+"，大家赶紧加入吧！");
		}else{
			sp.setText("我在社团宝APP上参加了"+shetuanName+"，大家赶紧加入吧！");
		}
		
		sp.setUrl("http://www.share-host.example/shetuantest/index.php/share/shetuan_info/shetuan_id/"+shetuanId+"/share_from/1");
		sp.setTitleUrl("http://www.share-host.example/shetuantest/index.php/share/shetuan_info/shetuan_id/"+shetuanId+"/share_from/1");
		// Without a logo, a fixed default image address is used for both the image URL and the
		// image path.
		if(StringUtils.isEmpty2(shetuanLogo)){
			sp.setImageUrl("http://203.0.113.19/logo.png");
			sp.setImagePath("http://203.0.113.19/logo.png");
		}else{
			sp.setImageUrl(shetuanLogo);
			sp.setImagePath(shetuanLogo);
		}
		Platform plat = getPlatform(share_type);
		// An index outside 0 to 2 yields no platform, so nothing is shared.
		if (plat != null) {
			plat.setPlatformActionListener(this);
			plat.share(sp);
		}
	}
	private ShareParams createShareParams(int share_type) {
		ShareParams sp = null;
		switch (share_type) {
		case 0:
			sp = new WechatMoments.ShareParams();
			break;
		case 1:
			sp = new Wechat.ShareParams();
			break;
		case 2:
			sp = new QQ.ShareParams();
			break;
		default:
			break;
		}
		return sp;
	}
	/**
	 * After a creation, the club home is flagged for refresh and the joined-club page opens for
	 * this club with has_join set to true. In both cases this screen then closes.
	 */
	private void returnToClub() {
		if(createClub){
			SharedPreferencesUtil.saveBoolean(this, "RefreshClubHome", true);
			Intent intent=new Intent(ChangeClubXXSuccessActivity.this,ClubHasjoinActivity.class);
			intent.putExtra("shetuan_id", shetuanId);
			intent.putExtra("create_user_id", createUserId);
			intent.putExtra("has_join", true);
			startActivity(intent);
		}
		finish();
	}
	
	
	

	private Platform getPlatform(int share_type) {
		Platform plat = null;
		switch (share_type) {
		case 0:
			plat =  ShareSDK.getPlatform(WechatMoments.NAME);
			break;
		case 1:
			plat =  ShareSDK.getPlatform(Wechat.NAME);
			break;
		case 2:
			plat =  ShareSDK.getPlatform(QQ.NAME);
			break;
		default:
			break;
		}
		return plat;
	}
	private void readIntent() {
		try {
			Intent intent = getIntent();
			shetuanId=intent.getStringExtra("shetuan_id");
			shetuanLogo=intent.getStringExtra("shetuan_logo");
			shetuanName=intent.getStringExtra("shetuan_name");
			shetuanTitle=intent.getStringExtra("shetuan_title");
			shetuanIntro=intent.getStringExtra("shetuan_intro");
			createClub=intent.getBooleanExtra("create_club", false);
			createUserId=intent.getStringExtra("create_user_id");
			
			style=intent.getStringExtra("str_style");
			type=intent.getStringExtra("str_type");
			userNum=intent.getStringExtra("str_user_num");
			
			// The refresh flag and the club id are saved every time the screen opens, for both
			// create and edit.
			SharedPreferencesUtil.saveBoolean(ChangeClubXXSuccessActivity.this, "RefreshClubHome", true);
			SharedPreferencesUtil.saveStr(ChangeClubXXSuccessActivity.this, "shetuan_id", ""+shetuanId);
			// currentUserId falls back to an empty string when no user is logged in. share then
			// picks the joined wording unless the creator id is also empty.
			if(user!=null){
				currentUserId=user.getUser_id()+"";
			}else{
				currentUserId="";
			}
		} catch (Exception e) {
			showToast("数据出错！");
			finish();
		}
	}

	
	private void setupTitle() {
		if(createClub){
			setTitle("创建成功", "", "社团主页", true, true, false);
		}else{
			setTitle("修改成功", "", "社团主页", true, true, false);
		}
	}
	
	@Override
	public void onBackPressed() {
		returnToClub();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.moments_share_layout:
			handler.sendEmptyMessage(0);
			break;
		case R.id.wechat_share_layout:
			handler.sendEmptyMessage(1);
			break;
		case R.id.qq_share_layout:
			handler.sendEmptyMessage(2);
			break;
		}
	}
	


	/**
	 * These defaults are replaced in readIntent before initViews puts them on screen.
	 */
	private String currentUserId="";
	private String style="";
	private String type="";
	private String userNum="";
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		removeProgressDialog();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		removeProgressDialog();
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Exceptions are matched by simple class name, so the three WeChat client errors are
		// recognised without referencing their classes, and each of them posts message 4.
		String expName = t.getClass().getSimpleName();
		if ("WechatClientNotExistException".equals(expName)||
				"WechatTimelineNotSupportedException".equals(expName)||
				"WechatFavoriteNotSupportedException".equals(expName)) {
			LogUtil.debugD(tag, "没有安装微信客端，或客户端版本过低！");
			handler.sendEmptyMessage(4);
		} 
		// The progress dialog is removed on every error, as it is in onComplete and onCancel.
		removeProgressDialog();
	}
	@Override
	public void onBackImgClick() {
		returnToClub();
		
	}
	@Override
	public void onBackTextClick() {
		returnToClub();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		returnToClub();
		return true;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Removes the progress dialog whenever the screen returns to the foreground, for example
		// after sharing, so it does not stay up.
		removeProgressDialog();
	}
}
