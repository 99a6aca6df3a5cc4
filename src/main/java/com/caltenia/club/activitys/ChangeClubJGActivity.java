/*
 * Lets a user edit a club's structure: one property, one type, and any number of organization
 * units and positions, each shown as rows of toggle buttons. initData reads the current values
 * from the launching intent and asks ClubApi for club data. The populate methods rebuild each
 * group through buildButtons, which pre-checks buttons matching those current values. The
 * organization and position groups end with a "+" button, and names entered in AddPorSActivity
 * come back through onActivityResult, are appended, and that group is rebuilt with the new entry
 * checked. On submit, onClick collects the checked buttons of all four groups, requires at least
 * one in each, and sends them with ClubApi.editShetuan.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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
import com.caltenia.club.model.ShetuanPBean;
import com.caltenia.club.model.StrPosItemBean;

import java.util.ArrayList;
import java.util.List;

public class ChangeClubJGActivity extends BaseActivity {

	/**
	 * Builds one group of toggle buttons inside container and returns them in item order. Exactly
	 * one source list is used: strItems when it is non-null (organization or position names),
	 * otherwise shetuanItems (type or property beans). buttonTagStart picks which current values
	 * decide pre-checking: 1 organization, 2 position, 3 type, 4 property. Buttons are packed into
	 * horizontal rows by a weight budget of 5.
	 */
	private ArrayList<ToggleButton> buildButtons(List<StrPosItemBean> strItems,
			List<ShetuanPBean.ListBean> shetuanItems, LinearLayout container,
			int buttonIndexStart, int buttonTagStart, boolean isUpdate,
			boolean autoSelectNewItem) {
		// Rebuilding replaces every earlier row, so callers must keep the returned list and drop
		// any older one.
		container.removeAllViews();
		ChangeClubJGClickListener clickListener;
		ArrayList<Button> buttonCacheList = new ArrayList<Button>();
		ArrayList<ToggleButton> buttonList = new ArrayList<ToggleButton>();

		int weightCount = 0;
		int size = 0;
		boolean isStrItems = false;
		if (strItems != null) {
			isStrItems = true;
			size = strItems.size();
		} else {
			size = shetuanItems.size();
		}
		StrPosItemBean stritem = null;
		ShetuanPBean.ListBean sbitem = null;
		// Button ids run buttonIndexStart+1, +2, …; index keeps counting past the items so the "+"
		// button gets the next free id.
		int index = 1;
		for (int i = 0; i < size; i++) {
			int textLength = 0;
			if (isStrItems) {
				stritem = strItems.get(i);
				textLength = stritem.getName().length();
			} else {
				sbitem = shetuanItems.get(i);
				textLength = sbitem.getName().length();
			}
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					0, AbViewUtil.dip2px(this, 28));
			params1.setMargins(8, 4, 8, 4);

			// Longer names get a wider share of the row. For example, names of 2, 5, 3 and 9
			// characters give weights 1, 2, 1 and 3; the running total reaches 7 at the fourth
			// button, so those four share one row.
			if (textLength < 4) {
				params1.weight = 1;
				weightCount += 1;
			} else if (textLength < 8) {
				params1.weight = 2;
				weightCount += 2;
			} else {
				params1.weight = 3;
				weightCount += 3;
			}

			final ToggleButton oneBtn = (ToggleButton) inflater.inflate(
					R.layout.toggle_button_bg, null);
			if (isStrItems) {
				// Checked state is first copied by position from the previous button list of the
				// same group. This keeps selections when onActivityResult appends an item at the
				// end and rebuilds.
				if (buttonTagStart == 1) {
					if (orgButtons != null) {
						if (orgButtons.size() > i) {
							ToggleButton tmp = orgButtons.get(i);
							if (tmp.isChecked()) {
								oneBtn.setChecked(true);
							}
						}
					}
					// With isUpdate, a name also matching an entry in the intent's department list
					// starts checked.
					if (isUpdate) {
						for (int j = 0; j < departments.size(); j++) {
							StrPosItemBean tmp = departments.get(j);
							if (stritem.getName().equals(tmp.getName() + "")) {
								oneBtn.setChecked(true);
							}
						}
					}
				} else if (buttonTagStart == 2) {
					if (jobButtons != null) {
						if (jobButtons.size() > i) {
							ToggleButton tmp = jobButtons.get(i);
							if (tmp.isChecked()) {
								oneBtn.setChecked(true);
							}
						}
					}
					if (isUpdate) {
						for (int j = 0; j < jobs.size(); j++) {
							StrPosItemBean tmp = jobs.get(j);
							if (stritem.getName().equals(tmp.getName() + "")) {
								oneBtn.setChecked(true);
							}
						}
					}
				}

				// Used after a single name is appended, so the last button is the newly added one.
				if (autoSelectNewItem) {
					if (i == size - 1) {
						oneBtn.setChecked(true);
					}
				}
				oneBtn.setTextOff(stritem.getName());
				oneBtn.setTextOn(stritem.getName());
				oneBtn.setText(stritem.getName());
				// The tag holds the item id as a string; submit reads type and property ids back
				// from tags, while organization and position values are taken from the button
				// text.
				oneBtn.setTag(stritem.getId() + "");
			} else {
				// Type and property buttons are pre-checked only when their id string equals the
				// intent's shetuanType or shetuanStyle value.
				if (isUpdate) {
					if (buttonTagStart == 4) {
						if (!StringUtils.isEmpty2(shetuanStyle)) {
							if ((sbitem.getId() + "").equals(shetuanStyle)) {
								oneBtn.setChecked(true);
							}
						}

					} else if (buttonTagStart == 3) {
						if (!StringUtils.isEmpty2(shetuanType)) {
							if ((sbitem.getId() + "").equals(shetuanType)) {
								oneBtn.setChecked(true);
							}
						}
					}
				}

				oneBtn.setTag(sbitem.getId() + "");
				oneBtn.setTextOff(sbitem.getName());
				oneBtn.setTextOn(sbitem.getName());
				oneBtn.setText(sbitem.getName());
			}

			if (isStrItems) {
				oneBtn.setOnClickListener(this);
			} else {
				// Type and property buttons get a ChangeClubJGClickListener given the group's base
				// id and this button's own id.
				clickListener = new ChangeClubJGClickListener(this,
						buttonIndexStart, buttonIndexStart + index);
				oneBtn.setOnClickListener(clickListener);
			}
			oneBtn.setId(buttonIndexStart + index++);
			oneBtn.setLayoutParams(params1);
			oneBtn.setBackgroundResource(R.drawable.toggle_button_selector);
			buttonCacheList.add(oneBtn);
			buttonList.add(oneBtn);

			// start a new row once the accumulated weight reaches 5
			if (weightCount >= 5) {
				LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						AbViewUtil.dip2px(this, 32));
				params11.setMargins(8, 4, 8, 4);

				LinearLayout layoutTxt = new LinearLayout(this);
				layoutTxt.setOrientation(LinearLayout.HORIZONTAL);
				layoutTxt.setLayoutParams(params11);
				for (Button oneLogo : buttonCacheList) {
					layoutTxt.addView(oneLogo);
				}
				container.addView(layoutTxt);
				buttonCacheList.clear();
				weightCount = 0;

			}
		}

		// Leftover buttons that never filled a row go into a final row. That row is padded to a
		// total weight of 5 so they keep the same widths as in full rows.
		if (!buttonCacheList.isEmpty()) {
			LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					AbViewUtil.dip2px(this, 32));
			params11.setMargins(13, 5, 13, 5);

			LinearLayout layoutTxt = new LinearLayout(this);
			layoutTxt.setOrientation(LinearLayout.HORIZONTAL);
			layoutTxt.setLayoutParams(params11);
			for (Button oneLogo : buttonCacheList) {
				layoutTxt.addView(oneLogo);
			}

			if (isStrItems) {
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
						0, AbViewUtil.dip2px(this, 28));
				params1.setMargins(8, 4, 8, 4);

				final Button btn = (Button) inflater.inflate(
						R.layout.addbtn_button_bg, null);

				params1.gravity = Gravity.CENTER;
				params1.weight = 1;
				btn.setText("+");
				btn.setOnClickListener(this);
				// The "+" button takes the id right after the last item button.
				btn.setId(buttonIndexStart + index++);
				btn.setLayoutParams(params1);
				btn.setTextColor(getResources().getColor(R.color.white));
				btn.setBackgroundResource(R.drawable.add_button_bg);
				layoutTxt.addView(btn);

				// A view keeps one click listener, so this ChangeClubJGClickListener, created with
				// 0 as its last argument, is the one that handles "+" clicks.
				clickListener = new ChangeClubJGClickListener(this,
						buttonIndexStart, 0);
				btn.setOnClickListener(clickListener);
				// The "+" button adds weight 1. For example, a leftover weight of 2 gives need 3
				// and a spacer of weight 2 with 10-pixel side margins.
				int need = weightCount + 1;
				if (5 - need > 0) {
					View v = new View(this);
					LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
							0, 10);
					params3.setMargins((5 - need) * 5, 2, (5 - need) * 5, 2);
					params3.weight = 5 - need;
					v.setLayoutParams(params3);
					layoutTxt.addView(v);
				}

			} else {
				int need = weightCount;
				if (5 - need > 0) {
					View v = new View(this);
					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
							0, 10);
					params1.setMargins((5 - need) * 5, 2, (5 - need) * 5, 2);
					params1.weight = 5 - need;
					v.setLayoutParams(params1);
					layoutTxt.addView(v);
				}
			}

			container.addView(layoutTxt);
			buttonCacheList.clear();
			return buttonList;
		}

		// Reached when the items filled their rows exactly or the list was empty. Name groups then
		// get a row holding only the "+" button plus a weight-4 spacer; type and property groups
		// add nothing.
		if (isStrItems) {
			LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					AbViewUtil.dip2px(this, 32));
			params11.setMargins(13, 5, 13, 5);

			LinearLayout layoutTxt = new LinearLayout(this);
			layoutTxt.setOrientation(LinearLayout.HORIZONTAL);
			layoutTxt.setLayoutParams(params11);

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					0, AbViewUtil.dip2px(this, 28));
			params1.setMargins(8, 4, 8, 4);
			params1.weight = 1;
			params1.gravity = Gravity.CENTER;

			final Button btn = (Button) inflater.inflate(
					R.layout.addbtn_button_bg, null);

			btn.setText("+");
			btn.setOnClickListener(this);
			btn.setId(buttonIndexStart + index++);
			btn.setLayoutParams(params1);
			btn.setTextColor(getResources().getColor(R.color.white));
			btn.setBackgroundResource(R.drawable.add_button_bg);
			layoutTxt.addView(btn);

			clickListener = new ChangeClubJGClickListener(this, buttonIndexStart,
					0);
			btn.setOnClickListener(clickListener);

			View v = new View(this);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					0, 10);
			params2.setMargins(20, 2, 20, 2);
			params2.weight = 4;
			v.setLayoutParams(params2);
			layoutTxt.addView(v);

			container.addView(layoutTxt);
		}

		return buttonList;
	}

	private void initData() {
		httpUtils = app.getHttpUtils();
		userId = user.getUser_id() + "";
		// Option lists start empty here; the populate methods render whatever they hold.
		propertyBeans = new ArrayList<ShetuanPBean.ListBean>();

		typeBeans = new ArrayList<ShetuanPBean.ListBean>();

		orgItems = new ArrayList<StrPosItemBean>();
		jobItems = new ArrayList<StrPosItemBean>();

		Intent intent = this.getIntent();
		// The extras carry the club's current property (shetuan_style), type, selected departments
		// and jobs, plus the club id used on submit. A failed cast closes the screen with an error
		// toast.
		try {
			shetuanStyle = (String) intent
					.getSerializableExtra("shetuan_style");
			shetuanType = (String) intent.getSerializableExtra("shetuan_type");
			departments = (List<StrPosItemBean>) intent
					.getSerializableExtra("department");
			jobs = (List<StrPosItemBean>) intent.getSerializableExtra("job");
			shetuanId = intent.getStringExtra("shetuan_id");
		} catch (Exception e) {
			finish();
			showToast("社团数据出错！");
		}

		ClubApi.getMyShetuanList(httpUtils, new ChangeClubStructLoadHandler(
				this, 0));

		// Submit iterates these lists, and buildButtons reads the organization and position lists
		// for earlier checked states, so each starts as an empty non-null list.
		propertyButtons = new ArrayList<ToggleButton>();
		typeButtons = new ArrayList<ToggleButton>();
		orgButtons = new ArrayList<ToggleButton>();
		jobButtons = new ArrayList<ToggleButton>();
	}

	private void initViews() {
		this.setTopTiltle("社团架构修改");

		propertyLayout = (LinearLayout) this
				.findViewById(R.id._changeClubStuct_propertyLayout);
		typeLayout = (LinearLayout) this
				.findViewById(R.id._changeClubStuct_typeLayout);
		orgLayout = (LinearLayout) this
				.findViewById(R.id._changeClubStuct_orgLayout);
		jobLayout = (LinearLayout) this
				.findViewById(R.id._changeClubStuct_jobLayout);

		submitButton = (Button) this
				.findViewById(R.id._changeClubStuct_submitButton);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setGCContentView(R.layout.change_club_stuct_layout);

		// The views must be looked up before initData, because the group containers and the submit
		// listener are used once data arrives.
		initViews();

		initData();
	}

	/**
	 * Rebuilds both name groups with isUpdate set, so entries matching the intent's departments
	 * and jobs start checked.
	 */
	final void populateOrgAndJob() {
		orgButtons = this.buildButtons(orgItems, null, orgLayout,
				_ORG_BASE_ID_1, 1, true, false);
		jobButtons = this.buildButtons(jobItems, null, jobLayout,
				_JOB_BASE_ID_1, 2, true, false);
	}

	final void populateType() {
		typeButtons = this.buildButtons(null, typeBeans, typeLayout,
				_TYPE_BASE_ID, 3, true, false);
	}

	final void populateProperty() {
		propertyButtons = this.buildButtons(null, propertyBeans, propertyLayout,
				_PROPERTY_BASE_ID, 4, true, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A returned name is added as a bean with only a name set and its group is rebuilt.
		// isUpdate is false, so intent matches are not reapplied; earlier checks carry over by
		// position, and autoSelectNewItem checks the new last button.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case _ADD_ORG_REQ_CODE: {
				String result = data.getStringExtra("result") + "";
				StrPosItemBean bean = new StrPosItemBean();
				if (!StringUtils.isEmpty(result)) {
					bean.setName(result);
					orgItems.add(bean);
					orgButtons = this.buildButtons(orgItems, null, orgLayout,
							_ORG_BASE_ID_1, 1, false, true);
				}
			}
				break;
			case _ADD_JOB_REQ_CODE: {
				String result = data.getStringExtra("result") + "";
				StrPosItemBean bean = new StrPosItemBean();
				if (!StringUtils.isEmpty(result)) {
					bean.setName(result);
					jobItems.add(bean);
					jobButtons = this.buildButtons(jobItems, null, jobLayout,
							_JOB_BASE_ID_1, 2, false, true);
				}
			}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Opens AddPorSActivity for a new organization name; the request code routes the result to
		// the matching case in onActivityResult.
		case _ORG_BASE_ID: {
			Intent intent3 = new Intent();
			intent3.putExtra("type", "组织");
			intent3.putExtra("typeCode", _ADD_ORG_REQ_CODE);
			intent3.setClass(this, AddPorSActivity.class);
			this.startActivityForResult(intent3, _ADD_ORG_REQ_CODE);
		}
			break;

		case _JOB_BASE_ID: {
			Intent intent3 = new Intent();
			intent3.putExtra("type", "职位");
			intent3.putExtra("typeCode", _ADD_JOB_REQ_CODE);
			intent3.setClass(this, AddPorSActivity.class);
			this.startActivityForResult(intent3, _ADD_JOB_REQ_CODE);
		}
			break;

		case R.id._changeClubStuct_submitButton: {
			String shetuanPropertyId = "";
			// Only one property id is sent; if several buttons were checked, the last one in the
			// list wins.
			for (int i = 0; i < propertyButtons.size(); i++) {
				ToggleButton tmp = propertyButtons.get(i);
				if (tmp.isChecked()) {
					shetuanPropertyId = tmp.getTag() + "";
				}
			}
			if (StringUtils.isEmpty2(shetuanPropertyId)) {
				showToast("您的社团属性还没选");
				return;
			}

			String shetuanTypeId = "";
			for (int i = 0; i < typeButtons.size(); i++) {
				ToggleButton tmp = typeButtons.get(i);
				if (tmp.isChecked()) {
					shetuanTypeId = tmp.getTag() + "";
				}
			}
			if (StringUtils.isEmpty2(shetuanTypeId)) {
				showToast("您的社团类型还没选");
				return;
			}

			// Checked organization names are joined with commas and the trailing comma is cut. For
			// example, "A" and "B" give "A,B," and then "A,B".
			StringBuffer departments = new StringBuffer();
			for (int i = 0; i < orgButtons.size(); i++) {
				ToggleButton tmp = orgButtons.get(i);
				if (tmp.isChecked()) {
					departments.append(tmp.getTextOn() + "");
					departments.append(",");
				}
			}
			if (StringUtils.isEmpty2(departments.toString())) {
				showToast("您的社团组织架构还没选");
				return;
			}
			departments = departments.replace(departments.length() - 1,
					departments.length(), "");

			StringBuffer jobs = new StringBuffer();
			for (int i = 0; i < jobButtons.size(); i++) {
				ToggleButton tmp = jobButtons.get(i);
				if (tmp.isChecked()) {
					jobs.append(tmp.getTextOn() + "");
					jobs.append(",");
				}
			}
			if (StringUtils.isEmpty2(jobs.toString())) {
				showToast("您的社团职位还没选");
				return;
			}
			jobs = jobs.replace(jobs.length() - 1, jobs.length(), "");

			// The six empty strings fill the remaining editShetuan arguments, which this screen
			// does not edit.
			ClubApi.editShetuan(httpUtils, userId, shetuanId, shetuanTypeId,
					shetuanPropertyId, departments.toString(),
					jobs.toString(), "", "", "", "", "", "",
					new ChangeClubSaveHandler(this));

		}
			break;
		default:
			break;
		}
	}

	/**
	 * Request codes that tell the two add flows apart in onActivityResult.
	 */
	final static int _ADD_ORG_REQ_CODE = 1223;
	final static int _ADD_JOB_REQ_CODE = 1323;

	final static int _ORG_BASE_ID = 301989922;
	final static int _JOB_BASE_ID = 318767138;

	/**
	 * Each group's ids start one above its base, giving the four groups separate starting points
	 * for button ids.
	 */
	final static int _ORG_BASE_ID_1 = 301989922 + 1;
	final static int _JOB_BASE_ID_1 = 318767138 + 1;
	final static int _TYPE_BASE_ID = 352321570 + 1;
	final static int _PROPERTY_BASE_ID = 335544354 + 1;

	private LinearLayout propertyLayout;
	private LinearLayout typeLayout;
	private LinearLayout orgLayout;
	private LinearLayout jobLayout;

	List<ShetuanPBean.ListBean> propertyBeans;
	List<ShetuanPBean.ListBean> typeBeans;

	List<ToggleButton> propertyButtons;
	List<ToggleButton> typeButtons;
	private List<ToggleButton> orgButtons;
	private List<ToggleButton> jobButtons;

	private Button submitButton;

	String tag = "ChangeClubJGActivity";

	AbHttpUtils httpUtils;

	private String shetuanId = "";
	/**
	 * Compared against property bean ids when the property group is built with isUpdate.
	 */
	private String shetuanStyle = "";
	private String shetuanType = "";
	private String userId = "";

	/**
	 * Selections passed in by the intent, used only for pre-checking. orgItems and jobItems are
	 * the options actually shown.
	 */
	List<StrPosItemBean> departments;
	List<StrPosItemBean> jobs;

	List<StrPosItemBean> orgItems;
	List<StrPosItemBean> jobItems;

}
