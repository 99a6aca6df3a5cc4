/*
 * Shows the profile tab inside a GCTabActivity parent and routes its taps to the user's other
 * screens. onCreate must call initData before initViews, because initViews draws the header with
 * the image loader and options that initData sets. Every tap needs a logged-in user; a logged-out
 * user is sent to login instead. Profile edits come back through onActivityResult, and an
 * "isRefreshTouxiang" preference flag asks onResume to redraw the header. A successful crop
 * uploads the avatar only when cropRequest is 0.
 */
package com.caltenia.club.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.UserApi;
import com.caltenia.club.im.activity.ChatActivity;
import com.caltenia.club.lib.base.BaseForCropActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.apply.RedpointRecordDao;

public class MeActivity extends BaseForCropActivity{
	private GCTabActivity tabActivity;
	
	/**
	 * Static, so one value is shared by every instance. onCreate resets it to 0 so that the first
	 * onResume always passes the 200 ms gate.
	 */
	public static long lastResumeTime=0;

	ImageView headerBlurBg;
	TextView headerBlurText;
	
	AbRoundImageView avatarImage;
	private LinearLayout clubLayout;
	private LinearLayout activeLayout;
	private LinearLayout taskLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout chatLayout;
	private LinearLayout recruitLayout;
	private ImageView systemIcon;
	private ImageView messageIcon;
	
	ImageView vipBadge;
	ImageView genderIcon;
	ImageView signIcon;
	ImageView medalIcon;
	
	private TextView userNameView;
	private TextView schoolNameView;
	
	DisplayImageOptions avatarOptions;
	
	private AbHttpUtils httpUtils;
	
	String userId;
	
	/**
	 * -1 means no crop is pending. OnCropSuccess acts only on 0 and puts the value back to -1
	 * after each success.
	 */
	private int cropRequest=-1;
	
	/**
	 * Request code used when opening the profile editor. onActivityResult matches it against the
	 * returned code before reloading the user.
	 */
	public static int editProfileRequestCode=6193;
	
	RedpointRecordDao dataHelper;
	
	int firstCount=0;
	int secondCount=0;
	int thirdCount=0;
	int fourthCount=0;
	int fifthCount=0;

