/*
 * Forwards the refresh layout's load-more callback to loadMoreActives on ActiveListActivity2; it
 * keeps no state of its own.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout;

class ActiveListLoadListener2 implements RefreshLayout.OnLoadListener {
    final ActiveListActivity2 activity;

    ActiveListLoadListener2(ActiveListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        this.activity.loadMoreActives();
    }
}
