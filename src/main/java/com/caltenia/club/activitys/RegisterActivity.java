/*
 * First registration step: checks a phone number and password, then asks the server to send an SMS
 * code to that phone, with the response going to a RegisterResponseHandler. When the intent
 * carries a qqBean extra, the same screen is titled for phone binding and keeps that bean in
 * qqLoginBean.
 */
package com.caltenia.club.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.caltenia.club.R;
import com.caltenia.club.api.AccountApi;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.QQThreeLoginBean;

import java.io.Serializable;

public class RegisterActivity extends BaseActivity {

	private EditText phoneInput, passwordInput;
	private Button submitButton;

	String phoneNumber;
	String password;
	
	QQThreeLoginBean qqLoginBean;
	
	private AbHttpUtils httpUtils;

	protected void initView() {
		// 设置Actionbar
		
		Serializable bean = getIntent().getSerializableExtra("qqBean");
		if(bean!=null){
			setTitle("手机绑定", "", "", true, true, false);
			qqLoginBean = (QQThreeLoginBean)bean;
		}else{
			setTitle("注册账号", "", "", true, true, false);
		}
		phoneInput = (EditText) findViewById(R.id.edt_phone_zc);
		passwordInput = (EditText) findViewById(R.id.edt_password_zc);

		submitButton = (Button) findViewById(R.id.btn_submit_zc);
		submitButton.setOnClickListener(this);
		
		httpUtils = app.getHttpUtils();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_register);
		initView();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_submit_zc: {
				// The phone number is trimmed but the password is not, so any space in the
				// password, including leading or trailing ones, is rejected below.
				password = "" + passwordInput.getText();
				phoneNumber = ("" + phoneInput.getText()).trim();
				// Checks run in order: phone format, then spaces, then length. A five-character
				// password such as "abc12" fails the length check, and no code is requested.
				if (StringUtils.isMobileNo(phoneNumber)) {
					if(password.contains(" ")){
						showToast(MessageStrings.passwordHasSpace);
						return;
					}
					if(password.length()<6){
						showToast(MessageStrings.passwordTooShort);
						return;
					}
					AccountApi.sendMessageCode(httpUtils, phoneNumber, new RegisterResponseHandler(this));
				} else {
					showToast("请输入有效的手机号码");
				}

			break;
		}
		default:
			break;
		}
	}

}
