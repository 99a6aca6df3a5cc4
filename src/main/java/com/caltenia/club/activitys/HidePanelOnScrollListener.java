/*
 * Closes the face panel with its close animation as soon as the user starts dragging the watched
 * list, if the panel is showing.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AbsListView;

class HidePanelOnScrollListener implements AbsListView.OnScrollListener {
	final ClubTalkDetail_from_notify_Activity activity;

	HidePanelOnScrollListener(ClubTalkDetail_from_notify_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the start of a finger drag counts; flings and idle states leave the panel as it is,
		// and a hidden panel is not animated again.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
				&& activity.facePanel.getVisibility() == View.VISIBLE) {
			activity.facePanel.startAnimation(activity.closeAnim);
			activity.facePanel.setVisibility(View.GONE);
		}
	}
}
