/*
 * Listens for group expansion on HuodongBaomingActivity's expandable sign-up list and collapses
 * the other groups.
 */
package com.caltenia.club.activitys;

import android.widget.ExpandableListView;

class HuodongBaomingGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final HuodongBaomingActivity activity;

    HuodongBaomingGroupExpandListener(HuodongBaomingActivity activity) {
        this.activity = activity;
    }

    // keeps only the newly expanded group open
    @Override
    public void onGroupExpand(int groupPosition) {
        // The loop walks each group index from 0 to dataList.size() minus one, reading the size on
        // every pass; for groupPosition 2 of 4 groups it collapses 0, 1 and 3.
        int index = 0;

        while (true) {
            int groupCount = this.activity.dataList.size();
            if (index >= groupCount) {
                return;
            }

            if (index != groupPosition) {
                ExpandableListView listView = this.activity.listView;
                int collapsePosition = index + 0;
                listView.collapseGroup(collapsePosition);
            }

            ++index;
        }
    }
}
