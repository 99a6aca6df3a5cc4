package com.caltenia.club.activitys;

import android.view.View;

/**
 * "不加入" in the unverified-club dialog: only closes it.
 */
class JoinClubDismissClickListener implements View.OnClickListener {
	final JoinClubActivity activity;

	JoinClubDismissClickListener(JoinClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// joinDialog must be non-null, since there is no check here.
		activity.joinDialog.dismiss();
	}
}
