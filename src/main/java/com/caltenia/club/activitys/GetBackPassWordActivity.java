/*
 * A password-recovery screen that reads a phone number and a new password and checks them locally,
 * in a fixed order. Only when every check passes does it call AccountApi.sendMessageCode for that
 * phone number. GetBackPasswordResponseHandler handles the reply.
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

public class GetBackPassWordActivity extends BaseActivity {	
	
	private EditText phoneInput;
	private EditText passwordInput;
	private Button submitButton; 
	
	private AbHttpUtils httpUtils;
	
	
	String phoneNumber;
	String password;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		this.setGCContentView(R.layout.view_getbackpassword);
		
		initViews();
	}
	
	protected void initViews() {
		this.setTitle("找回密码","","",true, true, false);
		phoneInput = (EditText)findViewById(R.id.phone);
		passwordInput = (EditText)findViewById(R.id.password);
		submitButton = (Button)findViewById(R.id.btn_submit);
		// The activity itself is the click listener. onClick calls super first, then picks an
		// action by view id.
		submitButton.setOnClickListener(this);
		
		httpUtils = app.getHttpUtils();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {			
		case R.id.btn_submit:
			// The password is not trimmed, so the space check below sees leading and trailing
			// spaces. The phone number is trimmed.
			password = passwordInput.getText() + "";
			phoneNumber = (phoneInput.getText() + "").trim();
			if (StringUtils.isMobileNo(phoneNumber)) {
				// Only after the phone number passes are the password checks made: spaces first,
				// then length. For example, "12 34" gets the space message rather than the
				// too-short one.
				if (password.contains(" ")) {
					showToast(MessageStrings.passwordHasSpace);
				} 
				else if (password.length() < 6)
				{
					showToast(MessageStrings.passwordTooShort);
				}
				else
				{
					// The password is not sent with this request. It stays in the field.
					AccountApi.sendMessageCode(httpUtils, phoneNumber, new GetBackPasswordResponseHandler(this));
				}
			} 
			else
			{
				this.showToast("请输入有效的手机号码");
			}
			break;

		default:
			break;
		}
	}
	
}
