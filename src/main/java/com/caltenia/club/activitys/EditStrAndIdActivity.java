/*
 * Shows names received from the caller as rows of toggle buttons, lets the user pick one or add a
 * new one through AddPorSActivity, and then either sends the pick to the server or hands it back
 * to the caller. initData reads the intent extras before initViews builds the buttons, because
 * createToggleButtons needs beans and structureName. structureName holds the current pick. Every
 * click and every added name changes it and rebuilds all buttons, so the checked state follows it.
 * ringhtClick then uses structureName: with from_contacts set it calls
 * ClubApi.changeShetuanPosition, otherwise it returns it as apply_data with RESULT_OK.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.caltenia.club.R;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.StrPosItemBean;

import java.util.ArrayList;
import java.util.List;

public class EditStrAndIdActivity extends BaseActivity {

private List<ToggleButton> toggleButtons;
	
	/**
	 * Items shown as buttons, in display order. A button's tag is its index in this list, so
	 * onClick can map a click back to its item.
	 */
	private ArrayList<StrPosItemBean> beans;
	
	private LinearLayout container;
	
	String userId = "";
	
	private String shetuanId = "";
	
	String updateUserId = "";
	
	String createUserId = "";
	
	/**
	 * Name of the currently chosen item. It starts from the apply_structure_name extra and is what
	 * ringhtClick sends or returns.
	 */
	String structureName = "";
	
	private Button backButton;
	
	private String titleName = "";
	
	/**
	 * Set from the from_contacts extra. It decides whether ringhtClick saves through the server or
	 * just returns the choice.
	 */
	private boolean fromContacts = false;
	
	private AbHttpUtils httpUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.str_layout);
		initData();
		initViews();
	}
	
	private void initData() {
		httpUtils = app.getHttpUtils();
		userId = user.getUser_id() + "";
		Intent intent = getIntent();
		try {
			// An extra that is not an ArrayList throws ClassCastException here, and an empty list
			// is used instead.
			beans = (ArrayList<StrPosItemBean>) intent.getSerializableExtra("datas");
		} catch (Exception e) {
			beans = new ArrayList<StrPosItemBean>();
		}
		
		fromContacts = intent.getBooleanExtra("from_contacts", false);
		titleName = intent.getStringExtra("title_name");
		if (fromContacts) {
			setTitle("修改" + titleName, "修改", "",
					true, false, true);
		} else {
			setTitle("修改" + titleName, "确定", "",
					true, false, true);
		}
		structureName = intent.getStringExtra("apply_structure_name");
		shetuanId = intent.getStringExtra("shetuan_id");
		createUserId = intent.getStringExtra("create_user_id");
		updateUserId = intent.getStringExtra("update_user_id");
		toggleButtons = new ArrayList<ToggleButton>();
	}
	
	private void initViews() {
		container = (LinearLayout) findViewById(R.id.str_container);
		backButton = (Button) findViewById(R.id.btn_left);
		backButton.setOnClickListener(this);
		refreshButtons();
	}
	
	private void refreshButtons() {
		toggleButtons = createToggleButtons();
	}

	/** Lays the name buttons out in rows of up to five weight units. */
	private ArrayList<ToggleButton> createToggleButtons() {
		// Old rows are dropped first so each rebuild starts from an empty container.
		container.removeAllViews();
		ArrayList<ToggleButton> container_toggle_buttons = new ArrayList<ToggleButton>();
		ArrayList<ToggleButton> inside_toggle_buttons = new ArrayList<ToggleButton>();
		LinearLayout.LayoutParams params = null;
		LinearLayout.LayoutParams inside_button_params = null;
		LinearLayout lay0ut = null;
		int count = 0;

		for (int i = 0; i < beans.size(); i++) {
			StrPosItemBean bean = beans.get(i);
			int length = bean.getName().length();
			inside_button_params = new LinearLayout.LayoutParams(
					0, 
					AbViewUtil.dip2px(this, 25));
			inside_button_params.setMargins(5, 0, 5, 0);
			
			// Width weight grows with name length: under 4 chars is 1 unit, 4 to 7 is 2, and 8 or
			// more is 3. Example: names of length 3, 6 and 10 add 1, 2 and 3 to count, reaching 6,
			// so all three share one row; a row can therefore pass 5 units.
			if (length < 4) {
				inside_button_params.weight = 1;
				count += 1;
			} else if (length < 8) {
				inside_button_params.weight = 2;
				count += 2;
			} else {
				inside_button_params.weight = 3;
				count += 3;
			}
			ToggleButton button = (ToggleButton) inflater.inflate(R.layout.custom_10_tag_button, null);
			// Only a button whose name equals structureName is checked, and an empty name never
			// matches. Since every button is rebuilt on each pick, only buttons with that exact
			// name show checked.
			if (!StringUtils.isEmpty2(bean.getName() + "") && (bean.getName() + "").equals(structureName)) {
				button.setChecked(true);
			} else {
				button.setChecked(false);
			}
			button.setTag(i);
			button.setTextOff(bean.getName());
			button.setTextOn(bean.getName());
			button.setText(bean.getName());
			button.setOnClickListener(this);
			// Ids start at 301989923 + 1, so index 0 gets 301989924. No name button can take the
			// id 301989923 handled by onClick's first case, so all of them reach the default
			// branch there.
			button.setId(301989923 + 1 + i);
			button.setLayoutParams(inside_button_params);
			button.setBackgroundResource(R.drawable.custom_tag_background);
			inside_toggle_buttons.add(button);
			container_toggle_buttons.add(button);
			
			// A row is closed once it holds 5 or more units, and the pending list and counter are
			// reset for the next row.
			if (count >= 5) {
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						AbViewUtil.dip2px(this, 25));
				params.setMargins(10, 3, 10, 3);
				lay0ut = new LinearLayout(this);
				lay0ut.setOrientation(LinearLayout.HORIZONTAL);
				lay0ut.setLayoutParams(params);
				for (Button btn : inside_toggle_buttons) {
					lay0ut.addView(btn);
				}
				container.addView(lay0ut);
				inside_toggle_buttons.clear();
				count = 0;
			}
		}
		
		// Leftover buttons form a final, shorter row.
		if (!inside_toggle_buttons.isEmpty()) {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 
					AbViewUtil.dip2px(this, 25));
			params.setMargins(10, 3, 10, 3);
			lay0ut = new LinearLayout(this);
			lay0ut.setOrientation(LinearLayout.HORIZONTAL);
			lay0ut.setLayoutParams(params);
			for (Button btn : inside_toggle_buttons) {
				lay0ut.addView(btn);
			}
			inside_button_params = new LinearLayout.LayoutParams(
					0, 
					AbViewUtil.dip2px(this, 25));
			inside_button_params.setMargins(5, 0, 5, 0);

			// fill the rest of the last row with an empty view
			int last = 5 - count;
			// count is 1 to 4 here, so a spacer of weight 5 - count pads the row to 5 units. For
			// example, count 2 gives a spacer of weight 3 with side margins of 15, so the last
			// row's buttons get about the same share of width as in a full row.
			if (last > 0) {
				View view = new View(this);
				LinearLayout.LayoutParams last_params = new LinearLayout.LayoutParams(
						0, 10);
				last_params.setMargins(
						last * 5, 2, last * 5, 2);
				last_params.weight = last;
				view.setLayoutParams(last_params);
				lay0ut.addView(view);
			}
			container.addView(lay0ut);
			inside_toggle_buttons.clear();
			return container_toggle_buttons;
		}
		return container_toggle_buttons;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1223:
				StrPosItemBean bean = new StrPosItemBean();
				// Request 1223 is the add screen started from onClick. A non-empty result becomes
				// a new item and is made the choice, and the buttons are rebuilt so it appears
				// checked.
				String str = data.getStringExtra("result") + "";
				if (!StringUtils.isEmpty(str)) {
					structureName = str;
					
					bean.setName(str);
					beans.add(bean);
					
					toggleButtons = createToggleButtons();
				}
				break;
				

			default:
				break;
			}
		}
	}
	
	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		// Opens AddPorSActivity with the title as type. Its answer arrives in onActivityResult
		// under the same request code 1223.
		case 301989923:
			Intent intent = new Intent();
			intent.putExtra("type", titleName);
			intent.putExtra("typeCode", 1223);
			intent.setClass(this, AddPorSActivity.class);
			startActivityForResult(intent, 1223);
			break;
		case R.id.btn_left:
			finish();
			break;
		default:
			
			Object object = arg0.getTag();
			// Name buttons carry their Integer index as tag. The chosen name is stored and the
			// buttons are rebuilt to move the check mark.
			if (object instanceof Integer) {
				int position = (Integer) object;
				StrPosItemBean bean = beans.get(position);
				structureName = bean.getName() + "";
				
				toggleButtons = createToggleButtons();
			}
			break;
		}
		
	}
	
	@Override
	public void ringhtClick() {
		if (fromContacts) {
			// The same call carries structureName in one of two slots. Title 部门 puts it in the
			// first string argument after shetuanId and leaves the second empty; any other title
			// swaps them.
			if (titleName.equals("部门")) {
				ClubApi.changeShetuanPosition(
						app.getHttpUtils(), 
						userId, 
						updateUserId, 
						shetuanId, 
						structureName, 
						"", 
						new EditStrAndIdResponseHandler(this));
			} else {
				ClubApi.changeShetuanPosition(
						app.getHttpUtils(), 
						userId, 
						updateUserId, 
						shetuanId, 
						"", 
						structureName, 
						new EditStrAndIdResponseHandler(this));
			}
		} else {
			// Without from_contacts nothing is sent, and the caller receives the name under
			// apply_data.
			Intent intent = new Intent();
			intent.putExtra("apply_data", structureName);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
