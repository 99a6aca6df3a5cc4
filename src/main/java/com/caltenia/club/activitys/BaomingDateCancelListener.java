/*
 * Closes the time-choice dialog without reading its pickers, so the previously chosen end time
 * stays as it was.
 */
package com.caltenia.club.activitys;

import android.view.View;

class BaomingDateCancelListener implements View.OnClickListener {

	final AddActiveBaomingXinxiActivity activity;

	BaomingDateCancelListener(AddActiveBaomingXinxiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dialog_time_choice.dismiss();
	}

}
