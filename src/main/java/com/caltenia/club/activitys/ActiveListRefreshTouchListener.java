/*
 * Touch listener that disables refreshLayout while a finger moves and re-enables it when the
 * finger lifts or the gesture is cancelled.
 */
package com.caltenia.club.activitys;

import android.view.MotionEvent;
import android.view.View;

class ActiveListRefreshTouchListener implements View.OnTouchListener {
    final ActiveListActivity activity;

    ActiveListRefreshTouchListener(ActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // The codes are MotionEvent constants: 1 is ACTION_UP, 3 is ACTION_CANCEL and 2 is
        // ACTION_MOVE; each handled case also stops any refresh animation.
        switch (ev.getAction()) {
            case 1:
            case 3:
                this.activity.refreshLayout.setEnabled(true);
                this.activity.refreshLayout.setRefreshing(false);
                break;
            case 2:
                this.activity.refreshLayout.setEnabled(false);
                this.activity.refreshLayout.setRefreshing(false);
                break;
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
