/*
 * Forwards the pull-up load event of the activity's RefreshLayout to PinglunActivity.loadMore.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout.OnLoadListener;

class PinglunLoadListener implements OnLoadListener {

    final PinglunActivity activity;

    PinglunLoadListener(PinglunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        activity.loadMore();
    }
}
