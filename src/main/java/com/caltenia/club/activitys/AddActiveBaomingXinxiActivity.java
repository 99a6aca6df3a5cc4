/*
 * Collects the registration settings for a club activity being created or edited: a participant
 * limit, a registration deadline and a list of fields that registrants must fill in. It then
 * either submits everything through ActiveApi or opens a preview. onCreate runs initViews and then
 * initData, which reads the activity details from the Intent, pre-fills from an ActiveBean when
 * one is given, lays out the field buttons and builds the deadline picker dialog. Text watchers on
 * the limit field and the deadline label call checkInput, so the next button is enabled only when
 * both are non-empty. The next button opens a confirm dialog whose three buttons route back into
 * onClick for submit, preview or dismissal.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.util.AbDateUtil;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.ActiveBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * 类描述：选择报名信息
 */
public class AddActiveBaomingXinxiActivity extends BaseActivity implements
		TextWatcher {
	private String TAG = "AddActiveBaomingXinxiActivity";
	private AbHttpUtils httpUtils;
	private String shetuanId;
	private LinearLayout infoLayout;
	private EditText baomingNumEdit;
	TextView endTimeText;
	private Button nextButton;
	CustomDialog dialog_time_choice;
	private View timeChoiceView;
	/**
	 * Registration deadline in milliseconds, where 0 means unset; initData treats anything at or
	 * below 1,000,000 as unset. fillFromBean fills it from the bean's seconds value, and it is
	 * divided by 1000 again when sent or previewed.
	 */
	long baomingEndTime = 0;
	private CustomDialog dialog_next_bu;
	private View nextDialogView;
	NumberPicker monthPicker;
	NumberPicker dayPicker;
	NumberPicker hourPicker;
	NumberPicker minutePicker;
	/**
	 * Picker positions are zero-based indexes. selectedMonth matches Calendar.MONTH (0 for
	 * January), and selectedDay is the day of month minus one, so the 15th is stored as 14.
	 * initData sets all four before the dialog is first shown.
	 */
	int selectedMonth = -1;
	int selectedDay;
	int selectedHour;
	int selectedMinute;
	int currentYear;
	/**
	 * Month numbers as 1-based strings, for 31-day and 30-day months; initTimeDialog checks
	 * selectedMonth + 1 against them and treats a month in neither list as February.
	 */
	List<String> longMonths, shortMonths;
	/**
	 * Activity details handed over in the launching Intent; they are only stored here and passed
	 * on to ActiveApi or to the preview bean.
	 */
	private String zhuti, leixing, address, content, startTime, endTime,
			tagsStr, iconPath, realIconPath, shetuanFace, shetuanName;
	/**
	 * Non-null only when an existing activity is being edited; onClick uses this to choose
	 * editActive over applyActive.
	 */
	private ActiveBean activeBean;
	String activeId;

	/*
	 * 这个tag是默认控件的id
	 */
	private int baseButtonId = 100230 ;
	/**
	 * Latest values read from the two inputs by checkInput or onClick; baomingNum is what gets
	 * sent as the participant limit.
	 */
	private String baomingNum = "", baomingEndTimeText = "";
	/**
	 * Never assigned after this, so the API calls always receive an empty string for this
	 * argument.
	 */
	private String extraInfo = "" ;

	private void initTitle() {
		setTitle("报名信息", "", "", true, true, false);// 设置头部标题

	}

	private void initViews() {// 实例化
		infoLayout = (LinearLayout) findViewById(R.id.llayout_xuanzebaoming);
		baomingNumEdit = (EditText) findViewById(R.id.et_xuanzebaoming_input_baomingNum);
		endTimeText = (TextView) findViewById(R.id.tv_xuanzebaoming_end_baomingtime);
		// This activity is the label's click listener too; tapping it opens the deadline dialog
		// through onClick.
		endTimeText.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.btn_xuanzebaoming_next);
		nextButton.setOnClickListener(this);
		// Must come after setOnClickListener, because registering a listener makes a view
		// clickable again; the button stays inert until checkInput enables it.
		nextButton.setClickable(false);// 设置为不可点击
		 // Watchers are registered before initData runs, so the setText calls made while
		 // pre-filling also pass through checkInput.
		 endTimeText.addTextChangedListener(this);
		baomingNumEdit.addTextChangedListener(this);
	}

	/**
	 * 截止报名时间选择对话框
	 */
	private void initTimeDialog() {
		// 初始化年月日dialog
		if (timeChoiceView == null) {

			// The first call builds the view and pickers once. Later calls take the else branch,
			// which only pushes the saved selection into the existing pickers, so the selection
			// first reaches the pickers on the call onClick makes before showing the dialog.
			final Calendar c = Calendar.getInstance();

			// Month labels are zero-padded to two digits: index 0 shows 01月 and index 9 shows 10月.
			// The picker value is the index, so it lines up with Calendar.MONTH.
			final String[] ystr = new String[12];

			for (int i = 0; i < 12; i++) {
				if (i >= 9) {
					ystr[i] = (i + 1) + "月";
				} else {
					ystr[i] = "0" + (i + 1) + "月";
				}
			}

			// Only the year is kept. It decides February's length in the else branch and stays the
			// year of the first build.
			currentYear = c.get(Calendar.YEAR);
			c.get(Calendar.MONTH);
			c.get(Calendar.DAY_OF_MONTH);
			c.get(Calendar.HOUR_OF_DAY);
			c.get(Calendar.MINUTE);
			String[] longstr = { "1", "3", "5", "7", "8", "10", "12" };
			String[] shortstr = { "4", "6", "9", "11" };
			longMonths = Arrays.asList(longstr);
			shortMonths = Arrays.asList(shortstr);
			// 31 day labels. The day picker's max is later lowered per month but never goes above
			// index 30, so this array always covers the range NumberPicker needs labels for.
			final String[] mstr = new String[31];
			for (int i = 0; i < 31; i++) {
				if (i >= 9) {
					mstr[i] = (i + 1) + "日";
				} else {
					mstr[i] = "0" + (i + 1) + "日";
				}
			}
			// Hours and minutes start at 0, so the index equals the value and padding applies
			// below 10 rather than below 9.
			final String[] hstr = new String[24];
			for (int i = 0; i < 24; i++) {
				if (i >= 10) {
					hstr[i] = i + "时";
				} else {
					hstr[i] = "0" + i + "时";
				}
			}
			final String[] minstr = new String[60];
			for (int i = 0; i < 60; i++) {
				if (i >= 10) {
					minstr[i] = i + "分";
				} else {
					minstr[i] = "0" + i + "分";
				}
			}

			timeChoiceView = inflater.inflate(R.layout.dialog_time_choice, null);
			monthPicker = (NumberPicker) timeChoiceView.findViewById(R.id.np_time_mouth);
			dayPicker = (NumberPicker) timeChoiceView.findViewById(R.id.np_time_day);
			hourPicker = (NumberPicker) timeChoiceView.findViewById(R.id.np_time_hour);
			minutePicker = (NumberPicker) timeChoiceView.findViewById(R.id.np_time_minute);
			// Blocking descendant focus stops the picker's inner text field from taking focus, so
			// values are chosen by scrolling and no keyboard opens.
			monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 月
			dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 日
			hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 时
			minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 分
			AbViewUtil.setNumberPickerDivider(this, monthPicker,
					R.color.night_home_line, 2);
			AbViewUtil.setNumberPickerDivider(this, dayPicker,
					R.color.night_home_line, 2);
			AbViewUtil.setNumberPickerDivider(this, hourPicker,
					R.color.night_home_line, 2);
			AbViewUtil.setNumberPickerDivider(this, minutePicker,
					R.color.night_home_line, 2);
			Button okb = (Button) timeChoiceView.findViewById(R.id.btn_timepic_ok);
			Button cankb = (Button) timeChoiceView.findViewById(R.id.btn_baomingcan);
			title = (Button) timeChoiceView.findViewById(R.id.dialog_title);
			monthPicker.setDisplayedValues(ystr);
			dayPicker.setDisplayedValues(mstr);
			hourPicker.setDisplayedValues(hstr);
			minutePicker.setDisplayedValues(minstr);

			// Ranges are zero-based indexes into the label arrays, e.g. months 0..11 and minutes
			// 0..59.
			monthPicker.setMaxValue(ystr.length - 1);
			dayPicker.setMaxValue(mstr.length - 1);
			hourPicker.setMaxValue(hstr.length - 1);
			minutePicker.setMaxValue(minstr.length - 1);

			monthPicker.setMinValue(0);
			dayPicker.setMinValue(0);
			hourPicker.setMinValue(0);
			minutePicker.setMinValue(0);

			monthPicker.setOnScrollListener(new BaomingDayScrollListener(this));
			okb.setOnClickListener(new BaomingDateConfirmListener(this,
					ystr,mstr,hstr,minstr));
			cankb.setOnClickListener(new BaomingDateCancelListener(this));
		} else {
			title.setText("截止报名时间");
			monthPicker.setValue(selectedMonth);
			// value is the day index the picker currently shows, read before the month is applied.
			// If that day would not exist in the selected month, selectedDay is clamped to the
			// last valid index. Example: a picker at index 30 (the 31st) with selectedMonth 3
			// gives "4", which is in shortMonths, so selectedDay becomes 29, the 30th.
			int value = dayPicker.getValue();
			if (longMonths.contains(String.valueOf(selectedMonth + 1))) {// 31天月份
				dayPicker.setMaxValue(30);
			} else if (shortMonths.contains(String.valueOf(selectedMonth + 1))) {// 30天月份
				if (value >= 30) {
					selectedDay = 29;
				}
				dayPicker.setMaxValue(29);
			} else {// 2月份
				// In a leap year February ends at index 28 (the 29th); otherwise it ends at index
				// 27 (the 28th).
				if (AbDateUtil.isLeapYear(currentYear)) { // 闰年
					if (value >= 29) {
						selectedDay = 28;
					}
					dayPicker.setMaxValue(28);
				} else {
					if (value >= 28) {
						selectedDay = 27;
					}
					dayPicker.setMaxValue(27);
				}
			}
			// Set after the max is lowered, so the value is placed within the current month's
			// range.
			dayPicker.setValue(selectedDay);
			hourPicker.setValue(selectedHour);
			minutePicker.setValue(selectedMinute);
		}
		// 初始化年月日dialog
		if (dialog_time_choice == null) {
			// Created once and reused; it is anchored to the bottom-left of the window and can be
			// cancelled with the back key.
			dialog_time_choice = new CustomDialog(this,
					2131558539, timeChoiceView);
			WindowManager.LayoutParams params = dialog_time_choice.getWindow()
					.getAttributes();
			params.gravity = Gravity.BOTTOM | Gravity.LEFT;
			dialog_time_choice.onWindowAttributesChanged(params);
			dialog_time_choice.setCancelable(true);
			LogUtil.debugD(TAG, "dialog_time_choice===null");
		}
	}

	/**
	 * Field names that registrants must fill in. The first four are always the built-in name,
	 * phone, gender and grade entries, in that order. fillFromBean and onActivityResult only
	 * append, and onClick only removes entries after index 3, which the 12-character cut in
	 * onClick relies on.
	 */
	private ArrayList<String> infoItems = null;
	/**
	 * Buttons for infoItems in the same order, rebuilt by refreshInfoButtons.
	 */
	private ArrayList<Button> infoButtons = null;

	/**
	 * Must run after initViews, since fillFromBean writes to the limit field and
	 * refreshInfoButtons fills infoLayout. infoItems is created first so that fillFromBean can
	 * append to it.
	 */
	private void initData() {
		infoItems = new ArrayList<String>();
		infoButtons = new ArrayList<Button>();

		infoItems.add("姓名");
		infoItems.add("电话");
		infoItems.add("性别");
		infoItems.add("年级");
		httpUtils = app.getHttpUtils();

		Intent intent = getIntent();
		shetuanId = intent.getStringExtra("shetuan_id");
		if (StringUtils.isEmpty(shetuanId)) {
			showToast("缺少参数");
			finish();
		}
		
		
		zhuti= intent.getStringExtra("zhuti");
		leixing = intent.getStringExtra("leixing");
		address = intent.getStringExtra("address");
		content = intent.getStringExtra("content");
		startTime = intent.getStringExtra("startTime");
		endTime = intent.getStringExtra("endTime");
		tagsStr = intent.getStringExtra("tags_str");
		iconPath = intent.getStringExtra("icon_path");
		realIconPath = intent.getStringExtra("real_icon_path");
		zhuti = intent.getStringExtra("zhuti");
		shetuanFace = intent.getStringExtra("shetuan_face");
		shetuanName = intent.getStringExtra("shetuan_name");
		// A serialized ActiveBean means an existing activity is being edited, so its saved limit,
		// deadline and extra fields are loaded into the screen.
		Object object = intent.getSerializableExtra("bean");
		if (object != null) {
			activeBean = (ActiveBean) object;
			activeId = intent.getStringExtra("active_id");
			fillFromBean();
		}

		// With no usable deadline the picker starts at the current time; e.g. baomingEndTime 0
		// fails the > 1000000 test, so the calendar keeps the current time.
		Calendar c = Calendar.getInstance();
		if (baomingEndTime > 1000000) {
			c.setTimeInMillis(baomingEndTime);
		}
		selectedMonth = c.get(Calendar.MONTH);
		// Subtract one because the day picker value is an index into labels that start at 01.
		selectedDay = c.get(Calendar.DAY_OF_MONTH)-1;
		selectedHour = c.get(Calendar.HOUR_OF_DAY);
		selectedMinute = c.get(Calendar.MINUTE);
		if (baomingEndTime > 1000000) {
			// Setting the label fires afterTextChanged, so checkInput can enable the next button
			// once both inputs are filled.
			endTimeText.setText(AbDateUtil.getFormatYMDForType(baomingEndTime, "yyyy年MM月dd日HH时mm分"));
		}
		refreshInfoButtons();
		initTimeDialog();

	}

	/**
	 * 赋值限制值
	 */
	private void fillFromBean() {
		// Setting the limit field triggers checkInput through the watcher. The deadline label is
		// still empty at this point, so the button stays disabled until initData sets the label.
		if (!StringUtils.isEmpty2(activeBean.getMax_user_num() + "")) {
			baomingNumEdit.setText(activeBean.getMax_user_num() + "");
		}
		try {
			// The bean stores the deadline in seconds, and multiplying by 1000 gives milliseconds.
			// If it does not parse, baomingEndTime keeps its previous value, which is 0 on a fresh
			// screen.
			baomingEndTime = Long.parseLong(activeBean.getBaoming_endtime()) * 1000;
		} catch (Exception e) {

		}
		String baomingInfo = activeBean.getBaoming_add_info();
		if (StringUtils.isEmpty2(baomingInfo)) {
			return;
		}
		// Saved extra fields are comma-separated. Each one is appended after the built-in four
		// unless an equal entry is already present, so a saved list that repeats a built-in name
		// adds nothing.
		String[] split = baomingInfo.split(",");
		int length = split.length;
		for (int i = 0; i < length; i++) {
			String string = split[i];
			if (!infoItems.contains(string)) {
				infoItems.add(string);
			}
		}
	}

	/**
	 * Rebuilds the whole field area. It empties infoLayout, packs one button per infoItems entry
	 * into horizontal rows measured in width units, and ends with a "+" button for adding a field.
	 */
	private void refreshInfoButtons() {
		infoLayout.removeAllViews();
		infoButtons.clear();
		String str;
		int j = 0;

		int L_s = infoItems.size();
		ArrayList<Button> L_b = new ArrayList<Button>();
		int b_i = 0;
		for (int i = 0; i < L_s; i++) {
			str = infoItems.get(i);
			LayoutParams L_pp = new LayoutParams(0, AbViewUtil.dip2px(this,
					28.0f));
			L_pp.setMargins(8, 4, 8, 4);
			// j counts width units in the current row: one per button, plus one more for names of
			// 4 to 7 characters and two more for 8 or more, matching the weights 1, 2 and 3.
			j++;
			int L_len = str.length();
			if (L_len < 4) {
				L_pp.weight = 1.0f;
			} else if (L_len < 8) {
				L_pp.weight = 2.0f;
				j++;
			} else {
				L_pp.weight = 3.0f;
				j += 2;
			}
			Button L_b2 = (Button) inflater.inflate(
					R.layout.active_baoming_info, null);
			L_b2.setText(str);
			L_b2.setTextColor(Color.WHITE);
			L_b2.setOnClickListener(this);
			// Ids run upward from baseButtonId (100230) by position, and the tag holds the same
			// position. onClick's default branch uses the id range to recognise field buttons and
			// the tag to find the entry.
			L_b2.setId(baseButtonId+b_i);b_i++;
			L_b2.setLayoutParams(L_pp);
			L_b2.setTag(i);
			L_b2.setBackgroundResource(R.drawable.akb_jz);

			L_b.add(L_b2);
			infoButtons.add(L_b2);
			// 换行标记
			if (j >= 5) {
				// 新建一行
				LayoutParams L_pp2 = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				// A row is closed once it reaches five units. Example: the four built-in
				// two-character names reach only j = 4 and stay pending, while a fifth short field
				// gives j = 5 and closes a row of five buttons. A wide name can push a row past
				// five, e.g. j = 4 plus a 3-unit name gives 7.
				L_pp2.setMargins(10, 3, 10, 3);
				LinearLayout L_line = new LinearLayout(this);
				L_line.setOrientation(LinearLayout.HORIZONTAL);
				L_line.setLayoutParams(L_pp2);
				for (Button L_bo : L_b) {
					L_line.addView(L_bo);
				}
				infoLayout.addView(L_line);
				L_b.clear();
				// Reset so that the next button starts a new row.
				j = 0;
			}
		}
		if (!L_b.isEmpty()) {
			// 当L_b数据非空
			// 新建一行
			int L_k = 4 - j;
			LayoutParams L_pp2 = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			L_pp2.setMargins(10, 10, 10, 10);
			LinearLayout L_line = new LinearLayout(this);
			L_line.setOrientation(LinearLayout.HORIZONTAL);
			L_line.setLayoutParams(L_pp2);
			for (Button L_bo : L_b) {
				L_line.addView(L_bo);
			}

			LayoutParams L_pp = new LayoutParams(0, AbViewUtil.dip2px(this,
					28.0f));
			L_pp.setMargins(8, 4, 8, 4);
			L_pp.weight = 1.0f;

			Button L_b2 = (Button) inflater.inflate(
					R.layout.active_baoming_info, null);
			L_b2.setText("+");
			L_b2.setTextColor(Color.BLACK);
			L_b2.setOnClickListener(this);
			// baseButtonId - 1 is 100229, the id onClick matches in order to open the add-field
			// screen.
			L_b2.setId(baseButtonId-1);
			L_b2.setLayoutParams(L_pp);
			L_b2.setBackgroundResource(R.drawable.alist_jz_generals);
			L_line.addView(L_b2);
			View L_v = new View(this);
			if (L_k > 0) {
				LayoutParams L_pp3 = new LayoutParams(0, 10);
				L_pp3.setMargins(5, 2, 5, 2);
				L_pp3.weight = L_k;
				L_v.setLayoutParams(L_pp3);
				L_line.addView(L_v);
			}

			infoLayout.addView(L_line);
			L_b.clear();
		} else {
			// 当L_b数据空
			LayoutParams L_pp2 = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			// Every row was already closed, so the "+" button gets a row of its own. A weight-4
			// spacer keeps it one unit wide out of five.
			L_pp2.setMargins(10, 3, 10, 3);
			LinearLayout L_line = new LinearLayout(this);
			L_line.setOrientation(LinearLayout.HORIZONTAL);
			L_line.setLayoutParams(L_pp2);

			LayoutParams L_pp = new LayoutParams(0, AbViewUtil.dip2px(this,
					28.0f));
			L_pp.setMargins(8, 4, 8, 4);
			L_pp.weight = 1.0f;

			Button L_b2 = (Button) inflater.inflate(
					R.layout.active_baoming_info, null);
			L_b2.setText("+");
			L_b2.setTextColor(Color.BLACK);
			L_b2.setOnClickListener(this);
			L_b2.setId(baseButtonId-1);
			L_b2.setLayoutParams(L_pp);
			L_b2.setBackgroundResource(R.drawable.alist_jz_generals);
			L_line.addView(L_b2);

			LayoutParams L_pp3 = new LayoutParams(0, 10);
			L_pp3.setMargins(5, 2, 5, 2);
			View L_v = new View(this);
			L_pp3.weight = 4;
			L_v.setLayoutParams(L_pp3);
			L_line.addView(L_v);

			infoLayout.addView(L_line);
		}
	}

	/**
	 * Builds the publish confirmation dialog on first use and then reuses it; its confirm, preview
	 * and cancel labels all send their clicks to onClick.
	 */
	private void initNextDialog() {
		if (nextDialogView == null) {
			nextDialogView = inflater.inflate(R.layout.dialog_next_bu, null);
			TextView tavfaTextView = ((TextView) nextDialogView
					.findViewById(R.id.dialog_next_bu_text));
			tavfaTextView.setText("是否发布");
			TextView confirm = (TextView) nextDialogView.findViewById(R.id.dialog_qd);
			TextView preview = (TextView) nextDialogView.findViewById(R.id.dialog_preview);
			TextView cancel = (TextView) nextDialogView.findViewById(R.id.dialog_qx);

			confirm.setOnClickListener(this);
			preview.setOnClickListener(this);
			cancel.setOnClickListener(this);
		}
		// 初始化dialog_next
		if (dialog_next_bu == null) {
			dialog_next_bu = new CustomDialog(this,
					R.style.transparentDialog, nextDialogView);
			WindowManager.LayoutParams params = dialog_next_bu.getWindow().getAttributes();
			params.gravity = Gravity.CENTER;
			dialog_next_bu.onWindowAttributesChanged(params);
			dialog_next_bu.setCancelable(true);
			LogUtil.debugD(TAG, "dialog_next_bu===null");
		}
	}

	private void disableNextButton() {
		// Only clickability and colours change; the submit and preview paths in onClick check both
		// inputs again on their own.
		nextButton.setClickable(false);// 设置不可点击
		nextButton.setBackgroundResource(R.drawable.akb_hs);
		nextButton.setTextColor(getResources().getColor(R.color.zise));

	}

	private void enableNextButton() {
		nextButton.setClickable(true);// 设置可点击
		nextButton.setBackgroundResource(R.drawable.akb_jz);
		nextButton.setTextColor(getResources().getColor(R.color.baise));
	}
