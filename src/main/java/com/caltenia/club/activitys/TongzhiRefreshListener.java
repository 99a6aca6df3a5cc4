/*
 * On pull-to-refresh, it clears the load-more loading state on the notice screen's refresh layout,
 * then calls refreshList to reload the notices.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 
 * 描述：下拉刷新事件监听器
 */
class TongzhiRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ActiveList2TongzhiActivity activity;

	TongzhiRefreshListener(ActiveList2TongzhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshLayout.setLoading(false);
		activity.refreshList();
	}
}
