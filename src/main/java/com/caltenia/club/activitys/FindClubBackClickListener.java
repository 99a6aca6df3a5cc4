/*
 * Forwards taps on the back control to FindClubActivity.onBackImgClick and does nothing else.
 */
package com.caltenia.club.activitys;

import android.view.View;

class FindClubBackClickListener implements View.OnClickListener {

	final FindClubActivity activity;

	FindClubBackClickListener(FindClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackImgClick();
	}

}
