package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.lib.util.AbDateUtil;

import java.text.ParseException;

/**
 * Builds the registration deadline from the picker values and the name arrays, which are indexed
 * by those values, then shows it.
 */
class BaomingDateConfirmListener implements View.OnClickListener {

	final AddActiveBaomingXinxiActivity activity;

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
			long currentTime = System.currentTimeMillis();
			activity.monthValue = activity.monthPicker.getValue();
			activity.dayIndex = activity.dayPicker.getValue();
			activity.hourValue = activity.hourPicker.getValue();
			activity.minuteValue = activity.minutePicker.getValue();
			String month = monthNames[activity.monthValue];
			String day = dayNames[activity.dayIndex];
			String coname = coNames[activity.hourValue];
			String staname = staNames[activity.minuteValue];
			// The text is the year, then 年, then the concatenated month, day, hour and minute
			// labels; its format has to match what getLongForString parses.
			activity.deadlineMillis = AbDateUtil.getLongForString(activity.yearValue + "年" + month + day + coname + staname);
			// A time already past this year is taken to mean next year
			if (currentTime > activity.deadlineMillis) {
				activity.deadlineMillis = AbDateUtil.getLongForString((activity.yearValue + 1) + "年" + month + day + coname + staname);
				activity.endTimeView.setText((activity.yearValue + 1) + "年" + month + day + coname + staname);
			} else {
				activity.endTimeView.setText(activity.yearValue + "年" + month + day + coname + staname);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		activity.timeDialog.dismiss();
	}

}
