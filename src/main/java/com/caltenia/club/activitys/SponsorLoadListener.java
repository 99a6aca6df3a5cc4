/*
 * Forwards the refresh layout's load-more callback to loadMoreSponsors on the owning
 * ClubSponsorActivity.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout.OnLoadListener;

class SponsorLoadListener implements OnLoadListener {
    final ClubSponsorActivity activity;

    SponsorLoadListener(ClubSponsorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        activity.loadMoreSponsors();
    }

}
