/*
 * Starts a search in SearchClubActivity when the attached view is clicked.
 */
package com.caltenia.club.activitys;

import android.view.View;

class SearchClubSearchClickListener implements View.OnClickListener {
    final SearchClubActivity activity;

    SearchClubSearchClickListener(SearchClubActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.doSearch();
    }
}
