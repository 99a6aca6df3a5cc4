/*
 * Confirms the time dialog for either the start or the end time, depending on the activity's
 * pickingStartTime flag. Picker values are stored as indices, mapped through the label arrays,
 * joined with the current year into one string and parsed by AbDateUtil into milliseconds. A time
 * that is already past is moved to the next year. An end time is kept only if it is not before
 * startMillis, and checkSubmitState runs after every click.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.lib.util.AbDateUtil;

import java.text.ParseException;

//pick date
class DateConfirmClickListener implements View.OnClickListener {

	final AddActiveActivity activity;
	
	/**
	 * Label arrays are indexed directly by picker values, so each picker's range must stay inside
	 * its array.
	 */
	private final String[] monthValues;
	private final String[] dayValues;
	private final String[] hourValues;
	private final String[] minuteValues;
	

	DateConfirmClickListener(AddActiveActivity activity,
			String[] monthValues, String[] dayValues, String[] hourValues,
			String[] minuteValues) {
		super();
		this.activity = activity;
		this.monthValues = monthValues;
		this.dayValues = dayValues;
		this.hourValues = hourValues;
		this.minuteValues = minuteValues;
	}

	@Override
	public void onClick(View v) {
		try {
			long now = System.currentTimeMillis();
			if (activity.pickingStartTime) {
				activity.startMonth = activity.monthPicker.getValue();
				activity.startDay = activity.dayPicker.getValue();
				activity.startHour = activity.hourPicker.getValue();
				activity.startMinute = activity.minutePicker.getValue();

				String viewMonthValue = (monthValues[activity.startMonth]);
				String viewDayValue = (dayValues[activity.startDay]);
				String viewHourValue = (hourValues[activity.startHour]);
				String viewMinuteValue = (minuteValues[activity.startMinute]);

				activity.startMillis = AbDateUtil.getLongForString(activity.currentYear + "年" + viewMonthValue
						+ viewDayValue + viewHourValue + viewMinuteValue);
				// A time earlier than now is read as next year. For example, picking January while
				// the clock is in December gives currentYear + 1 in both the stored millis and the
				// shown text.
				if (now > activity.startMillis) {
					activity.startMillis = AbDateUtil.getLongForString((activity.currentYear + 1) + "年" + viewMonthValue
							+ viewDayValue + viewHourValue + viewMinuteValue);
					activity.startTimeText.setText(
							(activity.currentYear + 1) + "年" + viewMonthValue + viewDayValue + viewHourValue + viewMinuteValue);
				} else
					activity.startTimeText.setText(activity.currentYear + "年" + viewMonthValue + viewDayValue + viewHourValue + viewMinuteValue);
				activity.timeDialog.dismiss();
			} else {
				activity.endMonth = activity.monthPicker.getValue();
				activity.endDay = activity.dayPicker.getValue();
				activity.endHour = activity.hourPicker.getValue();
				activity.endMinute = activity.minutePicker.getValue();

				String viewMonthValue = (monthValues[activity.endMonth]);
				String viewDayValue = (dayValues[activity.endDay]);
				String viewHourValue = (hourValues[activity.endHour]);
				String viewMinuteValue = (minuteValues[activity.endMinute]);

				long tmp = AbDateUtil
						.getLongForString(activity.currentYear + "年" + viewMonthValue + viewDayValue + viewHourValue + viewMinuteValue);
				
				// Records the year rollover so the shown text uses the same year as tmp.
				boolean isBeyondOneYear = false;
				if (now > tmp) {
					tmp = AbDateUtil.getLongForString((activity.currentYear + 1) + "年" + viewMonthValue
							+ viewDayValue + viewHourValue + viewMinuteValue);
				
					isBeyondOneYear = true;
				} 
				
				// An end before the start shows a toast and leaves the dialog open, with endMillis
				// unchanged.
				if(activity.startMillis>tmp){
       			 
         			 activity.showToast("输入的结束时间有问题");

         		 }else{
         			activity.endMillis = tmp;
    				activity.endTimeText.setText((isBeyondOneYear?activity.currentYear + 1 : activity.currentYear)  + "年" + viewMonthValue
    						+ viewDayValue + viewHourValue + viewMinuteValue);
    				activity.timeDialog.dismiss();
         		 }
				
				
			}
		} catch (Exception e) {
			// A parse failure is only printed; the dialog stays open, and only the picker indices
			// already copied are stored.
			e.printStackTrace();
			
		}
		// Runs whether or not the time was accepted, so the submit state reflects the latest
		// fields.
		activity.checkSubmitState();
	}

}
