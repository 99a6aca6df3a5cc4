/*
 * Forwards the refresh layout's load-more event to the notice list screen's loadMore method.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout.OnLoadListener;

class TongzhiLoadListener implements OnLoadListener {
	final ActiveList2TongzhiActivity activity;

	TongzhiLoadListener(ActiveList2TongzhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.loadMore();
	}
}
