/*
 * Forwards RefreshLayout's load-more callback to SearchClubActivity's loadMore.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout;

class SearchClubLoadListener implements RefreshLayout.OnLoadListener {
    final SearchClubActivity activity;

    SearchClubLoadListener(SearchClubActivity activity) {
        super();
        this.activity = activity;
    }

    public void onLoad() {
        this.activity.loadMore();
    }
}
