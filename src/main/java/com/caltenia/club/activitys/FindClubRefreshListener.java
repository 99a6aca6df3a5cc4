/*
 * On a pull-to-refresh, clears RefreshLayout's loading state before calling refreshClubs.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout;

class FindClubRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final FindClubActivity activity;

	FindClubRefreshListener(FindClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshLayout.setLoading(false);
		activity.refreshClubs();
	}

}
