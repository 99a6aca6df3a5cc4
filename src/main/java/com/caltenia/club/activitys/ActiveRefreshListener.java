/*
 * Pull-to-refresh callback for the detail screen: it first clears the layout's load-more state,
 * then asks the activity to reload its list through refreshList.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout;

class ActiveRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActiveDetailActivity activity;
    ActiveRefreshListener(ActiveDetailActivity activity){
        this.activity = activity;

    }
    @Override
    public void onRefresh() {
        activity.refreshLayout.setLoading(false);
        activity.refreshList();
    }
}
