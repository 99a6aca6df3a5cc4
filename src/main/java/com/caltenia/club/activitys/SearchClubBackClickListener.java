/*
 * Forwards a click to SearchClubActivity's onBackImgClick.
 */
package com.caltenia.club.activitys;

import android.view.View;

class SearchClubBackClickListener implements View.OnClickListener {
    final SearchClubActivity activity;

    SearchClubBackClickListener(SearchClubActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.onBackImgClick();
    }
}
