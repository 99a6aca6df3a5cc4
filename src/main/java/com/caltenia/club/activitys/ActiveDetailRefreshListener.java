/*
 * Pull-to-refresh handler for the activity detail screen: it turns off the load-more state, then
 * reloads the comments.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

/**
 * 刷新监听
 */
class ActiveDetailRefreshListener implements
		OnRefreshListener {
	final ActiveDetail2Activity activity;

	ActiveDetailRefreshListener(ActiveDetail2Activity activity) {
		this.activity=activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshLayout.setLoading(false);
		activity.refreshComments();
	}

}
