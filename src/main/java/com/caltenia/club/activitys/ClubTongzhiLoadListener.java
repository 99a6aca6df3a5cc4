/*
 * Forwards the notice list's load-more callback to loadNextPage on the notice activity.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout;

class ClubTongzhiLoadListener implements RefreshLayout.OnLoadListener {
	final ClubTongzhiActivity activity;

    ClubTongzhiLoadListener(ClubTongzhiActivity a) {
        activity=a;
	}

	@Override
	public void onLoad() {
		activity.loadNextPage();
	}
}
