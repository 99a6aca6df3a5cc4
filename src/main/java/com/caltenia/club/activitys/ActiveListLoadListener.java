/*
 * Forwards the refresh layout's load-more event to the activity list screen, which handles it in
 * loadMoreActives.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout.OnLoadListener;

/**
 * 描述：活动列表上拉加载更多事件监听器
 *
 */
class ActiveListLoadListener implements OnLoadListener {
	final ActiveListActivity activity;

	ActiveListLoadListener(ActiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
			activity.loadMoreActives();
	}
}
