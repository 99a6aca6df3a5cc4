/*
 * Cancel button of the reject dialog: closes it without sending anything and leaves the item in
 * the list.
 */
package com.caltenia.club.activitys;

import android.view.View;

class CheckManRejectCancelListener implements View.OnClickListener {

	final CheckManActivity activity;
	
	CheckManRejectCancelListener(CheckManActivity activity) {
		this.activity = activity;
	}
		
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

}
