/*
 * Pull-to-refresh callback that clears the layout's loading flag before reloading the dynamics
 * list, so an earlier load-more state is reset first.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class ClubHasjoinRefreshListener implements OnRefreshListener {
	final ClubHasjoinActivity activity;

	ClubHasjoinRefreshListener(ClubHasjoinActivity instance) {
		activity = instance;
	}
	@Override
	public void onRefresh() {
		//重置
		activity.refreshLayout.setLoading(false);
		//刷新
		activity.refreshDongtaiList();
	}
}
