/*
 * Runs when the day picker's scrolling stops and resets its range from the month picker and the
 * current year.
 */
package com.caltenia.club.activitys;

import android.widget.NumberPicker;

import com.caltenia.club.lib.util.AbDateUtil;

//date
class DayPickerScrollListener implements NumberPicker.OnScrollListener {

	final AddActiveActivity activity;
	
	DayPickerScrollListener(AddActiveActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {
		if(scrollState==NumberPicker.OnScrollListener.SCROLL_STATE_IDLE){
			// limit the day picker to the length of the selected month
			int day = activity.dayPicker.getValue();
			// Picker values are zero-based, so month value 0 is month 1 and a day maximum of 30
			// allows 31 days; longMonths and shortMonths hold month numbers as strings.
			if(activity.longMonths.contains(String.valueOf(activity.monthPicker.getValue()+1))){
				activity.dayPicker.setMaxValue(30);
			} else if(activity.shortMonths.contains(String.valueOf(activity.monthPicker.getValue()+1))){
				// The value is lowered before the maximum shrinks. For February in a non-leap
				// year, a day value of 29 becomes 27, which is the 28th.
				if(day>=30)
					activity.dayPicker.setValue(29);
				activity.dayPicker.setMaxValue(29);
			} else{
				// Months in neither set take the February range, with currentYear used for the
				// leap-year test.
				if(AbDateUtil.isLeapYear(activity.currentYear)){
					if(day>=29)
						activity.dayPicker.setValue(28);
					activity.dayPicker.setMaxValue(28);
				} else{
					if(day>=28)
						activity.dayPicker.setValue(27);
					activity.dayPicker.setMaxValue(27);
				}
			}
		}
	}
	
}
