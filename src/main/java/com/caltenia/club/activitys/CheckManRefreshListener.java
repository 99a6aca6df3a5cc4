/*
 * Pull-to-refresh handler: each refresh gesture reloads the activity's data through loadData.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout;

class CheckManRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final CheckManActivity activity;
	
	CheckManRefreshListener(CheckManActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// 加载数据
		activity.loadData();
	}

}
