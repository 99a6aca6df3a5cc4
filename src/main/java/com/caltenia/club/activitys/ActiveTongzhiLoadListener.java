/*
 * Forwards the refresh layout's load-more callback to loadMoreNotices on ActiveTongzhiActivity; it
 * keeps no state of its own.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout;

class ActiveTongzhiLoadListener implements RefreshLayout.OnLoadListener {
    final ActiveTongzhiActivity activity;

    ActiveTongzhiLoadListener(ActiveTongzhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        this.activity.loadMoreNotices();
    }
}
