/*
 * Opens the province popup (PopType.province), anchored on the tapped view, when the region filter
 * is tapped.
 */
package com.caltenia.club.activitys;

import android.view.View;

class FindClubProvinceClickListener implements View.OnClickListener {

	final FindClubActivity activity;

	FindClubProvinceClickListener(FindClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPopup(v, FindClubActivity.PopType.province);
	}

}
