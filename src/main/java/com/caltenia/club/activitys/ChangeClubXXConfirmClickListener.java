/*
 * OK button of the activity's confirm dialog: dismisses the dialog first, then hands control to
 * the activity's ringhtClick.
 */
package com.caltenia.club.activitys;

import android.view.View;

class ChangeClubXXConfirmClickListener implements View.OnClickListener {

	final ChangeClubXXActivity activity;
	
	ChangeClubXXConfirmClickListener(ChangeClubXXActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		activity.ringhtClick();
	}

}
