/*
 * Puts the attribute filter's arrow back to the activity_arrow image whenever the attribute popup
 * closes, however it was dismissed.
 */
package com.caltenia.club.activitys;

import android.widget.PopupWindow;

import com.caltenia.club.R;

class FindClubFirstPopupDismissListener implements PopupWindow.OnDismissListener {

	final FindClubActivity activity;

	FindClubFirstPopupDismissListener(FindClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.attributeArrow
				.setImageResource(R.drawable.activity_arrow);
	}

}
