/*
 * Connects the pull-to-refresh gesture on HisClubActivity to its loadClubs method, which runs
 * again on each swipe.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout;

class HisClubRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HisClubActivity activity;

    HisClubRefreshListener(HisClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadClubs();
    }
}
