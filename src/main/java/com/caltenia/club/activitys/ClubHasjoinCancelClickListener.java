/*
 * Click handler that only dismisses the activity's featureDialog and sends no request; the dialog
 * must already exist.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;

class ClubHasjoinCancelClickListener implements OnClickListener {
	final ClubHasjoinActivity activity;

	ClubHasjoinCancelClickListener(ClubHasjoinActivity instance) {
		activity = instance;
	}

	@Override
	public void onClick(View v) {
		activity.featureDialog.dismiss();
	}
}
