/*
 * Whenever the list reports movement, hides the face/input panel with its hide animation. This
 * happens only when the panel is visible, so the animation never plays on a panel that is already
 * hidden.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.lib.newrefreshview.RefreshLayout;

class ListMoveHideInputListener implements RefreshLayout.OnRMoveListener {
    final ActiveDetailActivity activity;
    ListMoveHideInputListener(ActiveDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onMove() {
        if (activity.faceLayout != null && activity.faceLayout.getVisibility() == View.VISIBLE) {
            activity.faceLayout.startAnimation(activity.hideAnimation);
            activity.faceLayout.setVisibility(View.GONE);
        }

    }

};
