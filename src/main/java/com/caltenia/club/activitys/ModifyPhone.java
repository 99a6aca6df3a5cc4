package com.caltenia.club.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.caltenia.club.R;
import com.caltenia.club.api.AccountApi;
import com.caltenia.club.api.UserApi;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.UserBean;

/**
 * Screen for changing the phone number.
 */
public class ModifyPhone extends BaseActivity {
	private EditText oldPhoneEdit,newPhoneEdit,codeEdit;
	// The number the last code was sent to, and the code the server answered for it.
	private String codePhone,code;
    private void initViews(){
    	setTitle("", "", "", true, true, false);
    	oldPhoneEdit=(EditText) findViewById(R.id.oldPhone_edit);
    	newPhoneEdit=(EditText) findViewById(R.id.activity_register_phone_edit);
    	codeEdit=(EditText) findViewById(R.id.code_edit);
    	findViewById(R.id.submit_btn).setOnClickListener(this);
    	findViewById(R.id.activity_register_btn).setOnClickListener(this);
    }
    private void sendCode(){
    	final String phoneNo=newPhoneEdit.getText().toString();
    	if(!StringUtils.isMobileNo(phoneNo)){
    		showToast("手机号码格式不对");
    		return;
    	}
    	AccountApi.sendMessageCode(app.getHttpUtils(), phoneNo, new AsyncHttpResponseHandler(){
    		@Override
    		public void onSuccess(int statusCode, String content) {
    			if(JsonUtils.getStatus(content)==1){
    				codePhone=phoneNo;
    				code=JsonUtils.getKey(content, "code");
    				showToast(MessageStrings.codeSent);
    			}else{
    				showToast(MessageStrings.codeSendFailed);
    			}
    		}
    		@Override
    		public void onFailure(Throwable error, String content) {
    			showToast(MessageStrings.networkError);
    		}
    	});
    }
    private void validateNewPhone(){
    	final String phoneNo=newPhoneEdit.getText().toString();
    	// An invalid number or a code that is not the one sent to it only shows a toast; the
    	// submit tap still goes on to super.onClick.
    	if(!StringUtils.isMobileNo(phoneNo)){
    		showToast("手机号码格式不对");
    	}else if(code==null||!phoneNo.equals(codePhone)||!code.equals(codeEdit.getText().toString())){
    		showToast(MessageStrings.phoneRegisteredOrCodeWrong);
    	}else{
    		// Only the phone is sent; the fields left null are not sent and stay as they are.
    		final UserBean user=app.getLoginUser();
    		UserApi.editInformation(app.getHttpUtils(), user.getUser_id()+"", null, null, null, null, null, null, null,
    				null, null, null, phoneNo, null, null, null, null, null, null, null, new AsyncHttpResponseHandler(){
    			@Override
    			public void onSuccess(int statusCode, String content) {
    				if(JsonUtils.getStatus(content)==1){
    					user.setPhone(phoneNo);
    					app.saveUser(user);
    					showToast("修改成功");
    					finish();
    				}else{
    					showToast(MessageStrings.phoneRegisteredOrCodeWrong);
    				}
    			}
    			@Override
    			public void onFailure(Throwable error, String content) {
    				showToast(MessageStrings.networkError);
    			}
    		});
    	}
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			validateNewPhone();
			super.onClick(v);
			break;
		// This button only calls sendCode and never reaches super.onClick.
		case R.id.activity_register_btn:
			sendCode();
		break;
		default:
			super.onClick(v);
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_modify_phone);
		initViews();
	}

}
