/*
 * Pull-to-refresh on the notice list: clears the load-more indicator, then reloads the notices
 * through the activity.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

/**
 * 刷新监听
 */
class NoDataRefreshListener implements OnRefreshListener {
	final ClubTongzhiForNoDataActivity activity;

	NoDataRefreshListener(ClubTongzhiForNoDataActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshLayout.setLoading(false);
		activity.refreshNotices();
	}
}
