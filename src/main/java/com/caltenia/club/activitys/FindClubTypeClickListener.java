/*
 * Opens the type popup (PopType.leixing), anchored on the tapped view, when the type filter is
 * tapped.
 */
package com.caltenia.club.activitys;

import android.view.View;

class FindClubTypeClickListener implements View.OnClickListener {

	final FindClubActivity activity;

	FindClubTypeClickListener(FindClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPopup(v, FindClubActivity.PopType.leixing);
	}

}
