/*
 * Click handler that dismisses the college dialog only when it exists and is showing; otherwise
 * the click does nothing.
 */
package com.caltenia.club.activitys;

import android.view.View;

class ChangeClubXXPopupDismissListener implements View.OnClickListener {

	final ChangeClubXXActivity activity;
	
	ChangeClubXXPopupDismissListener(ChangeClubXXActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.collegeDialog != null && activity.collegeDialog.isShowing())
			activity.collegeDialog.dismiss();		
	}

}
