/*
 * Connects the pull-to-refresh gesture on HisActiveActivity to its loadActives method, which runs
 * again on each swipe.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout;

class HisActiveRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HisActiveActivity activity;

    HisActiveRefreshListener(HisActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadActives();
    }
}
