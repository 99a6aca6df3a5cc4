/*
 * Passes the RefreshLayout load-more callback to ClubHuoDongForNoDataActivity.loadMore, holding
 * nothing but the activity reference.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout.OnLoadListener;

class ClubHuoDongForNoDataLoadListener implements OnLoadListener {
	final ClubHuoDongForNoDataActivity activity;

	ClubHuoDongForNoDataLoadListener(ClubHuoDongForNoDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.loadMore();
	}
}
