/*
 * Load-more callback from the refresh layout that forwards the event to the activity's
 * loadMoreDongtai.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout.OnLoadListener;

class ClubHasjoinLoadListener implements OnLoadListener {
	final ClubHasjoinActivity activity;

	ClubHasjoinLoadListener(ClubHasjoinActivity instance) {
		activity = instance;
	}

	@Override
	public void onLoad() {
		activity.loadMoreDongtai();
	}
}
