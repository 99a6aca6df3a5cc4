/*
 * Handles a pull-to-refresh on ActiveTongzhiActivity by first clearing any load-more indicator on
 * refreshLayout and then calling loadNotices.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout;

class ActiveTongzhiRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActiveTongzhiActivity activity;

    ActiveTongzhiRefreshListener(ActiveTongzhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.refreshLayout.setLoading(false);
        this.activity.loadNotices();
    }
}
