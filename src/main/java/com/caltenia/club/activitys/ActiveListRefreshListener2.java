/*
 * Handles a pull-to-refresh on ActiveListActivity2 by first clearing any load-more indicator on
 * refreshLayout and then calling loadActives.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout;

class ActiveListRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final ActiveListActivity2 activity;

    ActiveListRefreshListener2(ActiveListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.refreshLayout.setLoading(false);
        this.activity.loadActives();
    }
}
