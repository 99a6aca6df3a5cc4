package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

/**
 * 下拉刷新会话列表
 */
class MsgRefreshListener implements OnRefreshListener {
    final MsgActivity activity;

    MsgRefreshListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshList();
        activity.refreshLayout.setRefreshing(false);
    }
}
