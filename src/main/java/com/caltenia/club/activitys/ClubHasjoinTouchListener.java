/*
 * Touch listener that disables the refresh layout while a finger moves and re-enables it on
 * release or cancel, clearing the refresh indicator each time. It returns false so the touched
 * view still handles the event itself.
 */
package com.caltenia.club.activitys;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ClubHasjoinTouchListener implements OnTouchListener {
	final ClubHasjoinActivity activity;

	ClubHasjoinTouchListener(ClubHasjoinActivity instance) {
		activity = instance;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			activity.refreshLayout.setEnabled(true);
			activity.refreshLayout.setRefreshing(false);

			break;

		case MotionEvent.ACTION_DOWN:

			break;
		case MotionEvent.ACTION_CANCEL:

			activity.refreshLayout.setEnabled(true);
			activity.refreshLayout.setRefreshing(false);
			break;
		case MotionEvent.ACTION_MOVE:
			activity.refreshLayout.setEnabled(false);
			activity.refreshLayout.setRefreshing(false);
			break;
		}
		return false;
	}
}
