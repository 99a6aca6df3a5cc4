/*
 * Forwards the RefreshLayout load-more callback to ClubHomeActivity.loadNextPage and keeps no
 * state of its own.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout.OnLoadListener;

class ClubHomeLoadListener implements OnLoadListener {
	final ClubHomeActivity activity;

	ClubHomeLoadListener(ClubHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.loadNextPage();
	}
}
