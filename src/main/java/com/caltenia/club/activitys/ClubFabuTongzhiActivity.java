/*
 * Collects the text of a club notice and a callback flag. It passes them to ContactsActivity to
 * pick recipients, along with the club id and name and the department, job, gender and grade lists
 * received from the caller. When that screen returns OK for request 2745, this one reports OK to
 * its own caller and closes; any other result leaves it open.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.StrPosItemBean;

import java.util.ArrayList;

public class ClubFabuTongzhiActivity extends BaseActivity{
	private String tag="ClubFabuTongzhiActivity";
	private EditText contentInput;
	private TextView sendButton;
	private CheckBox callBackCheckBox;
	private String shetuanId;
	private String shetuanName;
	private ArrayList<StrPosItemBean> department;
	private ArrayList<StrPosItemBean> job;
	private ArrayList<StrPosItemBean> gender;
	private ArrayList<StrPosItemBean> grade;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.fabu_tongzhi);
		initTitle();
		readIntentData();
		initViews();
	}
	private void readIntentData() {
		// shetuanId is null on a fresh start, so the id and name are read from the intent here.
		if(shetuanId==null){
			shetuanId=this.getIntent().getStringExtra("shetuan_id");
			shetuanName=this.getIntent().getStringExtra("shetuan_name");
		}
		try{
			department=(ArrayList<StrPosItemBean>)getIntent().getSerializableExtra("department");
			job=(ArrayList<StrPosItemBean>)getIntent().getSerializableExtra("job");
			gender=(ArrayList<StrPosItemBean>)getIntent().getSerializableExtra("gender");
			grade=(ArrayList<StrPosItemBean>)getIntent().getSerializableExtra("grade");
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	private void initViews() {
		contentInput=(EditText)findViewById(R.id.fabu_tongzhi_content_input);
		callBackCheckBox=(CheckBox)findViewById(R.id.fabu_tongzhi_call_back);
		sendButton=(TextView)findViewById(R.id.fabu_tongzhi_send);
		sendButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.fabu_tongzhi_send:
			String content=contentInput.getText()+"";
			// Empty content stops the send with a toast, and nothing is forwarded.
			if(StringUtils.isEmpty(content)){
				showToast("请输入通知内容！");
				return;
			}
			
			boolean checkbox=callBackCheckBox.isChecked();
			Intent intent=new Intent(this, ContactsActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("department",department);
			bundle.putSerializable("job",job);
			bundle.putSerializable("gender",gender);
			bundle.putSerializable("grade",grade);
			intent.putExtra("shetuan_id", shetuanId);
			intent.putExtra("shetuan_name", shetuanName);
			intent.putExtra("content", content);
			// "choice" is always true here, and "if_call_back" carries the checkbox state as a
			// boolean.
			intent.putExtra("choice", true);
	        if(checkbox){
	        	intent.putExtra("if_call_back", true);
	        }else{
	        	intent.putExtra("if_call_back", false);
	        }
	        intent.putExtras(bundle);
			// The request code 2745 is matched again in onActivityResult.
			startActivityForResult(intent, 2745);
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed recipient selection is only logged, and the notice screen stays
		// open.
		if(resultCode!= RESULT_OK){
			LogUtil.debugD(tag, "resultCode != RESULT_OK");
			return;
		}
		switch(requestCode){
			// returned from choosing the notice recipients
			case 2745:
				setResult(RESULT_OK);
				finish();
				break;
		}
	}
	private void initTitle() {
		setTitle("发通知", "", "", true, true, false);
	}

}