	private void initViews(){
		setIf_fixed(true);
		setIf_fixed_x(100);
		setIf_fixed_y(100);
		
		headerBlurBg=(ImageView)findViewById(R.id.imgView_profile_bg);
		headerBlurText=(TextView)findViewById(R.id.profile_blur_txt);
		userNameView=(TextView)findViewById(R.id.txtView_name);
		avatarImage=(AbRoundImageView)findViewById(R.id.imgView_profile_icon);
		avatarImage.setOnClickListener(this);
		systemIcon = (ImageView) findViewById(R.id.btn_system);
		systemIcon.setOnClickListener(this);
		messageIcon = (ImageView) findViewById(R.id.btn_message);
		vipBadge=(ImageView)findViewById(R.id.imgView_vip);
		
		signIcon=(ImageView)findViewById(R.id.imgView_account);
		genderIcon=(ImageView)findViewById(R.id.imgView_gender);
		medalIcon=(ImageView)findViewById(R.id.imgView_medal);
		
		messageIcon.setOnClickListener(this);
		clubLayout=(LinearLayout)findViewById(R.id.layout_myClub);
		clubLayout.setOnClickListener(this);
		activeLayout=(LinearLayout)findViewById(R.id.layout_myActive);
		activeLayout.setOnClickListener(this);
		taskLayout=(LinearLayout)findViewById(R.id.layout_task);
		taskLayout.setOnClickListener(this);
		feedbackLayout=(LinearLayout)findViewById(R.id.layout_feedback);
		feedbackLayout.setOnClickListener(this);
		chatLayout = (LinearLayout) findViewById(R.id.layout_aboutApp);
		chatLayout.setOnClickListener(this);
		schoolNameView=(TextView)findViewById(R.id.txtView_schoolName);
		
		recruitLayout = (LinearLayout) findViewById(R.id.layout_recruit);
		recruitLayout.setOnClickListener(this);
		
		if(user!=null){
			// Concatenating with "" turns the value into a String, so a null image, name or school
			// becomes the text "null".
			imageLoader.displayImage(user.getImg()+"", avatarImage, avatarOptions);
			gaosiMoHuBg(headerBlurBg, headerBlurText, user.getImg()+"", avatarOptions, R.drawable.__picker_bg_profile);
			userNameView.setText(user.getUser_name()+"");
			schoolNameView.setText(user.getSchool_name()+"");
		}else{
			// With no user, the header still gets an empty image address and the same fallback
			// drawable, so it is never left unset.
			gaosiMoHuBg(headerBlurBg, headerBlurText, "", avatarOptions, R.drawable.__picker_bg_profile);
		}
	}
	private void initData() {
		// Requires this activity to be hosted by a GCTabActivity, because the cast fails for any
		// other parent. onCreate uses the result right away to register the listener.
		tabActivity=(GCTabActivity)getParent();
		imageLoader=getImageLoader();
		avatarOptions=getOptionForMan();
		httpUtils=app.getHttpUtils();
		// userId falls back to "" when no one is logged in, and it is not re-read when the user
		// logs in later.
		if(user!=null){
			userId=user.getUser_id()+"";
		}else {
			userId="";
		}
	}
	/**
	 * Posts the work to the UI thread, so callers on other threads can trigger the unread-count
	 * update.
	 */
	final void refreshUnreadCount() {
		runOnUiThread(new MeUnreadCountRunnable(this));
	}
	@Override
	public void OnCropFail(String crop_img_path) {
		
	}
	@Override
	public void OnCropSuccess(String crop_img_path) {
		// Only a path that StringUtils.isEmpty2 rejects as empty is uploaded, and only for request
		// 0. MeProfileUpdateHandler receives the response.
		if(!StringUtils.isEmpty2(crop_img_path)){
			switch (cropRequest) {
			case 0:
				UserApi.updateAvatar(httpUtils, userId, crop_img_path,new MeProfileUpdateHandler(this));
				break;
			}
		}
		// The reset runs even when the path is empty, so a later crop never reuses an old request.
		cropRequest=-1;
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both checks must pass, so a cancelled edit or a result for another request code leaves
		// the header unchanged.
		if(resultCode==Activity.RESULT_OK&&requestCode==editProfileRequestCode){
			user=app.getLoginUser();
			if(user!=null){
				imageLoader.displayImage(user.getImg()+"", avatarImage, avatarOptions);
				gaosiMoHuBg(headerBlurBg, headerBlurText, user.getImg()+"", avatarOptions, R.drawable.__picker_bg_profile);
				userNameView.setText(user.getUser_name()+"");
				schoolNameView.setText(user.getSchool_name()+"");
			}else{
				gaosiMoHuBg(headerBlurBg, headerBlurText, "", avatarOptions, R.drawable.__picker_bg_profile);
			}
			
		}
	}
	@Override
	public void onClick(View v){
		Intent intent=null;
		// The base click handling runs first for every view; this class then adds the routing
		// below.
		super.onClick(v);
		// Any tap by a logged-out user, including ids not listed in the switch, goes to
		// app.toLogin instead.
		if(user!=null){
			switch (v.getId()) {
			case R.id.btn_system:
				intent=new Intent(this,SystemActivity.class);
				break;
			case R.id.btn_message:
				intent=new Intent(this,MyMessageActivity.class);
				break;
			case R.id.layout_myClub:
				intent=new Intent(this,MyClubActivity.class);
				break;
			case R.id.layout_myActive:
				intent=new Intent(this,MyActiveActivity.class);
				break;
			case R.id.layout_task:
				intent=new Intent(this,MyTaskActivity.class);
				// The user's integral value is passed as a String extra under "jifen".
				intent.putExtra("jifen", user.getIntegral()+"");
				break;
			case R.id.layout_feedback:
				intent=new Intent(this,FeedBackActivity.class);
				break;
			case R.id.imgView_profile_icon:
				// Returns early because this screen opens with startActivityForResult, and its
				// result leads to onActivityResult. It must not also go through the plain
				// startActivity below.
				startActivityForResult(new Intent(this,UserZiliaoActivity.class), editProfileRequestCode);
				return;
				
			case R.id.layout_aboutApp:
				
				// Opens a chat with a fixed peer id, a fixed nickname and an empty icon.
				intent = new Intent( this, ChatActivity.class );
			     // it's single chat
			    intent.putExtra( "userId", "clubBaby" );
			    intent.putExtra( "nickName", "社团宝小秘" );
			    intent.putExtra( "taIcon", "" );
			    break;
			case R.id.layout_recruit:
				// The same address is given both as the page to load and as the share link, with
				// sharing switched on.
				intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("title_name", "实习生招募");
				intent.putExtra("showShare", true);
				intent.putExtra("showShareUrl",
						"http://recruit.example/s/intern?eqrcode=1&from=singlemessage&isappinstalled=0");
				intent.putExtra("has_url", true);
				intent.putExtra("url",
								"http://recruit.example/s/intern?eqrcode=1&from=singlemessage&isappinstalled=0");
				break;
			default:
				break;
			}
			// Ids with no case leave intent null, so nothing is started.
			if(intent!=null){
				startActivity(intent);
			}
		}else{
			app.toLogin(this);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_me);
		lastResumeTime = 0;
		initData();
		initViews();
		tabActivity.setMeListener(new MeActivityListener(this));

	}
	@Override
	public void onResume(){
		super.onResume();
		
		// The logged-in user is re-read on each resume, because login state can change while
		// another screen is open.
		user=app.getLoginUser();
		if(user!=null){
			if(user.getUser_id()>0){
				// Example: if the last pass ran at 1000 ms, a resume at 1150 ms skips this block
				// and a resume at 1200 ms runs it.
				if(lastResumeTime+200<=System.currentTimeMillis()){
					lastResumeTime = System.currentTimeMillis();
					// The flag is cleared before the redraw, so each time it is set it causes
					// exactly one header refresh. This path uses a different fallback drawable
					// from initViews.
					if (SharedPreferencesUtil.getBoolean(this,"isRefreshTouxiang", false)) {
						SharedPreferencesUtil.saveBoolean(this, "isRefreshTouxiang", false);
						String  img=user.getImg();
						this.getImageLoader().displayImage(img, avatarImage, avatarOptions);
						gaosiMoHuBg(headerBlurBg, headerBlurText, user.getImg()+"", avatarOptions, R.drawable.img_white_mohu);
						userNameView.setText(user.getUser_name()+"");
						schoolNameView.setText(user.getSchool_name()+"");
					}
					// Gets the parent again if the reference was lost.
					if(tabActivity==null){
						tabActivity=(GCTabActivity)getParent();
					}
				}
			}
		}
	}
	
}