//===========根据输入状态切换下一步按钮
	private void checkInput() {
		// Concatenating with "" turns the Editable into a String. Both inputs must pass
		// StringUtils.isEmpty2, and the first one that does not disables the button.
		baomingNum = baomingNumEdit.getText() + "";
		if (StringUtils.isEmpty2(baomingNum)) {
			disableNextButton();
			return;
		}
		baomingEndTimeText = endTimeText.getText() + "";
		if (StringUtils.isEmpty2(baomingEndTimeText)) {
			disableNextButton();
			return;
		}
		enableNextButton();
	}

	@Override
	public void ringhtClick() {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Shared by both watched views, so any edit to either one re-evaluates the next button.
		checkInput();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 3223 is the request code onClick uses when it starts AddPorSActivity for a new
			// field. The returned name is appended without a duplicate check, and then the rows
			// are rebuilt.
			case 3223:
				String string = data.getStringExtra("result") + "";
				if (!StringUtils.isEmpty(string)) {
					infoItems.add(string);
					refreshInfoButtons();
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case 100229:// “+”按钮，添加报名信息项
			Intent addIntent = new Intent();
			addIntent.putExtra("type", "报名信息");
			addIntent.putExtra("typeCode", 3223);
			addIntent.setClass(this, AddPorSActivity.class);
			startActivityForResult(addIntent, 3223);
			break;
		case R.id.btn_xuanzebaoming_next:// 下一步
			initNextDialog();
			dialog_next_bu.show();
			break;
		case R.id.tv_xuanzebaoming_end_baomingtime:
			initTimeDialog();
			dialog_time_choice.show();
			break;

		// 确定发布
		case R.id.dialog_qd:

			 // Both inputs are checked again before anything is sent, and a toast names the first
			 // one that is missing.
			 baomingNum = baomingNumEdit.getText()+"";
			if (StringUtils.isEmpty2(baomingNum)) {
				showToast("请输入报名人数");
				return;
			}
			baomingEndTimeText = endTimeText.getText()+"";
			if (StringUtils.isEmpty2(baomingEndTimeText)) {
				showToast("请选择报名截止时间");
				return;
			}
			// 处理报名信息
			String toString = infoItems.toString().replaceAll(" ", "")
					.replace("[".trim(), "").replace("]".trim(), "");
			String substring;
			if (toString.length() >= 12) {
				substring = toString.substring(12);
			} else {
				substring = "";
			}
			// When editing, the icon path goes into one of two argument slots. A non-empty
			// realIconPath that differs from iconPath sends iconPath in the slot after the field
			// list; an equal one sends empty strings in both slots; an empty realIconPath sends
			// iconPath in the slot before shetuanId. The deadline goes out in seconds, e.g.
			// 1,700,000,000,000 ms becomes "1700000000".
			if (activeBean != null) {//编辑提交
				if (!StringUtils.isEmpty2(realIconPath)) {//有本地
					if (!realIconPath.equals(iconPath)) {//是新的本地图片
						ActiveApi.editActive(httpUtils, user.getUser_id() + "", activeId, zhuti, leixing, startTime, endTime,
								address, content, extraInfo, "", shetuanId, "1", tagsStr, baomingEndTime / 1000 + "", baomingNum,
								substring, iconPath, new BaomingInfoSubmitHandler(this,
										1));
					} else {//不是新的本地图片
						ActiveApi.editActive(httpUtils, user.getUser_id() + "", activeId, zhuti, leixing, startTime, endTime,
								address, content, extraInfo, "", shetuanId, "1", tagsStr, baomingEndTime / 1000 + "", baomingNum,
								substring, "", new BaomingInfoSubmitHandler(this,
										1));
					}
				} else {
					//无本地图片
					ActiveApi.editActive(httpUtils, user.getUser_id() + "", activeId, zhuti, leixing, startTime, endTime,
							address, content, extraInfo, iconPath, shetuanId, "1", tagsStr, baomingEndTime / 1000 + "", baomingNum,
							substring, "", new BaomingInfoSubmitHandler(this,
									1));
				}
			} else {//新的提交
				// For a new activity the slot is chosen only by whether realIconPath is empty. The
				// handler receives 0 here and 1 on the edit path.
				if (!StringUtils.isEmpty2(realIconPath)) {
					ActiveApi.applyActive(httpUtils, user.getUser_id() + "", zhuti, leixing, startTime, endTime,
							address, content, extraInfo, "", shetuanId, "1", tagsStr, baomingEndTime / 1000 + "", baomingNum, substring,
							iconPath, new BaomingInfoSubmitHandler(this, 0));
				} else {
					ActiveApi.applyActive(httpUtils, user.getUser_id() + "", zhuti, leixing, startTime, endTime,
							address, content, extraInfo, iconPath, shetuanId, "1", tagsStr, baomingEndTime / 1000 + "", baomingNum, substring,
							"", new BaomingInfoSubmitHandler(this, 0));
				}
			}
			break;
		case R.id.dialog_preview:// 预览

			ActiveBean bean = new ActiveBean();
			baomingNum = baomingNumEdit.getText()+"";
			if (StringUtils.isEmpty2(baomingNum)) {
				showToast("请输入报名人数");
				return;
			}
			baomingEndTimeText = endTimeText.getText()+"";
			if (StringUtils.isEmpty2(baomingEndTimeText)) {
				showToast("请选择报名截止时间");
				return;
			}
			// 处理报名信息
			toString = infoItems.toString().replaceAll(" ", "")
					.replace("[".trim(), "").replace("]".trim(), "");
			// Unlike the submit path, a list holding only the four built-in fields is kept whole
			// rather than emptied.
			if (toString.length() >= 12) {
				substring = toString.substring(12);
			} else {
				substring = toString;
			}
			bean.setName(zhuti);
			bean.setAddress(address);
			bean.setContent(content);
			bean.setStart_time(startTime);
			bean.setEnd_time(endTime);
			bean.setLogo(shetuanFace);
			bean.setShetuan_name(shetuanName);
			bean.setCan_baoming(1);
			bean.setBaoming_endtime(baomingEndTime / 1000 + "");
			bean.setMax_user_num(baomingNum);
			bean.setBaoming_add_info(substring );
			// A remote icon is shown by its URL. Otherwise realIconPath is preferred, and a bare
			// iconPath is turned into a file URI.
			if (iconPath.startsWith("http")) {
				bean.setImg(iconPath);
			} else {
				if (!StringUtils.isEmpty2(realIconPath)) {
					bean.setImg(realIconPath);
				} else {
					bean.setImg("file:///" + iconPath);
				}

			}
			Intent intent = new Intent(AddActiveBaomingXinxiActivity.this,
					ActiveDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("active_info", bean);
			bundle.putBoolean("ifYulan", true);
			intent.putExtras(bundle);
			startActivity(intent);
			// 继续执行下面的分支，关闭对话框
		// 选择器取消点击
		case R.id.dialog_qx:
			if (dialog_next_bu != null) {
				dialog_next_bu.dismiss();
			}
			break;

		default:
			// Field buttons have ids from 100230 upward, and their tag is the index into
			// infoItems. Indexes 0 to 3 are the built-in fields and are refused, which keeps the
			// 12-character cut valid. Any later entry is removed and the rows are rebuilt, which
			// renumbers the remaining ids and tags.
			if (v.getId() != 0 && v.getId()>=baseButtonId&& v.getId()<=baseButtonId+infoItems.size()) {
			//显示删除
				int mm = (Integer) ((Button) v).getTag();
				if (mm > 3) {
					infoItems.remove(mm);
					refreshInfoButtons();
				} else {
					// 不可删
					showToast("不可删除");
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_add_active_baoming_info);
		initTitle();
		// initViews must come before initData, because initData's fillFromBean and
		// refreshInfoButtons write into the views found here.
		initViews();
		initData();
	}
}
