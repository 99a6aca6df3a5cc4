/*
 * On pull-to-refresh, clears the refresh layout's load-more state and calls
 * ClubHuoDongActivity.refreshPage.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class ClubHuoDongRefreshListener implements OnRefreshListener {
	final ClubHuoDongActivity activity;

	ClubHuoDongRefreshListener(ClubHuoDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshLayout.setLoading(false);
		activity.refreshPage();
	}
}
