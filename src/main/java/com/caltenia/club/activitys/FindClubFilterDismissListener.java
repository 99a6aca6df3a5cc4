package com.caltenia.club.activitys;

import android.widget.PopupWindow;

import com.caltenia.club.R;

class FindClubFilterDismissListener implements PopupWindow.OnDismissListener {
    final FindClubActivity activity;

    FindClubFilterDismissListener(FindClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.provinceArrow.setImageResource(R.drawable.arrow_down);
    }
}
