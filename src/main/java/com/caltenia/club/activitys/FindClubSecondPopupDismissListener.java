/*
 * Resets the type filter's arrow to the activity_arrow image whenever the type popup is dismissed.
 */
package com.caltenia.club.activitys;

import android.widget.PopupWindow;

import com.caltenia.club.R;

class FindClubSecondPopupDismissListener implements PopupWindow.OnDismissListener {

	final FindClubActivity activity;

	FindClubSecondPopupDismissListener(FindClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.typeArrow
				.setImageResource(R.drawable.activity_arrow);
	}

}
