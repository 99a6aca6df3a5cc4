/*
 * Shows one notice: its text, its sender with call, SMS and chat actions, and the current user's
 * reply state with confirm and leave actions. onCreate runs loadIntentData, then initTitleBar,
 * then initViews, because the title bar depends on needReply, noticePre and the two user ids, and
 * initViews needs needReply to show or hide the reply area. initViews ends in loadDetail, which
 * shows the content and buttons from the intent at once and then asks ClubApi.getShetuanNoticeInfo
 * for the full record through ClubTongzhiDetailResponseHandler. detailBean, status, bindSender and
 * updateActionButtons are package-visible so that handler classes outside this file can reach
 * them. Confirm goes to the server with ClubTongzhiDetailConfirmHandler. Leave opens a dialog
 * whose submit and cancel are handled by ClubTongzhiDetailLeaveSubmitListener and
 * ClubTongzhiDetailDismissListener.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.im.activity.ChatActivity;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.util.OtherUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.model.TongzhiDetailBean;

/**
 * 
 * 显示通知的详情，确认活动的详情，获取请假
 * 
 */
public class ClubTongzhiDetail extends BaseActivity {

	private String logTag = "ClubFabuTongzhiActivity";
	
	private DisplayImageOptions imageOptions;
	
	private TextView contentText;
	
	private AbRoundImageView avatar;
	private TextView nameText;
	private ImageView genderIcon;
	private TextView structureText;
	private TextView positionText;
	
	private LinearLayout callLayout;
	private LinearLayout smsLayout;
	private LinearLayout chatLayout;
	
	private LinearLayout replyLayout;
	
	/**
	 * Hidden once the status is 1 or 2, so only the unconfirmed state shows the leave button.
	 */
	private View actionLayout;
	private TextView confirmButton;
	private TextView leaveButton;
	
	CustomDialog leaveDialog;
	private View leaveDialogView;
	/**
	 * Created together with the leave dialog and left package-visible next to the dialog.
	 */
	EditText leaveReasonInput;
	
	private String shetuanId = "";

	/**
	 * Null until bindSender runs on a record with a send_user; while it is null, call, SMS and
	 * chat do nothing.
	 */
	private TongzhiDetailBean.Sender sender;
	
	//请求回来的数据整个的model
	TongzhiDetailBean detailBean;
	
	private String content = "";

	//0未确认，1已确认，2已请假
	int status = -1;
	
	String noticeId = "";
	
	String currentUserId = "";
	
	//0 - 不需要回执；1为需要回执
	private int needReply = -1;
	private int noticePre = -1;
	private String createUserId= "";
	
	/**
	 * Starts with the "senderId" extra and is replaced by the sender's id in bindSender; chat
	 * compares it with currentUserId.
	 */
	private String senderId = "";
	
	/**
	 * currentUserId is the numeric user id as text, e.g. 7 becomes "7".
	 */
	private void loadIntentData(){
		shetuanId = getIntent().getStringExtra("shetuan_id");
		noticeId = getIntent().getStringExtra("notice_id");
		content = getIntent().getStringExtra("tongzhi_content");
		createUserId = getIntent().getStringExtra("create_user_id");
		senderId = getIntent().getStringExtra("senderId");
		
		status = getIntent().getIntExtra("status", -1);
		noticePre = getIntent().getIntExtra("notice_pre", -1);
		needReply = getIntent().getIntExtra("need_reply", -1);
		
		if(StringUtils.isEmpty2(shetuanId)){
			showToast("社团ID为空");
			finish();
		}
		
		currentUserId = user.getUser_id() + "";
		
	}
	
	/**
	 * loadDetail is called last because it writes to contentText and the action buttons found
	 * above.
	 */
	private void initViews(){
		imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.xingbie_default_image)
				.showImageOnFail(R.drawable.xingbie_default_image).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		//显示通知内容
		contentText = (TextView) findViewById(R.id.club_tongzhi_detail_activity_content_text);
		contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		
		//显示sender
		avatar = (AbRoundImageView) findViewById(R.id.clubs_member_info_profile_icon);
		nameText = (TextView) findViewById(R.id.clubs_member_info_name_text);
		genderIcon = (ImageView) findViewById(R.id.clubs_member_info_gender_icon);
		structureText = (TextView) findViewById(R.id.clubs_member_info_structure_text);
		positionText = (TextView) findViewById(R.id.clubs_member_info_position_text);
		
