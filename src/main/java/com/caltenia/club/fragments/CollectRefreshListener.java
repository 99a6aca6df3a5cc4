package com.caltenia.club.fragments;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

/**
 * Pull-to-refresh reloads the collected club list.
 */
class CollectRefreshListener implements OnRefreshListener {
    final MyCollectClub club;

    CollectRefreshListener(MyCollectClub myCollectClub) {
        this.club = myCollectClub;
    }

    @Override
    public void onRefresh() {
        this.club.loadClubs();
    }
}
