package com.caltenia.club.activitys;

import android.widget.NumberPicker;

import com.caltenia.club.lib.util.AbDateUtil;

/**
 * 生日年滑动: in February the last day follows the chosen year.
 */
class YearPickerScrollListener implements NumberPicker.OnScrollListener {
	final JoinClubAndChoiseActivity activity;

	YearPickerScrollListener(JoinClubAndChoiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {
		try {
			if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
				activity.yearIndex = activity.yearPicker.getValue();
				if (activity.monthPicker.getValue() == 1) {
					int year = Integer.parseInt(activity.yearItems[activity.yearIndex].substring(0, 4));
					// Picker values are zero-based: max 28 means 29 days, and 27 means 28 days.
					int max = AbDateUtil.isLeapYear(year) ? 28 : 27;
					activity.dayPicker.setMaxValue(max);
					if (activity.dayPicker.getValue() > max) {
						activity.dayPicker.setValue(max);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
