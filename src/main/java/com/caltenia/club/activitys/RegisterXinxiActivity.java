/*
 * Profile-completion screen: it shows the logged-in user's avatar, nickname, sex, QQ, school and
 * college, lets each be changed, and sends them to the server when the title's right button is
 * pressed. onCreate runs initTitle, initData and initViews in that order. initData picks the user
 * and copies it into editedUser, which the handlers below update. Nickname, QQ and school come
 * back from child screens through onActivityResult, colleges are fetched from ClubApi for the
 * current schoolId, and the avatar arrives through OnCropSuccess. The back key is swallowed until
 * a school is set.
 */
package com.caltenia.club.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.caltenia.club.R;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.api.UserApi;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.im.db.UserDao;
import com.caltenia.club.im.domain.User;
import com.caltenia.club.lib.base.BaseForCropAndCityActivity;
import com.caltenia.club.lib.base.BaseForCropAndCityActivity.CropType;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.util.AbDialogUtil;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.lib.view.wheel.WheelView;
import com.caltenia.club.lib.view.wheel.adapters.CollegeWheelAdapter;
import com.caltenia.club.model.CollegeListBean.CollegeBean;
import com.caltenia.club.model.UserBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterXinxiActivity extends BaseForCropAndCityActivity {

	/**
	 * Filled from the app's login user in initData and read by initViews to fill every view.
	 */
	UserBean profileUser;
	
	private String userId;
	/**完善个人信息模块**/
    private RelativeLayout avatarLayout;
    private AbRoundImageView avatarView;
    
    private LinearLayout nicknameLayout;
    private TextView     nicknameText;
    /**
     * Kept in step with nicknameText; ringhtClick refuses to save while it is empty.
     */
    private String nickname="";
    
    //性别
    private RelativeLayout sexLayout;
    private ImageView sexIcon;
    private TextView sexText;
    /**
     * Sex code: 0 male, 1 female, 2 undisclosed.
     */
    private int sex=0;
    private View sexDialogView;
    
    //QQ
    private LinearLayout qqLayout;
    private TextView	 qqText;
    /**
     * Empty or "0" counts as no QQ, both when displaying and when validating.
     */
    private String qq="";
    
    //学校
    private LinearLayout schoolLayout;
    private TextView schoolText;
    private String schoolName="";
    /**
     * Empty or "0" means no school; that blocks saving, loading colleges and the back key.
     */
    private String schoolId = "";
    
    private LinearLayout collegeLayout;
    TextView collegeText;
    
    private DisplayImageOptions imageOptions;
    
	/**
	 * Copy of profileUser that collects edits; the save reads sex, college name and avatar from
	 * here, and the other values from this activity's own fields.
	 */
	UserBean editedUser;
	
	//学院选择相关属性
	String collegeName = "";
	/**
	 * 0 means no college picked; initViews only shows a college name when the id is above 0.
	 */
	int collegeId = 0;
	ArrayList<CollegeBean> colleges;
	CustomDialog collegeDialog;
	WheelView collegeWheel;
	View collegePickerView;
	/**
	 * Wheel row restored each time the picker opens.
	 */
	int selectedCollegeIndex = 0;
	
	private CollegeWheelAdapter collegeAdapter;
	
	
	boolean fromRegister = false;
	
	/**
	 * Set to true when the chat login starts in loginChat.
	 */
	boolean loggingIn;
	
	/**
	 * The profile always comes from the app user; a non-empty "user_id" only replaces the user id
	 * that is sent when the profile is saved.
	 */
	private void initData(){
		Intent intent = getIntent();
		String uid = intent.getStringExtra("user_id");
		fromRegister = intent.getBooleanExtra("from_register", false);
		imageOptions = getOptionForMan();
		
		// With no extra, e.g., the login user's numeric id is used as text; with "57" the id sent
		// is "57".
		if(StringUtils.isEmpty2(uid)) {
			profileUser = app.getLoginUser();
			userId = profileUser.getUser_id()+"";
		}else {
			profileUser = app.getLoginUser();
			userId = uid;
		}
		
		schoolId = profileUser.getSchool_id()+"";
		// Built after schoolId is read, so both start from the same login user.
		editedUser = new UserBean(profileUser);
		colleges = new ArrayList<CollegeBean>();
	}
	
	private void loadColleges(boolean showPicker) {
		// showPicker is passed on to the response handler together with this activity.
		if(StringUtils.isEmpty2(schoolId)) {
			showToast("学校ID为空，无法继续操作！");
		}else {
			ClubApi.getColleges(app.getHttpUtils(),schoolId,
					new CollegeListResponseHandler(this,showPicker));
		}
	}
	
	private void initViews(){
		setIf_fixed(true);
		setIf_fixed_x(100);
		setIf_fixed_y(100);
		
        avatarLayout = (RelativeLayout) findViewById(R.id.avatar_layout);
        avatarLayout.setOnClickListener(this);
        avatarView = (AbRoundImageView)findViewById(R.id.avatar);
        
        nicknameLayout = (LinearLayout) findViewById(R.id.nickname_layout);
        nicknameLayout.setOnClickListener(this);
        nicknameText = (TextView) findViewById(R.id.nickname);
        
        //性别
        sexLayout = (RelativeLayout) findViewById(R.id.memu_edit_sex);
        sexLayout.setOnClickListener(this);
        sexIcon = (ImageView) findViewById(R.id.sex_icon);
        sexText = (TextView) findViewById(R.id.sex);
        
        //QQ
        qqLayout = (LinearLayout) findViewById(R.id.qq_layout);
        qqLayout.setOnClickListener(this);
        qqText = (TextView) findViewById(R.id.qq);
        
        
        schoolLayout=(LinearLayout) findViewById(R.id.memu_edit_school);
        schoolLayout.setOnClickListener(this);
        schoolText=(TextView) findViewById(R.id.school); 
        collegeLayout=(LinearLayout) findViewById(R.id.college_layout);
        collegeLayout.setOnClickListener(this);
        collegeText=(TextView) findViewById(R.id.college); 
        
        if(profileUser!=null){
        	if(profileUser.getImg()!=null){
        		getImageLoader().displayImage(profileUser.getImg(), avatarView, options);
        	}
        	if(profileUser.getUser_name()!=null){
        		nickname = profileUser.getUser_name()+"";
        		nicknameText.setText(nickname);
        	}
        	// Any stored value other than 0 or 1 is shown and kept as undisclosed (2).
        	if(profileUser.getSex()==0){
        		sex = 0;
        		sexIcon.setImageResource(R.drawable.setting_male_icon);
        		sexText.setText("男");
        	}else if(profileUser.getSex()==1){
        		sex = 1;
        		sexIcon.setImageResource(R.drawable.setting_female_icon);
        		sexText.setText("女");
        	}else{
        		sex = 2;
        		sexIcon.setImageResource(R.drawable.settings_such_icon);
        		sexText.setText("保密");
        	}
        	// QQ is shown only when it is non-empty and not "0", the value treated as unset.
        	if(!StringUtils.isEmpty2(user.getQq()+"")
        			&&!(user.getQq()+"").equals("0")){
        		qq=profileUser.getQq()+"";
        		qqText.setText(qq);
        	}
        	schoolName = profileUser.getSchool_name()+"";
        	if(!StringUtils.isEmpty2(schoolName)){
        		schoolText.setText(schoolName);
        	}
        	
        	// Colleges are fetched without opening the picker, so a later tap on the college row
        	// can show them at once.
        	if(!StringUtils.isEmpty2(schoolId)&&!schoolId.equals("0")) {
        		loadColleges(false);
        		collegeId = profileUser.getCollege_id();
        		collegeName = profileUser.getCollege_name();
        		// The saved college is shown only if it has a name and an id above 0.
        		if((!StringUtils.isEmpty2(collegeName))&&collegeId>0) {
        			collegeText.setText(collegeName);
        		}
        	}
        }
	}
	
	private void initTitle(){
		setTitle("完善资料","完成","",true, true,true);
	}
	
	final void showCollegePicker() {
		// The picker view, wheel and dialog are built on the first call and reused on later ones.
		if(collegePickerView == null) {
			collegePickerView = inflater.inflate(R.layout.city_picker, null);
			
			collegeWheel = (WheelView) collegePickerView.findViewById(R.id.zipcode_wheel);
			
			Button cancel = (Button) collegePickerView.findViewById(R.id.btn_confirm);
	        Button confirm = (Button) collegePickerView.findViewById(R.id.btn_cancel);
	        title = (Button) collegePickerView.findViewById(R.id.title);
	    
	        title.setText("请选择学院");
	        
			collegeAdapter=new CollegeWheelAdapter(RegisterXinxiActivity.this, colleges);
			collegeWheel.setViewAdapter(new CollegeWheelAdapter(RegisterXinxiActivity.this, colleges));
			collegeWheel.setVisibleItems(7); // Number of items
			collegeWheel.setCyclic(false);//不循环
			confirm.setOnClickListener(new CollegeConfirmClickListener2(this));
			cancel.setOnClickListener(new CollegePickerCancelListener(this));
		}
		 if (collegeDialog == null) {
			 collegeDialog = new CustomDialog(this, R.style.dialog_style, collegePickerView);
        
	        Window window = collegeDialog.getWindow();
	        WindowManager.LayoutParams wl = window.getAttributes();
	        // Anchors the dialog to the bottom-left of the screen.
	        wl.gravity = Gravity.BOTTOM | Gravity.LEFT;

	        collegeDialog.onWindowAttributesChanged(wl);
	        collegeDialog.setCancelable(true);
		}
        // Restores the last chosen row before showing.
        collegeWheel.setCurrentItem(selectedCollegeIndex);
        collegeDialog.show();
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		// Request codes 10081, 10090 and 10071 must match the cases in onActivityResult.
		switch (v.getId()) {
		case R.id.avatar_layout:
			// Opens the base class's image chooser with cropping; the result arrives in
			// OnCropSuccess or OnCropFail.
			showChoiceDialog(CropType.need_crop_use_cropimage);
			break;
		case R.id.nickname_layout://昵称
			intent.putExtra("type", "昵称");
            intent.putExtra("typeCode", 10081);
            intent.setClass(this, RegisterDetailActivity.class);
            startActivityForResult(intent, 10081);
			break;
		case R.id.memu_edit_sex://性别
			// A new dialog view is inflated on every tap; its three rows send their clicks back to
			// this same method.
			sexDialogView = inflater.inflate(R.layout.create_club_info_dialog, null);
			sexDialogView.findViewById(R.id.male_layout).setOnClickListener(this);
			sexDialogView.findViewById(R.id.famale_layout).setOnClickListener(this);
			sexDialogView.findViewById(R.id.unknow_layout).setOnClickListener(this);
			AbDialogUtil.showDialog(sexDialogView, Gravity.CENTER);
			break;
		case R.id.memu_edit_school:
			intent.setClass(this, XuexiaoSearchActivity.class);
			intent.putExtra("region_id", region_id);
			startActivityForResult(intent,10071);
		    break;
		case R.id.male_layout://男
			sex = 0;
			sexText.setText("男");
			sexIcon.setImageResource(R.drawable.setting_male_icon);
			AbDialogUtil.removeDialog(context);
			break;
		case R.id.famale_layout://女
			sex = 1;
			sexText.setText("女");
			sexIcon.setImageResource(R.drawable.setting_female_icon);
			AbDialogUtil.removeDialog(context);
			break;
		case R.id.unknow_layout://保密
			sex = 2;
			sexText.setText("保密");
			sexIcon.setImageResource(R.drawable.settings_such_icon);
			AbDialogUtil.removeDialog(context);
			break;
		case R.id.college_layout:
			// Uses the list already loaded; otherwise fetches it with showPicker true.
			if(colleges!=null&&colleges.size()>0) {
				showCollegePicker();
			}else {
				loadColleges(true);
			}
			
			break;
		case R.id.qq_layout://QQ
			intent.putExtra("type", "qq");
            intent.putExtra("typeCode", 10090);
            intent.setClass(this, RegisterDetailActivity.class);
            startActivityForResult(intent, 10090);
			break;
		default:
			break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_edit_profile);
		initTitle();
		// initData must run before initViews, which reads profileUser and schoolId.
		initData();
		initViews();
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled child screens leave every field unchanged.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 10071://学校
				schoolName= data.getStringExtra("result")+"";
				schoolId= data.getStringExtra("school_id")+"";
				schoolText.setText(schoolName);
				editedUser.setSchool_id(schoolId);
				editedUser.setSchool_name(schoolName);
				// A new school invalidates the college list and the college picked before, so the
				// list is reloaded without opening the picker.
				collegeId = 0;
				collegeName = "";
				collegeText.setText(collegeName);
				editedUser.setCollege_id(collegeId);
				loadColleges(false);
				break;
			case 10081://本地昵称
				nickname= data.getStringExtra("result")+"";
                nicknameText.setText(nickname);
                editedUser.setUser_name(nickname);
				break;
			case 10090://QQ
				qq=data.getStringExtra("result")+"";
				qqText.setText(qq);
				editedUser.setQq(qq);
				break;
			case 10084:
				collegeName = data.getStringExtra("result")+"";
				collegeText.setText(collegeName);
				editedUser.setSchool(collegeName);
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void OnCropSuccess(String path) {
		editedUser.setImg("file:///" + path);
		getImageLoader().displayImage("file:///"+path,
				 avatarView, imageOptions);
	}
	@Override
	public void OnCropFail(String path) {
		
	}
	@Override
	public void ringhtClick() {
		// Checks run in the order nickname, QQ, school; the first failure shows a toast and
		// nothing is sent.
		if (StringUtils.isEmpty2(nickname)) {
			showToast("昵称必填");
		} else if (StringUtils.isEmpty2(qq)||qq.equals("0")) {
			showToast("QQ必填");
		}else if(StringUtils.isEmpty2(schoolId)||schoolId.equals("0")){
			showToast("学校必填");
		}else {
			editedUser.setSex(sex);
			
			editedUser.setCollege_name(collegeName);
			String mImg="";
			if(editedUser.getImg()!=null&&editedUser.getImg().startsWith("file:///"))
			  mImg=editedUser.getImg()+"";
			
			// Arguments are positional; the reply goes to AvatarUploadResponseHandler with this
			// activity.
			UserApi.editInformation(app.getHttpUtils(),
					userId, mImg, nickname, sex+"", "", schoolId, "","2",
					"", "", "", user.getPhone(), qq, "", region_id, "", "", "", collegeId+"",
					new AvatarUploadResponseHandler(this));
		}
	}//end ringhtClick
	
	final void saveDefaultContacts() {

		// Builds three fixed list entries keyed by their usernames, puts them in the app's contact
		// map, then writes the same entries through UserDao.
		Map<String, User> userMap = new HashMap<String, User>();
		User newFriends = new User();
		newFriends.setUsername("item_new_friends");
		String strChat = getResources().getString(
				R.string.Application_and_notify);
		newFriends.setNick(strChat);

		userMap.put("item_new_friends", newFriends);
		User groupUser = new User();
		String strGroup = getResources().getString(R.string.group_chat);
		groupUser.setUsername("item_groups");
		groupUser.setNick(strGroup);
		groupUser.setHeader("");
		userMap.put("item_groups", groupUser);
		
		User spankBaby = new User();
		String spankBabyStr = getResources().getString(R.string.robot_chat);
		spankBaby.setUsername("item_robots");
		spankBaby.setNick(spankBabyStr);
		spankBaby.setHeader("");
		userMap.put("item_robots", spankBaby);
		GCApplication.getInstance().setContactList(userMap);
		// 存入数据库
		UserDao dao = new UserDao(RegisterXinxiActivity.this);
		List<User> users = new ArrayList<User>(userMap.values());
		dao.saveContactList(users);
	}
	
	public void loginChat(final int uid,final String password) {

		// The dialog ignores touches outside it; cancelling it goes to RegisterCancelListener.
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		pd.setOnCancelListener(new RegisterCancelListener(this));
		pd.setMessage(getString(R.string.Is_landing));
		pd.show();

		// Set before the asynchronous login; LoginCallback receives uid, password and the dialog.
		// The account name is "t" plus uid, e.g. 42 logs in as "t42".
		loggingIn = true;
		// 调用sdk登陆方法登陆聊天服务器
		EMChatManager.getInstance().login("t"+uid,"<chat-password>",
				new LoginCallback(this, uid, password,  pd));
	}
	
	/**
	 * 学校未填时屏蔽回退键
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		LogUtil.debugD("4<<KEYCODE_BACK KEYCODE_BACK=>>"+event.getAction());
		LogUtil.debugD("1<<KEYCODE_BACK KEYCODE_BACK=>>"+event.getAction());
		// Only the release of back is consumed; the activity's back handling runs on release, so
		// the screen stays open until a school id other than "0" is set.
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_UP&&
				(StringUtils.isEmpty2(schoolId)||schoolId.equals("0"))){
			showToast("学校必填");
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
}
