/*
 * Touch listener that hides the face panel with its close animation on any touch while the panel
 * is visible.
 */
package com.caltenia.club.activitys;

import android.view.MotionEvent;
import android.view.View;

class TalkTouchListener implements View.OnTouchListener {
    final ClubTalkDetailActivity activity;

    TalkTouchListener(ClubTalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.activity.facePanel.getVisibility() == View.VISIBLE) {
            this.activity.facePanel.startAnimation(this.activity.closeAnim);
            this.activity.facePanel.setVisibility(View.GONE);
        }
        // Returning false lets the touched view handle the event as usual.
        return false;
    }

}
