package com.caltenia.club.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.util.StringUtils;

/**
 * Screen for changing the phone number.
 */
public class ModifyPhone extends BaseActivity {
	private EditText oldPhoneEdit,newPhoneEdit,codeEdit;
    private void initViews(){
    	setTitle("", "", "", true, true, false);
    	oldPhoneEdit=(EditText) findViewById(R.id.oldPhone_edit);
    	newPhoneEdit=(EditText) findViewById(R.id.activity_register_phone_edit);
    	codeEdit=(EditText) findViewById(R.id.code_edit);
    	findViewById(R.id.submit_btn).setOnClickListener(this);
    	findViewById(R.id.activity_register_btn).setOnClickListener(this);
    }
    private void sendCode(){
    	
    }
    private void validateNewPhone(){
    	String phoneNo=newPhoneEdit.getText().toString();
    	// An invalid number only shows a toast; the submit tap still goes on to super.onClick.
    	if(!StringUtils.isMobileNo(phoneNo)){
    		showToast("手机号码格式不对");
    	}
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			validateNewPhone();
			super.onClick(v);
			break;
		// This button only calls sendCode, which does nothing, and never reaches super.onClick.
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
