/*
 * Collects a feedback email, a type picked from a bottom dialog, free text and chosen pictures,
 * and sends them through FeedbackApi.sendFeedback. onClick both opens the type dialog and handles
 * its buttons, since the activity registers itself as their listener. Picked image paths arrive in
 * onActivityResult and are inserted into imagePaths ahead of the add-image placeholder.
 * ringhtClick validates the fields in a fixed order and reports only the first problem.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.FeedbackApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.util.AbDialogUtil;
import com.caltenia.club.lib.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能：用户反馈
 **/
public class FeedBackActivity extends BaseActivity {

	private String logTag = "FeedBackActivity";
	/**
	 * Stays empty when no user is logged in; initUserId fills it otherwise.
	 */
	private String userId = "";									// 用户ID
	private TextView typeText;				// 反馈类型
	TextView hintText;
	private LinearLayout typeLayout;
	EditText contentEdit;										// 反馈内容
	private EditText emailEdit;									// 邮箱
	
	private View dialogView;									// DIALOG试图模板
	private Button questionButton;									
	private Button complaintButton;					
	private Button cooperationButton;					
	private Button otherButton;
	private Button closeButton;
	private GridView gridView=null;
	private FeedBackImageAdapter imageAdapter=null;
	
	ArrayList<String> imagePaths  = null;
	String addImageTag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.feedback_layout);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		initUserId();
		initViews();
	}
	
	/** 初始化用户ID啊*/
	private void initUserId() {
		if(user != null) {
			userId = user.getUser_id() + "";
		}
	}
	
	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.feedback_type_layout:
			// The dialog view is inflated anew on every open, so the button fields always point at
			// the dialog now on screen.
			dialogView = inflater.inflate(R.layout.select_type_dialog, null);
			questionButton = (Button)dialogView.findViewById(R.id.select_question_btn);
			questionButton.setOnClickListener(this);
			complaintButton = (Button)dialogView.findViewById(R.id.select_complain_btn);
			complaintButton.setOnClickListener(this);
			cooperationButton = (Button)dialogView.findViewById(R.id.select_cooperation_btn);
			cooperationButton.setOnClickListener(this);
			otherButton = (Button)dialogView.findViewById(R.id.select_other_btn);
			otherButton.setOnClickListener(this);
			closeButton = (Button)dialogView.findViewById(R.id.select_close_btn);
			closeButton.setOnClickListener(this);
			AbDialogUtil.showDialog(dialogView, Gravity.BOTTOM);
			break;
		case R.id.select_question_btn:
			typeText.setText("问题反馈");
			AbDialogUtil.removeDialog(this);
			break;
		case R.id.select_complain_btn:
			typeText.setText("投诉建议");
			AbDialogUtil.removeDialog(this);
			break;
		case R.id.select_cooperation_btn:
			typeText.setText("合作申请");
			AbDialogUtil.removeDialog(this);
			break;
		// There is no break here: choosing 其他 falls through to the close case, so the dialog is
		// dismissed as well.
		case R.id.select_other_btn:
			typeText.setText("其他");
		case R.id.select_close_btn:
			AbDialogUtil.removeDialog(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void ringhtClick() {
		String email = emailEdit.getText() + "";
		String content = contentEdit.getText()+ "";
		String type = typeText.getText()+"";
		// Checks run in this order: email presence, email format, type, then content. The first
		// failure shows its toast and nothing is sent.
		if(StringUtils.isEmpty2(email)){
			showToast("邮箱必填");
		}else if(!StringUtils.isEmail(email)){
			showToast("请输入正确的邮箱");
		}else if(StringUtils.isEmpty2(type)){
			showToast("请选择反馈信息");
		}else if(StringUtils.isEmpty2(content)){
			showToast("反馈内容必填");
		}else{
			FeedbackApi.sendFeedback(app.getHttpUtils(), userId, email, type, content, imagePaths, new FeedBackResponseHandler(this));
		}
	}
	
	/** 初始化试图布局*/
	private void initViews() {
		setTitle("用户反馈", "提交", "", true, false, true);
		right_btn.setTextColor(getResources().getColor(R.color.gold));
		emailEdit = (EditText) findViewById(R.id.feedback_email_edit);
		typeLayout = (LinearLayout) findViewById(R.id.feedback_type_layout);
		typeLayout.setOnClickListener(this);
		typeText = (TextView) findViewById(R.id.feedback_type_text);
		contentEdit = (EditText) findViewById(R.id.feedback_content_edit);
		hintText = (TextView) findViewById(R.id.feedback_count_text);
		hintText.setText("还可以输入100个字");
		// Type starts empty, so the user must pick one from the dialog before the type check in
		// ringhtClick passes.
		typeText.setText("");
		gridView = (GridView) findViewById(R.id.grid_content);
		contentEdit.addTextChangedListener(new FeedBackTextWatcher(this));
		imagePaths=new ArrayList<String>();
		// Placeholder entry for the add-image cell, kept as the last item of imagePaths while more
		// pictures may be added.
		addImageTag=String.valueOf(R.drawable.gc_tianjiatupian);
		imagePaths.add(addImageTag);
		imageAdapter=new FeedBackImageAdapter(this);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new FeedBackImageClickListener(this));
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any request code with RESULT_OK is treated as a picture pick.
        if (resultCode == RESULT_OK) {
            Serializable list = data.getSerializableExtra("intent_selected_picture");
            if (list != null) {
            	ArrayList<String> lists=(ArrayList<String>)list;
            	for (int i = 0; i < lists.size(); i++) {
            		String path=lists.get(i);
            		// Inserting at size - 1 keeps the placeholder last. With only the placeholder
            		// present, the first path lands at index 0.
            		imagePaths.add(imagePaths.size()-1,path);
				}
            	// drop the add-image placeholder once enough images are chosen
            	if(imagePaths.size()>4){
            		// Past 4 entries the placeholder is removed. For example, the placeholder plus
            		// 4 picks gives 5 entries, leaving just the 4 images.
            		imagePaths.remove(addImageTag);
            	}
            	
            }
            // Called even when no list came back, so the grid always redraws after an OK result.
            imageAdapter.notifyDataSetChanged();
        }
    }
}
