/*
 * On a swipe-down refresh, ends any pending pull-up load on the activity's refresh layout before
 * asking NotifyForSystemActivity to reload its list.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class NotifySystemRefreshListener implements OnRefreshListener {

    final NotifyForSystemActivity activity;

    NotifySystemRefreshListener(NotifyForSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshLayout.setLoading(false);
        activity.refreshList();
    }
}
