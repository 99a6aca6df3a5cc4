/*
 * Runs a search on any editor action from the search box, whatever the action id.
 */
package com.caltenia.club.activitys;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchClubEditorActionListener implements TextView.OnEditorActionListener {
    final SearchClubActivity activity;

    SearchClubEditorActionListener(SearchClubActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        this.activity.doSearch();
        // Returning false leaves the action unconsumed, so the framework's default handling still
        // runs.
        return false;
    }
}
