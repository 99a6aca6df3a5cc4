package com.caltenia.club.fragments;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * A click, set on the empty view here, retries loading the collected club list.
 */
class CollectClickListener implements OnClickListener {
    final MyCollectClub club;

    CollectClickListener(MyCollectClub myCollectClub) {
        this.club = myCollectClub;
    }

    @Override
    public void onClick(View v) {
        this.club.loadClubs();
    }
}
