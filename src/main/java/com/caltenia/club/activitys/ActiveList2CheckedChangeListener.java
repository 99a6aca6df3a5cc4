/*
 * Reacts to radio buttons in ActiveListActivity2's filter panel by recording the pending status or
 * date choice on the activity, then switching the title bar between the plain image and the
 * confirm button. Status and date groups are tracked separately, so a change in one keeps the
 * other's pending value.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.RadioGroup;

import com.caltenia.club.R;

class ActiveList2CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final ActiveListActivity2 activity;

    ActiveList2CheckedChangeListener(ActiveListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each status choice sets exactly one of the three boolean flags and stores its code 1 to
        // 3 in pageCount; each date choice stores a range keyword in dateRange and a code 1 to 4
        // in initialPage. An id outside these cases changes nothing, but the buttons are still
        // re-evaluated below.
        switch (checkedId) {
            case R.id.radio_status_1:
                this.activity.allStatusFilter = true;
                this.activity.regionFilter = false;
                this.activity.schoolFilter = false;
                this.activity.pageCount = 1;
                break;
            case R.id.radio_status_2:
                this.activity.allStatusFilter = false;
                this.activity.schoolFilter = true;
                this.activity.regionFilter = false;
                this.activity.pageCount = 2;
                break;
            case R.id.radio_status_3:
                this.activity.allStatusFilter = false;
                this.activity.schoolFilter = false;
                this.activity.regionFilter = true;
                this.activity.pageCount = 3;
                break;
            case R.id.radio_today:
                this.activity.dateRange = "today";
                this.activity.initialPage = 1;
                break;
            case R.id.radio_tomorrow:
                this.activity.dateRange = "nextday";
                this.activity.initialPage = 2;
                break;
            case R.id.radio_week:
                this.activity.dateRange = "week";
                this.activity.initialPage = 3;
                break;
            case R.id.radio_month:
                this.activity.dateRange = "month";
                this.activity.initialPage = 4;
                break;
        }
        // show the confirm button only when the selection differs from the applied filter
        if (this.activity.dateFilter == this.activity.initialPage && this.activity.statusFilter == this.activity.pageCount) {
            this.activity.titleRightImage.setVisibility(View.VISIBLE);
            this.activity.right_btn.setVisibility(View.GONE);
            return;
        }
        this.activity.titleRightImage.setVisibility(View.GONE);
        this.activity.right_btn.setVisibility(View.VISIBLE);
    }
}
