package com.caltenia.club.activitys;

import android.view.View;

/**
 * "加入" in the unverified-club dialog: closes it and opens the application form.
 */
class JoinClubConfirmClickListener implements View.OnClickListener {
	final JoinClubActivity activity;

	JoinClubConfirmClickListener(JoinClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// joinDialog must exist when this fires. It is closed before the form opens.
		activity.joinDialog.dismiss();
		activity.goToChooseActivity();
	}
}
