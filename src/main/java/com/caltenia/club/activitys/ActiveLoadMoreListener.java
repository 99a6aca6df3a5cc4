/*
 * Forwards the refresh layout's load-more callback to the detail activity, so reaching the end of
 * the list calls its loadMore method.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout;

class ActiveLoadMoreListener implements RefreshLayout.OnLoadListener {
    final ActiveDetailActivity activity;
    ActiveLoadMoreListener(ActiveDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onLoad() {
        activity.loadMore();
    }

}
