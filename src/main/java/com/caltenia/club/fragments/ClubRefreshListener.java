package com.caltenia.club.fragments;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

/**
 * Pull-to-refresh reloads the joined club list.
 */
class ClubRefreshListener implements OnRefreshListener {
    final MyCanjianClub club;

    ClubRefreshListener(MyCanjianClub myCanjianClub) {
        this.club = myCanjianClub;
    }

    @Override
    public void onRefresh() {
        this.club.loadClubs();
    }
}
