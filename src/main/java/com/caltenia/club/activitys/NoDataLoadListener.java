/*
 * Load-more callback for the notice list; each call asks the activity to fetch the next page.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout.OnLoadListener;

/**
 * 加载更多监听
 */
class NoDataLoadListener implements OnLoadListener {
	final ClubTongzhiForNoDataActivity activity;

	NoDataLoadListener(ClubTongzhiForNoDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.loadNextPage();
	}
}
