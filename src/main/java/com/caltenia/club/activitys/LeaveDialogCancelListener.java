/*
 * Closes the leave dialog of the notice detail screen without sending a leave request.
 */
package com.caltenia.club.activitys;

import android.view.View;

//cancel when ask leave
class LeaveDialogCancelListener implements View.OnClickListener{
	
	final ActiveTongzhiDetail detail;
	
	LeaveDialogCancelListener(ActiveTongzhiDetail detail) {
		super();
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		 detail.leaveDialog.dismiss();
	}

}
