/*
 * Forwards each load-more callback from the refresh layout to loadNextPage on the notification
 * post detail activity.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout.OnLoadListener;

class TalkLoadMoreListener implements OnLoadListener {
	final ClubTalkDetail_from_notify_Activity activity;

	TalkLoadMoreListener(ClubTalkDetail_from_notify_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.loadNextPage();
	}
}
