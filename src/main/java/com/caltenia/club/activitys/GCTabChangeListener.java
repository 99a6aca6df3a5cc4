package com.caltenia.club.activitys;

import android.widget.TabHost;

class GCTabChangeListener implements TabHost.OnTabChangeListener {
    final GCTabActivity activity;

    GCTabChangeListener(GCTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (tabId.equals("活动")) {
            GCTabActivity.selectedTab = 0;
        } else if (tabId.equals("社团")) {
            GCTabActivity.selectedTab = 1;
        } else if (tabId.equals("消息")) {
            GCTabActivity.selectedTab = 2;
        } else if (tabId.equals("我")) {
            GCTabActivity.selectedTab = 3;
        }
    }
}
