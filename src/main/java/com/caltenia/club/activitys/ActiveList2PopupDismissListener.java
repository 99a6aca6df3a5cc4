/*
 * When the filter popup is dismissed, puts the title bar back to showing titleRightImage and
 * hiding the confirm button right_btn, whatever selection is still pending.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.PopupWindow;

class ActiveList2PopupDismissListener implements PopupWindow.OnDismissListener {
    final ActiveListActivity2 activity;

    ActiveList2PopupDismissListener(ActiveListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.titleRightImage.setVisibility(View.VISIBLE);
        this.activity.right_btn.setVisibility(View.GONE);
    }
}
