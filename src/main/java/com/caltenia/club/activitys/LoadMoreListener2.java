package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout;

/**
 * Fires at the list end to fetch the next page of activities.
 */
class LoadMoreListener2 implements RefreshLayout.OnLoadListener {
    final ZhuantiListActivity activity;

    LoadMoreListener2(ZhuantiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        activity.loadNextPage();
    }
}
