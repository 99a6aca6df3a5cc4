/*
 * Forwards the pull-up load event of the activity's RefreshLayout to
 * NotifyForSystemActivity.loadMore.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout.OnLoadListener;

class NotifySystemLoadListener implements OnLoadListener {

    final NotifyForSystemActivity activity;

    NotifySystemLoadListener(NotifyForSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        activity.loadMore();
    }
}
