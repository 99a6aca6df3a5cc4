package com.caltenia.club.activitys;

import android.view.View;

/**
 * The search button runs the same search as the keyboard's search action.
 */
class SearchClickListener2 implements View.OnClickListener {
	final XuexiaoSearchActivity activity;

	SearchClickListener2(XuexiaoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new SearchEditorActionListener(activity).onEditorAction(activity.searchEdit, 0, null);
	}
}
