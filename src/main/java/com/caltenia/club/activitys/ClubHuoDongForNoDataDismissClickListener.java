/*
 * Closes ClubHuoDongForNoDataActivity's verifyDialog when the view it is set on is clicked, and
 * does nothing else.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;

class ClubHuoDongForNoDataDismissClickListener implements OnClickListener {
	final ClubHuoDongForNoDataActivity activity;

	ClubHuoDongForNoDataDismissClickListener(ClubHuoDongForNoDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.verifyDialog.dismiss();
	}
}
