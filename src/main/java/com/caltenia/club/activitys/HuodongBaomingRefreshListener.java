/*
 * Connects the pull-to-refresh gesture on HuodongBaomingActivity to its loadSignupList method,
 * which runs again on each swipe.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout;

class HuodongBaomingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HuodongBaomingActivity activity;

    HuodongBaomingRefreshListener(HuodongBaomingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadSignupList();
    }
}
