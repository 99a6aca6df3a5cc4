/*
 * On pull to refresh, ends any load-more state on the activity's refresh layout and then reloads
 * from the first page through loadFirstPage.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class TalkDetailRefreshListener implements OnRefreshListener {

    final ClubTalkDetailActivity activity;

    TalkDetailRefreshListener(ClubTalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.refreshLayout.setLoading(false);
        this.activity.loadFirstPage();
    }

}