		callLayout = (LinearLayout) findViewById(R.id.clubs_member_info_phone_layout);
		callLayout.setOnClickListener(this);
		smsLayout = (LinearLayout) findViewById(R.id.clubs_member_info_sms_layout);
		smsLayout.setOnClickListener(this);
		chatLayout = (LinearLayout) findViewById(R.id.clubs_member_info_chat_layout);
		chatLayout.setOnClickListener(this);
		
		replyLayout = (LinearLayout) findViewById(R.id.clubs_tongzhi_detail_reply_layout);
		if(needReply == 1){
			replyLayout.setVisibility(View.VISIBLE);
		}else{
			replyLayout.setVisibility(View.GONE);
		}
		
		//显示确定请假的按钮和回复
		actionLayout = findViewById(R.id.club_tongzhi_detail_activity_action_button_layout);
		confirmButton = (TextView) findViewById(R.id.club_tongzhi_detail_activity_confirm_button);
		confirmButton.setOnClickListener(this);
		leaveButton = (TextView) findViewById(R.id.club_tongzhi_detail_activity_leave_button);
		leaveButton.setOnClickListener(this);
		
		loadDetail();
	}
	
	/**
	 * The intent's content and status are shown before the server reply arrives, so the screen is
	 * not blank while it loads.
	 */
	private void loadDetail(){
		contentText.setText(content + "");
		
		updateActionButtons();
		
		ClubApi.getShetuanNoticeInfo(app.getHttpUtils(), shetuanId, 
				noticeId, new ClubTongzhiDetailResponseHandler(this));
	}
	
	/**
	 * The statistics button shows only when a reply is needed and either noticePre is 3 or the
	 * current user created the notice, e.g. needReply 1, noticePre 0 and both ids "12" shows it,
	 * while needReply 0 never does.
	 */
	private void initTitleBar() {
		if(needReply == 1 && (noticePre == 3 || createUserId.equals(currentUserId))){
			setTitle("通知详情", "统计", "", true, false, true);
		}else{
			setTitle("通知详情", "", "", true, false, false);
		}
	}
	
	/**
	 * Reads send_user from detailBean, so detailBean must be set before this is called; sex 0
	 * shows the female icon, 1 the male icon, and any other value a neutral one.
	 */
	final void bindSender(){
		sender = detailBean.getSend_user();
		if(sender != null){
			
			getImageLoader().displayImage(sender.getImg() + "", avatar, imageOptions);
			nameText.setText(sender.getReal_name() + "");
			structureText.setText(sender.getStructure_name() + "");
			positionText.setText(sender.getPosition_name() + "");
			
			senderId = sender.getUser_id();
			
			if(sender.getSex() == 0){
				genderIcon.setImageResource(R.drawable.xingbie_female);
			}else if(sender.getSex() == 1){
				genderIcon.setImageResource(R.drawable.xingbie_male);
			}else{
				genderIcon.setImageResource(R.drawable.gender_white);
			}
			
		}
	}
	
	/**
	 * Status 0 shows both buttons as clickable; status 1 or 2 turns the confirm button into a
	 * green, unclickable label ("已确认" or "已请假") and hides the leave button and its layout.
	 */
	final void updateActionButtons(){
		switch(status){
		//未确认
		case 0:
			//假设未确认，就既显示确认，也显示请假
			confirmButton.setText("确认收到");
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setClickable(true);
			confirmButton.setTextColor(getResources().getColor(R.color.common_darkyellow));
			confirmButton.setBackgroundResource(R.drawable.allround_golden_stroke_background);
			
			actionLayout.setVisibility(View.VISIBLE);
			//显示请假按钮
			leaveButton.setText("请假");
			leaveButton.setVisibility(View.VISIBLE);
			leaveButton.setClickable(true);
			break;
		//确认出席
		case 1:
			confirmButton.setTextColor(getResources().getColor(R.color.white));
			confirmButton.setBackgroundResource(R.drawable.allround_green_filled_background);
			confirmButton.setText("已确认");
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setClickable(false);
			
			actionLayout.setVisibility(View.GONE);
			leaveButton.setVisibility(View.GONE);
			leaveButton.setClickable(false);
			break;
		//请假
		case 2:
			confirmButton.setTextColor(getResources().getColor(R.color.white));
			confirmButton.setBackgroundResource(R.drawable.allround_green_filled_background);
			confirmButton.setText("已请假");
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setClickable(false);
			
			actionLayout.setVisibility(View.GONE);
			leaveButton.setVisibility(View.GONE);
			leaveButton.setClickable(false);
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.clubs_member_info_phone_layout:
			// Call and SMS need both a loaded sender and a non-empty phone number.
			if(sender != null && !StringUtils.isEmpty2(sender.getPhone())){
				OtherUtil.call(context, sender.getPhone());
			}
			break;
		case R.id.clubs_member_info_sms_layout:
			if(sender != null && !StringUtils.isEmpty2(sender.getPhone())){
				OtherUtil.sms(context, sender.getPhone());
			}
			break;
		case R.id.clubs_member_info_chat_layout:
			if(sender != null){
				
				// Blocks a chat with oneself by comparing ids; the chat target is senderId with a
				// leading "t".
				if(senderId.equals(currentUserId)){
					showToast("不能跟自己聊天");
					return;
				}
				
				Intent intent = new Intent(ClubTongzhiDetail.this,
						ChatActivity.class);
				intent.putExtra("userId", "t" + senderId);
				String nickName = sender.getName() + "";
				// The trailing + "" turns a null name into "null", which isEmpty2 counts as empty.
				if(StringUtils.isEmpty2(nickName)){
					nickName = sender.getReal_name() + "";
				}
				intent.putExtra("nickName", nickName + "");
				intent.putExtra("taIcon", sender.getImg() + "");
				startActivity(intent);
			}
			break;
		// Sends status "1" with an empty reason, and the handler is also given 1.
		case R.id.club_tongzhi_detail_activity_confirm_button:
			//提交确认
			ClubApi.checkNoticeRead(app.getHttpUtils(), 
					noticeId, 
					currentUserId, "1", "", 
					new ClubTongzhiDetailConfirmHandler(ClubTongzhiDetail.this,1));
	
			break;
		case R.id.club_tongzhi_detail_activity_leave_button:
			// The dialog view and dialog are built on the first tap and reused after that, so the
			// input field and its listeners are set up only once.
			if(leaveDialog == null){
				leaveDialogView = inflater.inflate(R.layout.dialog_layout, null);
				
				leaveReasonInput = (EditText) leaveDialogView.findViewById(R.id.dialog_content_input);
				leaveReasonInput.setVisibility(View.VISIBLE);
				leaveReasonInput.setHint("请输入请假原因");
				
				TextView titleText = (TextView) leaveDialogView.findViewById(R.id.dialog_confirm_title);
				titleText.setText("是否请假？");
			}
			
			if(leaveDialog == null){
				leaveDialog = new CustomDialog(this, R.style.customerDialog, leaveDialogView);
				leaveDialog.setCancelable(true);
				
				//确定
				leaveDialogView.findViewById(R.id.dialog_confirm_button).setOnClickListener(new ClubTongzhiDetailLeaveSubmitListener(this));
				
				//取消
				leaveDialogView.findViewById(R.id.dialog_cancel_button_layout).setOnClickListener(new ClubTongzhiDetailDismissListener(this));
			}
			
			leaveDialog.show();
		
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
        this.setGCContentView(R.layout.activity_club_tongzhi_detail);
        
        loadIntentData();
        initTitleBar();
        initViews();
        
        
	}

	/**
	 * Opens ClubTongzhiDetailTongji with the notice ids and content, adding detailBean under
	 * "data" only if it has loaded.
	 */
	@Override
	public void ringhtClick() {
		Intent intent = new Intent(this, ClubTongzhiDetailTongji.class);
		intent.putExtra("shetuan_id", shetuanId);
		intent.putExtra("notice_id", noticeId);
		intent.putExtra("tongzhi_content", content);
		
		//传递过去detailNotice
		if(detailBean != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", detailBean);
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}


}
