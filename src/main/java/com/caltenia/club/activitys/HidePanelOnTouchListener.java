/*
 * Closes the face panel with its close animation whenever the watched view is touched while the
 * panel is visible.
 */
package com.caltenia.club.activitys;

import android.view.MotionEvent;
import android.view.View;

class HidePanelOnTouchListener implements View.OnTouchListener {
	final ClubTalkDetail_from_notify_Activity activity;

	HidePanelOnTouchListener(ClubTalkDetail_from_notify_Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.facePanel.getVisibility() == View.VISIBLE) {
			activity.facePanel.startAnimation(activity.closeAnim);
			activity.facePanel.setVisibility(View.GONE);
		}
		// Returning false leaves the touch to the view's own handling, such as scrolling.
		return false;
	}
}
