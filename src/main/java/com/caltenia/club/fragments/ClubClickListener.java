package com.caltenia.club.fragments;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * A click, set on the empty view here, retries loading the joined club list.
 */
class ClubClickListener implements OnClickListener {
    final MyCanjianClub club;

    ClubClickListener(MyCanjianClub myCanjianClub) {
        this.club = myCanjianClub;
    }

    @Override
    public void onClick(View v) {
        this.club.loadClubs();
    }
}
