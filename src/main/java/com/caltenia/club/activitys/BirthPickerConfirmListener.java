/*
 * Commits the birthday picker choice. It reads the three NumberPicker values into the activity's
 * birth indexes, joins the matching year, month and day labels and shows them. It then stores the
 * date as epoch seconds on editedUser before dismissing the dialog.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.lib.util.AbDateUtil;

/**
 * 生日选择器确认按钮点击事件
 */
class BirthPickerConfirmListener implements View.OnClickListener {
	final UserZiliaoActivity activity;

	BirthPickerConfirmListener(UserZiliaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.birthYearIndex = activity.yearPicker.getValue();
			activity.birthMonthIndex = activity.monthPicker.getValue();
			activity.birthDayIndex = activity.dayPicker.getValue();
			// Picker values are used directly as array indexes, so each picker's range must match
			// its label array.
			String yearStr = activity.yearItems[activity.birthYearIndex];
			String monthStr = activity.monthItems[activity.birthMonthIndex];
			String dayStr = activity.dayItems[activity.birthDayIndex];
			activity.birthdayText.setText(yearStr + monthStr + dayStr);
			String birthStr = yearStr + monthStr + dayStr;
			// The joined labels must fit the yyyy年MM月dd日 pattern, and the millisecond result is
			// divided by 1000 to give seconds.
			activity.birthTimestamp = AbDateUtil.getLongForString(birthStr,
					"yyyy年MM月dd日") / 1000;
			activity.editedUser.setBirth(activity.birthTimestamp + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The dialog closes even when parsing fails; in that case only the fields assigned before
		// the exception have changed.
		if (activity.birthdayDialog != null && activity.birthdayDialog.isShowing()) {
			activity.birthdayDialog.dismiss();
		}
	}
}
