package com.caltenia.club.activitys;

import android.widget.NumberPicker;

import com.caltenia.club.lib.util.AbDateUtil;

/**
 * 生日月滑动: the last day follows the chosen month (and the year for February).
 */
class MonthPickerScrollListener implements NumberPicker.OnScrollListener {
	final JoinClubAndChoiseActivity activity;

	MonthPickerScrollListener(JoinClubAndChoiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {
		try {
			if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
				activity.monthIndex = activity.monthPicker.getValue();
				// Month lists hold one-based numbers as strings.
				String month = String.valueOf(activity.monthIndex + 1);
				int max;
				if (activity.longMonths.contains(month)) {
					max = 30;
				} else if (activity.shortMonths.contains(month)) {
					max = 29;
				} else {
					int year = Integer.parseInt(activity.yearItems[activity.yearPicker.getValue()].substring(0, 4));
					max = AbDateUtil.isLeapYear(year) ? 28 : 27;
				}
				activity.dayPicker.setMaxValue(max);
				if (activity.dayPicker.getValue() > max) {
					activity.dayPicker.setValue(max);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
