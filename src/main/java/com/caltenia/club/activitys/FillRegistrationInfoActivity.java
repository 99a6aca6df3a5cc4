/*
 * Collects a member's sign-up details for the activity passed in as the active extra and sends
 * them with ActiveApi.signUpActive. initData builds the grade list first. initViews then prefills
 * name, gender, grade and phone from the logged-in user and adds one input row per comma-separated
 * label in the activity's baoming_add_info. onClick opens the gender and grade dialogs and handles
 * the gender buttons. ringhtClick reads the extra rows back in label order and requires each to be
 * filled, then passes them to submit, which checks the name and sends the request.
 */
package com.caltenia.club.activitys;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.ClubMenuAdapter;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.util.AbDialogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.ActiveBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FillRegistrationInfoActivity extends BaseActivity {
	
	private EditText nameEdit;								// 报送名字
	private LinearLayout genderLayout;						// 成员性别布局
	private TextView genderText;							// 成员性别
	private View genderDialog;								// 性别DIALOG框
	
	private LinearLayout gradeLayout;						// 年级布局
	TextView gradeText;										// 年级
	View gradeDialog;										// 年级dialog框
	
	private LinearLayout phoneLayout;						// 手机布局 
	private TextView phoneText;								// 手机
	
	private ActiveBean activeBean;							// 活动对象
	/**
	 * 0 is 男, 1 is 女 and 2 is 保密, matching the dialog buttons and the text chosen in initViews.
	 */
	private int sex = 0;									// 性别
	
	List<String> years = null;								// 年级VAR
	/**
	 * Grade value sent with the sign-up, set from the user's school year.
	 */
	String extraInfo;										// 额外信息
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.fill_registration_info_layout);
		initData();
		initViews();
	}
	
	/** 初始化数据*/
	private void initData() {
		activeBean = (ActiveBean) getIntent().getSerializableExtra("active");
		int year = Calendar.getInstance().get(Calendar.YEAR);
		years = new ArrayList<String>();
		years.clear();
		// Five grade options, oldest first: current year Y gives Y-4 up to Y.
		for(int i = 4; i >= 0; i--){
			years.add((year - i) + "");
		}
	}
	
	/** 初始化布局*/
	private void initViews() {
		setTitle("填写报名信息", "报名", "", true, false, true);
		nameEdit = (EditText) findViewById(R.id.fill_registration_info_name_edit);
		genderLayout = (LinearLayout) findViewById(R.id.fill_registration_info_gender_layout);
		genderText = (TextView) findViewById(R.id.fill_registration_info_gender_text);
		genderLayout.setOnClickListener(this);
		gradeLayout = (LinearLayout) findViewById(R.id.fill_registration_info_grade_layout);
		gradeText = (TextView) findViewById(R.id.fill_registration_info_grade_text);
		gradeLayout.setOnClickListener(this);
		phoneLayout = (LinearLayout) findViewById(R.id.fill_registration_info_phone_layout);
		phoneText = (TextView) findViewById(R.id.fill_registration_info_phone_text);
		phoneLayout.setOnClickListener(this);
		if (user != null) {
			nameEdit.setText(user.getUser_name());
			sex = user.getSex();
			// Any sex other than 0 or 1 shows 保密.
			genderText.setText(user.getSex() == 0?"男":user.getSex() == 1?"女":"保密");
			extraInfo = user.getSchool_year();
			gradeText.setText(user.getSchool_year() + "级");
			phoneText.setText(user.getPhone());
		}
		if (activeBean != null) {
			LinearLayout additionalInfoLayout = (LinearLayout) findViewById(R.id.fill_registration_info_additional_info_layout);
			
			String baoming_add_info = activeBean.getBaoming_add_info();
			
			if (StringUtils.isEmpty(baoming_add_info)) {
				additionalInfoLayout.setVisibility(View.GONE);
			} else {
				additionalInfoLayout.setVisibility(View.VISIBLE);
				
				// One row per comma-separated label. A trailing comma adds no row, since split
				// drops trailing empty strings.
				String[] infos = baoming_add_info.split(",");
				for (int i = 0; i < infos.length; i++) {
					inflater.inflate(R.layout.fill_registration_info_layout_item, additionalInfoLayout, true);
					// Each inflate attaches to additionalInfoLayout, so child i is the row for
					// label i, provided the layout starts with no children.
					View view = additionalInfoLayout.getChildAt(i);
					TextView textview = (TextView) view.findViewById(R.id.fill_registration_info_item_label_text);
					textview.setText(infos[i] + "：");
					TextView editText = (TextView) view.findViewById(R.id.fill_registration_info_item_content_edit);
					editText.setHint("请输入" + infos[i]);
				}
			}
		}
	
	}
	
	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.fill_registration_info_grade_layout:
			// The grade list is built on each open from years, the values computed in initData.
			gradeDialog = inflater.inflate(R.layout.create_social_area_list_dialog, null);
			ListView listView = (ListView) gradeDialog.findViewById(R.id.create_activity_area_list);
			ClubMenuAdapter adapter = new ClubMenuAdapter(
					FillRegistrationInfoActivity.this,
					inflater, 
					years, 
					false);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new FillRegistrationAreaClickListener(
					this));
			AbDialogUtil.showDialog(gradeDialog, Gravity.CENTER);
			break;
			case R.id.fill_registration_info_gender_layout:
				genderDialog = inflater.inflate(R.layout.select_gender_dialog, null);
				genderDialog.findViewById(R.id.select_gender_man_btn).setOnClickListener(this);
				genderDialog.findViewById(R.id.select_gender_woman_btn).setOnClickListener(this);
				genderDialog.findViewById(R.id.select_gender_secret_btn).setOnClickListener(this);
				AbDialogUtil.showDialog(genderDialog, Gravity.CENTER);
				break;
			case R.id.select_gender_man_btn:
				sex = 0;
				genderText.setText("男");
				// Each gender button stores its code in sex, shows the matching text and closes
				// the dialog.
				AbDialogUtil.removeDialog(context);
				break;
			case R.id.select_gender_woman_btn:
				sex = 1;
				genderText.setText("女");
				AbDialogUtil.removeDialog(context);
				break;
			case R.id.select_gender_secret_btn:
				sex = 2;
				genderText.setText("保密");
				AbDialogUtil.removeDialog(context);
				break;
			case R.id.fill_registration_info_phone_layout:
				// Phone comes from the user account and cannot be changed here.
				showToast("不可修改");
				break;
		default:
			break;
		}
	}

	@Override
	public void ringhtClick() {
		LinearLayout additionalInfoLayout = (LinearLayout) findViewById(R.id.fill_registration_info_additional_info_layout);
		
		// submit is reached only when at least one extra row exists. Rows are matched to labels by
		// index, so label i names row i.
		int count = additionalInfoLayout.getChildCount();
		if (count > 0) {
			String baoming_add_info = activeBean.getBaoming_add_info();
			String[] infos = baoming_add_info.split(",");
			HashMap<String, String> mapInfos = new HashMap<String, String>();
			for (int i = 0; i < count; i++) {
				View view = additionalInfoLayout.getChildAt(i);
				TextView editText = (TextView) view.findViewById(R.id.fill_registration_info_item_content_edit);
				String info = editText.getText().toString();
				// The first empty row aborts with a toast naming its label. Rows with the same
				// label overwrite each other in the map, and the last one wins.
				if (StringUtils.isEmpty(info)) {
					showToast("请输入" + infos[i]);
					return;
				}
				mapInfos.put(infos[i], info);
			}
			submit(mapInfos);
		}
	}
	
	
	/** 向服务器提交数据*/
	private void submit(HashMap<String, String> mapInfos) {
		
		JSONObject jsonObj = new JSONObject();
		// Each label becomes a JSON key with the typed value. A JSONException on one pair is
		// logged and the other pairs still go in.
		Iterator<String> iterator = mapInfos.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			String value = mapInfos.get(key);
			try {
				jsonObj.put(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		final String name = nameEdit.getText() + "";
		// The request goes out only with a non-empty name. Phone always comes from the logged-in
		// user, sex is sent as its digit string, and the extra rows go as one JSON string.
		if (StringUtils.isEmpty2(name)) {
			showToast("姓名为空！");
		} else {
			// 参数({user_id,active_id,real_name, sex, phone,add_info: 额外信息})
				ActiveApi.signUpActive(
						app.getHttpUtils(), 
						activeBean.getId() + "", 
						user.getUser_id() + "", 
						name, 
						user.getPhone(), 
						"", 
						sex + "", 
						jsonObj.toString(),
						extraInfo,
						new FillRegistrationResponseHandler(this));
		}
		
	}
}
