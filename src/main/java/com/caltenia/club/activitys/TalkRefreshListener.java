/*
 * Handles pull-to-refresh on the notification post detail screen by ending any load-more indicator
 * and then reloading from the first page.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class TalkRefreshListener implements OnRefreshListener {
	final ClubTalkDetail_from_notify_Activity activity;

	TalkRefreshListener(ClubTalkDetail_from_notify_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshLayout.setLoading(false);
		activity.loadFirstPage();
	}
}
