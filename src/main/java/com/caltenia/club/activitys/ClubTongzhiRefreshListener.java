/*
 * On pull-to-refresh, stops any running load-more indicator first, then asks the notice activity
 * to reload its list.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout;

class ClubTongzhiRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ClubTongzhiActivity activity;

    ClubTongzhiRefreshListener(ClubTongzhiActivity a) {
        activity=a;
	}

	@Override
	public void onRefresh() {
		activity.refreshLayout.setLoading(false);
		activity.refreshList();
	}
}
