/*
 * Opens the PopType.xuexiao popup, anchored on the tapped view, when the school filter is tapped.
 */
package com.caltenia.club.activitys;

import android.view.View;

class FindClubSchoolClickListener implements View.OnClickListener {

	final FindClubActivity activity;

	FindClubSchoolClickListener(FindClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPopup(v, FindClubActivity.PopType.xuexiao);
	}

}
