/*
 * On pull-to-refresh, it clears the load-more loading state on the list screen's refresh layout,
 * then calls refreshActives to reload the activities.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 
 * 描述：活动列表下拉刷新监听器
 */
class ActiveListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ActiveListActivity activity;

	ActiveListRefreshListener(ActiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshLayout.setLoading(false);
		activity.refreshActives();
	}
}
