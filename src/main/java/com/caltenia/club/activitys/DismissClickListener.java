/*
 * Closes the activity's reportDialog when the view it is attached to is clicked.
 */
package com.caltenia.club.activitys;

import android.view.View;

 class DismissClickListener implements View.OnClickListener {

	final ClubNojoinActivity activity;

	DismissClickListener(ClubNojoinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.reportDialog.dismiss();
	}

}
