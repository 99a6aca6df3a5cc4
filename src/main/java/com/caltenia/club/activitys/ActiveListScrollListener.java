/*
 * Fades ActiveListActivity's title bar in as the list scrolls: on each refresh-layout move it uses
 * the scroll distance as the alpha of the title background, the title line and the title text
 * colour.
 */
package com.caltenia.club.activitys;

import android.graphics.Color;

import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.LogUtil;

class ActiveListScrollListener implements RefreshLayout.OnRMoveListener {
    final ActiveListActivity activity;

    ActiveListScrollListener(ActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMove() {
        // fade the title bar in with the scroll distance, clamped to 0..255
        int scrollY = this.activity.getScrollDistance();
        LogUtil.debugD(this.activity.TAG, "scrollY====" + scrollY);
        // The distance maps one to one onto alpha, so 120 gives alpha 120, 300 is held at 255 and
        // a negative value at 0; the text keeps the same fixed RGB in every branch.
        if (scrollY >= 255) {
            this.activity.titleLayout.getBackground().setAlpha(255);
            this.activity.titleLine.getBackground().setAlpha(255);
            this.activity.titleText.setTextColor(Color.argb(255, 80, 47, 15));
        } else if (scrollY <= 0) {
            this.activity.titleLayout.getBackground().setAlpha(0);
            this.activity.titleLine.getBackground().setAlpha(0);
            this.activity.titleText.setTextColor(Color.argb(0, 80, 47, 15));
        } else {
            this.activity.titleLayout.getBackground().setAlpha(scrollY);
            this.activity.titleLine.getBackground().setAlpha(scrollY);
            this.activity.titleText.setTextColor(Color.argb(scrollY, 80, 47, 15));
        }
    }
}
