/*
 * Keeps the day picker within the length of the chosen month, using the current year for leap
 * years. The month picker value is zero-based, hence the +1 before the lookups.
 */
package com.caltenia.club.activitys;

import android.widget.NumberPicker;

import com.caltenia.club.lib.util.AbDateUtil;

class BaomingDayScrollListener implements NumberPicker.OnScrollListener {

	final AddActiveBaomingXinxiActivity activity;

	BaomingDayScrollListener(AddActiveBaomingXinxiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onScrollStateChange(NumberPicker picker, int arg1) {

		// 0 is NumberPicker's idle scroll state, so the limits change only once scrolling stops.
		if (0 == arg1) {
			int dayValue = activity.dayPicker.getValue();
			if (activity.longMonths.contains(String.valueOf(1 + activity.monthPicker.getValue()))) {
				activity.dayPicker.setMaxValue(30);
			} else if (activity.shortMonths.contains(String.valueOf(1 + activity.monthPicker.getValue()))) {

				// A selected day above the new maximum is lowered first; for example, value 30
				// becomes 29 for a month in shortMonths.
				if (dayValue >= 30) {
					activity.dayPicker.setValue(29);
				}
				activity.dayPicker.setMaxValue(29);
			} else {
				if (AbDateUtil.isLeapYear(activity.currentYear)) {
					if (dayValue >= 29) {
						activity.dayPicker.setValue(28);
					}
					activity.dayPicker.setMaxValue(28);
				} else {
					if (dayValue >= 28) {
						activity.dayPicker.setValue(27);
					}
					activity.dayPicker.setMaxValue(27);
				}
			}
		}

	}

}
