/*
 * Empties the search box and searches again at once, so the results match an empty query.
 */
package com.caltenia.club.activitys;

import android.view.View;

class SearchClubClearClickListener implements View.OnClickListener {
    final SearchClubActivity activity;

    SearchClubClearClickListener(SearchClubActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.searchInput.setText("");
        this.activity.doSearch();
    }
}
