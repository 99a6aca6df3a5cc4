/*
 * Click listener that only closes the post list activity's tipDialog.
 */
package com.caltenia.club.activitys;

import android.view.View;

class ClubTalkListDismissClickListener implements View.OnClickListener {
	final ClubTalkListActivity activity;

    ClubTalkListDismissClickListener(ClubTalkListActivity a) {
        activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.tipDialog.dismiss();
	}
}
