/*
 * On pull to refresh, ends any load-more state on the activity's refresh layout first and then
 * calls refreshSponsors.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class SponsorRefreshListener implements OnRefreshListener {

    final ClubSponsorActivity activity;

    SponsorRefreshListener(ClubSponsorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshLayout.setLoading(false);
        activity.refreshSponsors();
    }

}
