/*
 * Forwards the RefreshLayout load-more callback to ClubHuoDongActivity.loadNextPage and keeps no
 * state of its own.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout.OnLoadListener;

class ClubHuoDongLoadListener implements OnLoadListener {
	final ClubHuoDongActivity activity;

	ClubHuoDongLoadListener(ClubHuoDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.loadNextPage();
	}
}
