/*
 * Click handler that dismisses quitDialog without sending a request, unlike the confirm listener
 * that also dismisses it.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;

class ClubHasjoinDismissClickListener implements OnClickListener {
	final ClubHasjoinActivity activity;

	ClubHasjoinDismissClickListener(ClubHasjoinActivity instance) {
		activity = instance;
	}
	@Override
	public void onClick(View v) {
		activity.quitDialog.dismiss();
	}
}
