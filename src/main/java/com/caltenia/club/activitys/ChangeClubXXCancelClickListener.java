/*
 * Cancel button of the activity's confirm dialog: closes the dialog, then finishes the activity
 * without calling ringhtClick.
 */
package com.caltenia.club.activitys;

import android.view.View;

class ChangeClubXXCancelClickListener implements View.OnClickListener {

	final ChangeClubXXActivity activity;
	
	ChangeClubXXCancelClickListener(ChangeClubXXActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		activity.finish();
	}

}
