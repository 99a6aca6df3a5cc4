/*
 * Opens FindClubActivity's attribute popup (PopType.shuxing), anchored on the tapped view, when
 * the attribute filter is tapped.
 */
package com.caltenia.club.activitys;

import android.view.View;

class FindClubAttributeClickListener implements View.OnClickListener {

	final FindClubActivity activity;

	FindClubAttributeClickListener(FindClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPopup(v, FindClubActivity.PopType.shuxing);
	}

}
