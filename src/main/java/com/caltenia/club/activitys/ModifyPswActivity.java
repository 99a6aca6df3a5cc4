/*
 * Lets a user change a password by entering a phone number and a new password. The button tap runs
 * the local checks and, if they pass, sends both values through UserApi.editPassword.
 * ModifyPswResponseHandler holds this activity and reports back through onChangePasswordResult.
 * The screen closes only when the returned status is 1.
 */
package com.caltenia.club.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.caltenia.club.R;
import com.caltenia.club.api.UserApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.BaseBean;

/**
 * Password change form laid out like the register form; ids keep the register names.
 */
public class ModifyPswActivity extends BaseActivity {

	private EditText phoneEdit,passwordEdit;
	
	
	/**
	 * 初始化视图
	 */
	private void initViews(){
		setTitle("修改密码", "", "", true, true, false);
		phoneEdit=(EditText) findViewById(R.id.activity_register_phone_edit);
		passwordEdit=(EditText) findViewById(R.id.activity_register_password_edit);
		Button button=(Button) findViewById(R.id.activity_register_btn);
		button.setText("修改密码");
		button.setOnClickListener(this);
		
	}
	/**
	 * The handler receives this activity so that it can call onChangePasswordResult when the
	 * request finishes.
	 */
	private void changePassword(String phone,String password){
		UserApi.editPassword(app.getHttpUtils(), phone, password, new ModifyPswResponseHandler(this));
	}
	private void submit(){
		String phone=phoneEdit.getText().toString();
		String password=passwordEdit.getText().toString();
		// The checks run in order, and only the first failure shows a toast. For example, "12345"
		// fails the phone check, so the password is never checked.
		if (!StringUtils.isMobileNo(phone)) {
			showToast("手机号码格式不正确");
		}else if(password==null||password.length()<6){
			showToast("密码要6位或以上");
		}else{
			changePassword(phone, password);
		}
	}
	
	/**
	 * Public so the response handler can call it. ret must not be null; any status other than 1
	 * counts as failure and keeps the form open.
	 */
	public void onChangePasswordResult(BaseBean ret){
		if(ret.status==1){
			showToast("密码修改成功");
			finish();
		}else{
			showToast("密码修改失败");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_register_btn:
			submit();
			break;
		default:
			// Taps other than the submit button go to the base handling.
			super.onClick(v);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_modify_psw);
		initViews();
	}

}
