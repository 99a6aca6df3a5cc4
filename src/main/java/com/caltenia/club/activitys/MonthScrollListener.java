/*
 * Reacts when the birthday month picker comes to rest, but not during the first display. It stores
 * the month index, and for February it caps the day picker at index 28 in a leap year and 27
 * otherwise. A day index past the cap is lowered. Other months leave the day picker unchanged
 * here.
 */
package com.caltenia.club.activitys;

import android.widget.NumberPicker;

import com.caltenia.club.lib.util.AbDateUtil;

/**
 * 生日月滑动
 */
class MonthScrollListener implements NumberPicker.OnScrollListener {
	final UserZiliaoActivity activity;

	MonthScrollListener(UserZiliaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {
		try {
			if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE && !activity.birthdayFirstShow) {
				activity.birthMonthIndex = activity.monthPicker.getValue();
				// 二月：按闰年限制最大天数
				if (activity.birthMonthIndex == 1) {
					activity.birthYearIndex = activity.yearPicker.getValue();
					// The year comes from the first four characters of its label; a label that
					// does not start with four digits throws, and the catch below only prints the
					// exception.
					if (AbDateUtil.isLeapYear(Integer.parseInt(activity.yearItems[activity.birthYearIndex]
							.substring(0, 4)))) {
						activity.dayPicker.setMaxValue(28);
						// The check uses the stored birthDayIndex, which this listener does not
						// reread from the day picker.
						if (activity.birthDayIndex >= 29) {
							activity.dayPicker.setValue(28);
						}
					} else {
						activity.dayPicker.setMaxValue(27);
						if (activity.birthDayIndex >= 28) {
							activity.dayPicker.setValue(27);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
