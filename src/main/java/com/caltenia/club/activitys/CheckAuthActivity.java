/*
 * Checks the SMS code the user typed against the code passed in by the caller, then sends one of
 * three account requests. The intent decides which one. The "type" flag means password recovery, a
 * "qqBean" extra means a QQ login, and otherwise a plain registration is sent. All three hand
 * their reply to a CheckAuthSubmitHandler.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.AccountApi;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.QQThreeLoginBean;

import java.io.Serializable;

public class CheckAuthActivity extends BaseActivity {
	private EditText codeInput;
	private TextView phoneView;
	private Button submitButton;
	private String phone,passwd,expectedCode;
	AbHttpUtils httpUtils;
	QQThreeLoginBean qqBean;
	boolean isFindPassword=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.check_auth_activity);
		initData();
	}
	protected void initData(){
		Intent intent2 = getIntent();
		phone = intent2.getStringExtra("phone");
		passwd = intent2.getStringExtra("passwd");
		Serializable serial=intent2.getSerializableExtra("qqBean");
		if(serial!=null){
			qqBean =(QQThreeLoginBean)serial;
		}
		
		isFindPassword =intent2.getBooleanExtra("type", false);
		// The expected code comes from the intent, so the check in onClick is purely local.
		expectedCode = intent2.getStringExtra("code");
		if(isFindPassword){
			setTitle("找回密码", "", "", true, true, false);
		}else{
			setTitle("输入验证码", "", "", true, true, false);
		}
		httpUtils=app.getHttpUtils();
		codeInput = (EditText)findViewById(R.id.check_auth_activity_code_input);
		phoneView = (TextView)findViewById(R.id.check_auth_activity_phone_tip);
		submitButton = (Button)findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		if(!StringUtils.isEmpty(phone)){
			phoneView.setText("+86 "+phone);
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.submit:
			// The progress dialog is shown before validation, so the failure branch must remove
			// it.
			showProgressDialog();
			String codeStr = codeInput.getText()+"";
			// The code must be non-empty, contain no space and match the expected code exactly.
			// Any other input closes the dialog and shows the error toast without sending a
			// request.
			if(!StringUtils.isEmpty(codeStr)&&!codeStr.contains(" ")&&expectedCode.equals(codeStr)){
				//纠错放一边，如果验证码正确就直接往服务器发出请求
				if(isFindPassword){
					//找回密码逻辑
					AccountApi.editPassword(httpUtils, phone, passwd, codeStr, new CheckAuthSubmitHandler(this));
					
				}else{
					// QQ登录注册的逻辑
					if(qqBean !=null){
						// The QQ gender text maps to 1 for female, 0 for male and 2 for anything
						// else, and is sent as a string; for example, "男" becomes "0".
						int gender;
						if(qqBean.getGender().equals("女")){
							gender=1;
						}else if(qqBean.getGender().equals("男")){
							gender=0;
						}else{
							gender=2;
						}
						AccountApi.thirdLogin(httpUtils, qqBean.getOpenId(), qqBean.getNickname(), gender+"", qqBean.getFigureurl_qq_2(), phone, passwd, new CheckAuthSubmitHandler(this));
					}else{
						AccountApi.register(httpUtils, phone, passwd, codeStr, new CheckAuthSubmitHandler(this));
					}
				}
				
			}else{
				removeProgressDialog();
				showToast(MessageStrings.phoneRegisteredOrCodeWrong);
			}
			
			break;
		}
	}

}
