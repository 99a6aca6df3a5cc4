/*
 * Scroll listener that closes the face panel, with its close animation, as soon as the user starts
 * dragging the list.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AbsListView;

class TalkScrollListener implements AbsListView.OnScrollListener {

    final ClubTalkDetailActivity activity;

    TalkScrollListener(ClubTalkDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll positions are not used; only state changes matter.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            // The check keeps the animation from replaying on a panel that is already hidden.
            if (this.activity.facePanel.getVisibility() == View.VISIBLE) {
                this.activity.facePanel.startAnimation(this.activity.closeAnim);
                this.activity.facePanel.setVisibility(View.GONE);
            }
        }
    }

}
