package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh reloads the topic's activities from the first page.
 */
class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final ZhuantiListActivity activity;

    RefreshListener2(ZhuantiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Ends any load-more spinner before the first-page load starts.
        activity.refreshLayout.setLoading(false);
        activity.loadFirstPage();
    }
}
