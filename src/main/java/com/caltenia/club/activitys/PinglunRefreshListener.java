/*
 * On a swipe-down refresh, ends any pending pull-up load on the refresh layout, then asks
 * PinglunActivity to refresh.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class PinglunRefreshListener implements OnRefreshListener {

    final PinglunActivity activity;

    PinglunRefreshListener(PinglunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshLayout.setLoading(false);
        activity.refresh();
    }
}
