/*
 * On pull-to-refresh, stops any load-more spinner first and then asks SearchClubActivity to reload
 * its data.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout;

class SearchClubRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SearchClubActivity activity;

    SearchClubRefreshListener(SearchClubActivity activity) {
        super();
        this.activity = activity;
    }

    public void onRefresh() {
        this.activity.refreshLayout.setLoading(false);
        this.activity.refreshData();
    }
}
