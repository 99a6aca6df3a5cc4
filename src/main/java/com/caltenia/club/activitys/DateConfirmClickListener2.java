package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.lib.util.AbDateUtil;

/**
 * 生日选择确认: keeps the indices, shows the date and keeps it in seconds for the application.
 */
class DateConfirmClickListener2 implements View.OnClickListener {
	final JoinClubAndChoiseActivity activity;

	DateConfirmClickListener2(JoinClubAndChoiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			// Picker values index the item arrays directly, so each picker's range must match its
			// array's indices.
			activity.yearIndex = activity.yearPicker.getValue();
			activity.monthIndex = activity.monthPicker.getValue();
			activity.dayIndex = activity.dayPicker.getValue();
			String birthStr = activity.yearItems[activity.yearIndex] + activity.monthItems[activity.monthIndex]
					+ activity.dayItems[activity.dayIndex];
			activity.birthdayText.setText(birthStr);
			// The joined text must match yyyy年MM月dd日. Milliseconds are divided by 1000 with
			// truncation, so 1999 ms becomes 1 s.
			activity.birthTime = AbDateUtil.getLongForString(birthStr, "yyyy年MM月dd日") / 1000;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (activity.birthdayDialog != null && activity.birthdayDialog.isShowing()) {
			activity.birthdayDialog.dismiss();
		}
	}
}
