/*
 * Scrolls a view so that the bottom of a content view lines up with the view's bottom edge.
 */
package com.caltenia.club.activitys;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {
    private final View scrollView;
    private final View contentView;

    ScrollToBottomRunnable(View listView, View content) {
        this.scrollView = listView;
        this.contentView = content;
    }

    @Override
    public void run() {
        if (this.scrollView != null && this.contentView != null) {
            int distance = 0;
            // Distance is the content height minus the view height, clamped at zero: 1200 and 800
            // give 400, while 500 and 800 give 0.
            if ((distance = this.contentView.getMeasuredHeight()
                    - this.scrollView.getHeight()) < 0) {
                distance = 0;
            }
            this.scrollView.scrollTo(0, distance);
        }
    }
}
