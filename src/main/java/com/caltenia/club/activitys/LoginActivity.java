/*
 * Offers sign-in by phone and password, by QQ through the Tencent SDK, or by WeChat; the skip
 * buttons go straight to GCTabActivity with tab 1 selected. Phone login calls AccountApi.login
 * with a UserInfoHandler. A QQ authorization result reaches onActivityResult and is passed to the
 * shared qqListener. A WeChat authorization is picked up in onResume from the preference keys
 * is_wx_login, wx_code and wx_refresh_token and exchanged through WeChatApi. loginChat signs in to
 * the EMChat server as "t" plus the user id, and initContacts stores three fixed contact entries
 * in memory and in the local database.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.caltenia.club.R;
import com.caltenia.club.api.AccountApi;
import com.caltenia.club.api.WeChatApi;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.im.db.UserDao;
import com.caltenia.club.im.domain.User;
import com.caltenia.club.im.utils.CommonUtils;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.QQThreeLoginBean;
import com.caltenia.club.util.AppUtil;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    public AbHttpUtils httpUtils;
	EditText phoneEdit,passwordEdit;
	private String phone,password,clientId;
	/**
	 * Filled in onCreate; onClick reads index 0 as WeChat installed and index 1 as QQ installed.
	 */
	private boolean[] installedApps;
	private LinearLayout qqLoginLayout,wxLoginLayout;
	Tencent tencent;
	private UserInfo qqUserInfo;
	private IWXAPI wxApi;
	/**
	 * Set to true when loginChat starts a chat login.
	 */
	boolean loggingIn;
	Button loginButton;
	private TextView skipText,forgetPasswordText;
	private final String logTag="LoginActivity";

	enum CheckType {
		qq_check,wx_check;
	}

	/**
	 * Tells WxTokenHandler whether its response comes from a token refresh or a first code
	 * exchange.
	 */
	enum TokenType {
		refresh_token,get_token;
	}

	/**
	 * One listener serves both tencent.login and Tencent.handleResultData, so both paths deliver
	 * results to the same handler.
	 */
	IUiListener qqListener=new LoginAuthorHandler(this);

	Handler handler=new LoginHandler(this);

	private void findViews() {
		phoneEdit=(EditText) findViewById(R.id.phone_edit);
		passwordEdit=(EditText) findViewById(R.id.password_edit);
		skipText=(TextView) findViewById(R.id.login_skip);
		loginButton=(Button) findViewById(R.id.login_btn);
		findViewById(R.id.regist_btn).setOnClickListener(this);
		findViewById(R.id.skip_btn).setOnClickListener(this);
		forgetPasswordText=(TextView)findViewById(R.id.forget_password);
		qqLoginLayout=(LinearLayout)findViewById(R.id.login_qq);
		wxLoginLayout=(LinearLayout)findViewById(R.id.login_weixin);
		skipText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgetPasswordText.setOnClickListener(this);
		qqLoginLayout.setOnClickListener(this);
		wxLoginLayout.setOnClickListener(this);
		phoneEdit.addTextChangedListener(new LoginInputWatcher(this));
		passwordEdit.addTextChangedListener(new LoginInputWatcher(this));
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.debugD(logTag, "-->onActivityResult " + requestCode  + " resultCode=" + resultCode);
		// QQ登录授权返回
		if (requestCode == 10100) {
			if (resultCode == 10101) {
                Tencent.handleResultData(data, qqListener);
				LogUtil.debugD(logTag, "-->onActivityResult handle logindata");
			}
		}else if (requestCode== 10102){
	         if(resultCode== 10101){
	             getQQUserInfo();
		 	AppUtil.showAlertDialog(this, data.getStringExtra("login_info"), "登录成功1");
	         }
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

    @Override
	public void onClick(View v) {
    	super.onClick(v);
		// Without a network connection every button only shows a toast.
		if (!CommonUtils.isNetWorkConnected(LoginActivity.this))
			Toast.makeText(LoginActivity.this,
					R.string.Not_connected_to_the_Internet,
					Toast.LENGTH_SHORT).show();
		else{
			Intent inten=new Intent();
			switch (v.getId()) {
			case R.id.regist_btn:
				ringhtClick();
				break;
			case R.id.skip_btn :
				inten.setClass(LoginActivity.this,GCTabActivity.class);
				// selectedTab is a static field, so it is set before GCTabActivity starts.
				GCTabActivity.selectedTab = 1;
				startActivity(inten);
				finish();
				break;
			case R.id.login_skip :
				inten.setClass(LoginActivity.this,GCTabActivity.class);
				GCTabActivity.selectedTab = 1;
				startActivity(inten);
				finish();
				break;
			case R.id.forget_password :
				inten.setClass(LoginActivity.this,GetBackPassWordActivity.class);
				startActivity(inten);
				break;
			case R.id.login_btn :
				loginByPhone();
				break;
			case R.id.login_qq:
				if(installedApps[1]){
					loginQQ();
				}else{
					showToast("QQ未安装");
				}
				break;
			case R.id.login_weixin:
				if(installedApps[0]){
					// The WeChat result does not come back to this activity; onResume reads it
					// from shared preferences.
					SendAuth.Req req = new SendAuth.Req();
					req.scope = "snsapi_userinfo";
		            req.state = "clubBaby";
		            wxApi.sendReq(req);
				}else{
					showToast("微信未安装");
				}
				break;
			default:
				break;
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
        httpUtils = app.getHttpUtils();
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		findViews();
        // Runs in onCreate, before any click can read the array.
        installedApps=AppUtil.checkChatAppsInstalled(this);
    }
    @Override
	protected void onDestroy() {
		super.onDestroy();
	}

	QQThreeLoginBean qqLoginBean;
	

	/** 第三方QQ登录，获取唯一id */
	public void loginQQ(){
		tencent.login(this, "all", qqListener);
	}

	final void getQQUserInfo(){
		// QQ已授权时获取用户信息
		if(tencent!=null&&tencent.isSessionValid()){
			IUiListener listener = new QQLoginListener(this);
			qqUserInfo = new UserInfo(this, tencent.getQQToken());
	        qqUserInfo.getUserInfo(listener);
		}else{
			LogUtil.debugE("======>");
		}
	}


	/**
	 * Adds the fixed entries item_new_friends, item_groups and item_robots to the application's
	 * contact map, then saves the same entries through UserDao.
	 */
	final void initContacts(){
    Map<String, User> users=new HashMap<String, User>();
       User newFriends = new User();
        newFriends.setUsername("item_new_friends");
        String headerName = getResources().getString(R.string.Application_and_notify);
        newFriends.setNick(headerName);
        users.put("item_new_friends", newFriends);
        //添加"群聊"
        User groupUser = new User();
        String strGroup = getResources().getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        groupUser.setHeader("");
        users.put("item_groups", groupUser);

        User robotUser = new User();
        String strRobot = getResources().getString(R.string.robot_chat);
        robotUser.setUsername("item_robots");
        robotUser.setNick(strRobot);
        robotUser.setHeader("");
        users.put("item_robots", robotUser);

        //存入内存
        GCApplication.getInstance().setContactList(users);
        //存入db
        UserDao dao = new UserDao(this);
        List<User> userList = new ArrayList<User>(users.values());
        dao.saveContactList(userList);
    }

	/** 初始化环信 */
	public void loginChat(final int userId, final String userPic){
		// Shows a cancellable progress dialog, then logs in with the user id and picture passed on
		// to ChatLoginCallBack.
		showProgressDialog();
        getmProgressDialog().setOnCancelListener(new LoginCancelListener(this));
	        loggingIn = true;
	        EMChatManager.getInstance().login("t"+userId,"YOUR_CHAT_PASSWORD", new ChatLoginCallBack(this,userId,userPic));
        }


	@Override
	public void onResume() {
		super.onResume();
        LogUtil.debugD(logTag,"==================onResume=========================");
		// The flag is cleared right away, so each WeChat authorization is processed only once. A
		// refresh token with a code leads to a refresh, a code alone leads to a first token
		// exchange, and a missing code shows a failure toast.
		boolean authWxSuccess=SharedPreferencesUtil.getBoolean(this, "is_wx_login", false);
		if(authWxSuccess){
			showProgressDialog();
            LogUtil.debugD(logTag,"============onResume=====1==========================");
			SharedPreferencesUtil.saveBoolean(this, "is_wx_login", false);
			String wx_refresh_token=SharedPreferencesUtil.getStr(this, "wx_refresh_token", "");
			String wx_code=SharedPreferencesUtil.getStr(this, "wx_code", "");
			if(!StringUtils.isEmpty2(wx_refresh_token)){
                LogUtil.debugD(logTag,"=========onResume=======2===========================");
				if(!StringUtils.isEmpty2(wx_code)){
					WeChatApi.refreshAccessToken(httpUtils, wx_code, wx_refresh_token,new WxTokenHandler(this, TokenType.refresh_token));
				}else{
					showToast("微信授权登录失败");
				}
			}else{
                LogUtil.debugD(logTag,"===============onResume=====3=======================");
				if(!StringUtils.isEmpty2(wx_code)){
					WeChatApi.getAccessToken(httpUtils, wx_code,new WxTokenHandler(this, TokenType.get_token));
				}else{
					showToast("微信授权登录失败");
				}
			}
		}
		
	}
	
	/**
	 * Checks the phone number first, then that the password is non-empty; the stored client id is
	 * sent with the login.
	 */
	private void loginByPhone(){
		phone = "" + phoneEdit.getText();
		password = "" + passwordEdit.getText();
		clientId=SharedPreferencesUtil.getClientId(this);
		if(StringUtils.isMobileNo(phone)){
			if (password.length()>0) {
				AccountApi.login(httpUtils, phone, password,clientId,new UserInfoHandler(this));
			} else
				showToast(MessageStrings.passwordEmpty);
		}else{
			showToast("请输入有效的手机号码");
		}

	}

	@Override
	public void ringhtClick() {
		Intent inten=new Intent();
		inten.setClass(LoginActivity.this, RegisterActivity.class);
		startActivity(inten);
	}

}
