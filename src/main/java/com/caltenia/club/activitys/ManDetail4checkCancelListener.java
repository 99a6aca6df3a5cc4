package com.caltenia.club.activitys;

import android.view.View;

/**
 * Closes the approve dialog.
 */
class ManDetail4checkCancelListener implements View.OnClickListener {
	final ManDetail4checkActivity activity;

	ManDetail4checkCancelListener(ManDetail4checkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// approveDialog must be non-null, since there is no check here.
		activity.approveDialog.dismiss();
	}
}
