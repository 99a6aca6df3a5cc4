/*
 * Closes ClubHuoDongActivity's certify dialog when the view it is set on is clicked, and has no
 * other effect.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;

class ClubHuoDongDismissClickListener implements OnClickListener {
	final ClubHuoDongActivity activity;

	ClubHuoDongDismissClickListener(ClubHuoDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.certifyDialog.dismiss();
	}
}
