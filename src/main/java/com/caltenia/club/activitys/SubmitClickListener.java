/*
 * Opens the region picker of XuexiaoFankuiActivity on click; nothing is submitted here.
 */
package com.caltenia.club.activitys;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final XuexiaoFankuiActivity activity;

	SubmitClickListener(XuexiaoFankuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCityPicker();
	}
}
