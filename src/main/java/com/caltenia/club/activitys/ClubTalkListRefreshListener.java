/*
 * On pull-to-refresh, stops any running load-more indicator first so the two do not run together,
 * then asks the activity to reload its list.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout;

class ClubTalkListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ClubTalkListActivity activity;

    ClubTalkListRefreshListener(ClubTalkListActivity a) {
        activity=a;
	}

	@Override
	public void onRefresh() {
		activity.refreshLayout.setLoading(false);		
		activity.refreshList();
	}
}
