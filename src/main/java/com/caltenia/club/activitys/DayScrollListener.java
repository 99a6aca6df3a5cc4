/*
 * Adjusts the birthday day picker once scrolling stops. It rereads the day and year indexes and
 * takes the year number from the first four characters of the year label. It then caps the day
 * picker's zero-based maximum by month group and leap year, and lowers the current value when it
 * is past the new cap.
 */
package com.caltenia.club.activitys;

import android.widget.NumberPicker;

import com.caltenia.club.lib.util.AbDateUtil;

/**
 * 生日日滑动
 */
class DayScrollListener implements NumberPicker.OnScrollListener {
	final UserZiliaoActivity activity;

	DayScrollListener(UserZiliaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {
		try {
			// Scroll events are ignored while birthdayFirstShow is set, and only the idle state is
			// handled.
			if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE && !activity.birthdayFirstShow) {
				activity.birthDayIndex = activity.dayPicker.getValue();
				activity.birthYearIndex = activity.yearPicker.getValue();
				int year = Integer.parseInt(activity.yearItems[activity.birthYearIndex]
						.substring(0, 4));
				// The month sets hold one-based strings, so 1 is added to the picker value; value
				// 3 is looked up as "4".
				if (activity.longMonths.contains(String.valueOf(activity.monthPicker.getValue() + 1))) {
					activity.dayPicker.setMaxValue(30);
				} else if (activity.shortMonths.contains(String
						.valueOf(activity.monthPicker.getValue() + 1))) {
					activity.dayPicker.setMaxValue(29);
					if (activity.birthDayIndex >= 30) {
						activity.dayPicker.setValue(29);
					}
				} else {
					// A month in neither set falls to the year check: the maximum index is 28 in a
					// leap year and 27 otherwise.
					if (AbDateUtil.isLeapYear(year)) {
						activity.dayPicker.setMaxValue(28);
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
