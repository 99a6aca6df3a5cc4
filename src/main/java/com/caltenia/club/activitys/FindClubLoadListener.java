/*
 * Asks FindClubActivity for the next page of clubs when the RefreshLayout reports a load-more
 * gesture.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout;

class FindClubLoadListener implements RefreshLayout.OnLoadListener {

	final FindClubActivity activity;

	FindClubLoadListener(FindClubActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.loadMoreClubs();
	}
}
