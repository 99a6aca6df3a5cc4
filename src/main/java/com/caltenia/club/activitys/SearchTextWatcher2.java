/*
 * Filters the school list as the search text changes. The trimmed text is matched, ignoring case,
 * against the names in searchResults, and the matches go into schools. If nothing matches, a
 * server search by name starts unless searchPending is set. Empty text shows every school in
 * searchResults.
 */
package com.caltenia.club.activitys;

import android.text.Editable;
import android.text.TextWatcher;

import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.SchoolListBean.SchoolList;

class SearchTextWatcher2 implements TextWatcher {

    final XuexiaoSearchActivity activity;

    SearchTextWatcher2(XuexiaoSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String key = "" + s;
        // Trimming keeps surrounding spaces from blocking a match.
        key = key.trim();
        activity.schools.clear();
        if (!StringUtils.isEmpty2(key)) {
            for (int i = 0; i < activity.searchResults.size(); i++) {
                SchoolList school = activity.searchResults.get(i);
                if (school.getName().toLowerCase().contains(key.toLowerCase())) {
                    activity.schools.add(school);
                }
            }

            // Nothing matched locally: ask the server for schools by name
            if (activity.schools.size() <= 0) {
                if (!activity.searchPending) {
                    // SchoolListCallback receives the same key, so it can filter the server's
                    // reply with it.
                    ClubApi.getSchools(activity.httpUtils, "", "", key, new SchoolListCallback(activity, key));
                }
            }
            activity.schoolAdapter.notifyDataSetChanged();
        } else {
            activity.schools.addAll(activity.searchResults);
            activity.schoolAdapter.notifyDataSetChanged();
        }
    }
}
