/*
 * Retries loading by calling refreshClubs on FindClubActivity when the retry control is tapped.
 */
package com.caltenia.club.activitys;

import android.view.View;

class FindClubRetryClickListener implements View.OnClickListener {

	final FindClubActivity activity;

	FindClubRetryClickListener(FindClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refreshClubs();
	}

}
