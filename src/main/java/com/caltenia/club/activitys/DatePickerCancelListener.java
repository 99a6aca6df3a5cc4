/*
 * Closes the time dialog without storing anything, so the earlier start and end values stay as
 * they were.
 */
package com.caltenia.club.activitys;

import android.view.View;

// cancel date
class DatePickerCancelListener implements View.OnClickListener {

	final AddActiveActivity activity;
	
	DatePickerCancelListener(AddActiveActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.timeDialog.dismiss();
	}

}
