/*
 * Forwards the refresh layout's load-more callback to loadNextPage on the owning
 * ClubTalkDetailActivity.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout.OnLoadListener;

class TalkDetailLoadListener implements OnLoadListener {

    final ClubTalkDetailActivity activity;

    TalkDetailLoadListener(ClubTalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        this.activity.loadNextPage();
    }

}
