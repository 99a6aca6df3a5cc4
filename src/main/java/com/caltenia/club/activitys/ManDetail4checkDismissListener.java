package com.caltenia.club.activitys;

import android.view.View;

/**
 * Closes the reject dialog.
 */
class ManDetail4checkDismissListener implements View.OnClickListener {
	final ManDetail4checkActivity activity;

	ManDetail4checkDismissListener(ManDetail4checkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// rejectDialog must be non-null, since there is no check here.
		activity.rejectDialog.dismiss();
	}
}
