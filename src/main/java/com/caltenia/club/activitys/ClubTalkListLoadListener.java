/*
 * Forwards the refresh layout's load-more callback to loadNextPage on the post list activity.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout;

class ClubTalkListLoadListener implements RefreshLayout.OnLoadListener {
	final ClubTalkListActivity activity;

    ClubTalkListLoadListener(ClubTalkListActivity a) {
        activity = a;
	}

	@Override
	public void onLoad() {
		activity.loadNextPage();
	}
}
