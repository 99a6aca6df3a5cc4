/*
 * On pull-to-refresh, stops any load-more spinner in the refresh layout and then calls
 * ClubHomeActivity.loadFirstPage.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class ClubHomeRefreshListener implements OnRefreshListener {
	final ClubHomeActivity activity;

	ClubHomeRefreshListener(ClubHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshLayout.setLoading(false);
		activity.loadFirstPage();
	}
}
