/*
 * Turns the four picker values of the time-choice dialog into the sign-up end time. Each value
 * indexes a matching label array, and the labels are joined after the current year and "年". The
 * result is parsed into milliseconds in baomingEndTime and shown in endTimeText. Parse errors are
 * printed and swallowed, and the dialog closes in every case.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.lib.util.AbDateUtil;

import java.text.ParseException;

class BaomingDateConfirmListener implements View.OnClickListener {

	final AddActiveBaomingXinxiActivity activity;

	/**
	 * Label arrays indexed by picker values; each needs an entry for every value its picker can
	 * take.
	 */
	private final String[] monthNames;
	private final String[] dayNames;
	private final String[] coNames;
	private final String[] staNames;

	BaomingDateConfirmListener(AddActiveBaomingXinxiActivity activity, String[] monthNames, String[] dayNames,
			String[] coNames, String[] staNames) {
		super();
		this.activity = activity;
		this.monthNames = monthNames;
		this.dayNames = dayNames;
		this.coNames = coNames;
		this.staNames = staNames;
	}

	@Override
	public void onClick(View view) {
		try {
			// Captured before parsing so the past-or-future test compares against one instant.
			long currentTime = System.currentTimeMillis();
			activity.selectedMonth = activity.monthPicker.getValue();
			activity.selectedDay = activity.dayPicker.getValue();
			activity.selectedHour = activity.hourPicker.getValue();
			activity.selectedMinute = activity.minutePicker.getValue();
			String month = monthNames[activity.selectedMonth];
			String day = dayNames[activity.selectedDay];
			String coname = coNames[activity.selectedHour];
			String staname = staNames[activity.selectedMinute];
			activity.baomingEndTime = AbDateUtil.getLongForString(activity.currentYear + "年" + month + day + coname + staname);
			// A time already past this year is taken to mean next year
			if (currentTime > activity.baomingEndTime) {
				activity.baomingEndTime = AbDateUtil.getLongForString((activity.currentYear + 1) + "年" + month + day + coname + staname);
				activity.endTimeText.setText((activity.currentYear + 1) + "年" + month + day + coname + staname);
			} else {
				activity.endTimeText.setText(activity.currentYear + "年" + month + day + coname + staname);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		activity.dialog_time_choice.dismiss();
	}

}
