/*
 * Leaves the guide screen for the main tab screen when the start button is clicked.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;

import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;

class GuideStartClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideStartClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LogUtil.debugD("GuideActivity========>开始体验onClick");
        // Stores 3 under is_first in shared preferences, then sets the static selected tab to 1
        // before the tab activity starts; finishing the guide keeps it off the back stack.
        SharedPreferencesUtil.saveInt(this.activity, "is_first", 3);
        GCTabActivity.selectedTab = 1;
        Intent intent = new Intent();
        intent.setClass(this.activity, GCTabActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
