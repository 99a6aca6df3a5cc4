package com.caltenia.club.activitys;

import android.text.Editable;
import android.text.TextWatcher;

import com.caltenia.club.lib.util.StringUtils;

/**
 * When the query is emptied, runs the search once more, which clears the result list.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchClubActivity activity;

    SearchTextWatcher(SearchClubActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isEmpty2(s + "")) {
            this.activity.doSearch();
        }
    }
}
