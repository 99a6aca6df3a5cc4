package com.caltenia.club.activitys;

import android.widget.PopupWindow;

import com.caltenia.club.R;

class FindClubSortDismissListener implements PopupWindow.OnDismissListener {
    final FindClubActivity activity;

    FindClubSortDismissListener(FindClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.schoolArrow.setImageResource(R.drawable.arrow_down);
    }
}
