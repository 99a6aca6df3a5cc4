/*
 * Empties the school search box when the clear control is tapped; no new search starts here.
 */
package com.caltenia.club.activitys;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
	final XuexiaoSearchActivity activity;

	SearchClearClickListener(XuexiaoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
	}
}
