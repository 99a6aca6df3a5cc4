/*
 * On pull-to-refresh, clears the refresh layout's load-more state and calls
 * ClubHuoDongForNoDataActivity.refreshActivities.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class ClubHuoDongForNoDataRefreshListener implements OnRefreshListener {
	final ClubHuoDongForNoDataActivity activity;

	ClubHuoDongForNoDataRefreshListener(ClubHuoDongForNoDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshLayout.setLoading(false);
		activity.refreshActivities();
	}
}
