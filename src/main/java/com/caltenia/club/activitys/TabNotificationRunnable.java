package com.caltenia.club.activitys;

import android.content.Intent;

import com.easemob.util.EasyUtils;
import com.caltenia.club.lib.util.LogUtil;

class TabNotificationRunnable implements Runnable {
    private final int code;
    private final String message;
    private final Intent intent;
    final GCTabActivity activity;

    TabNotificationRunnable(GCTabActivity activity, int code, String message, Intent intent) {
        this.activity = activity;
        this.code = code;
        this.message = message;
        this.intent = intent;
    }

    @Override
    public void run() {
            switch (code) {
                case 26:
                    GCTabActivity.selectedTab = 2;
                    // 继续走下面的提示
                case 13:
                case 14:
                case 20:
                case 21:
                    LogUtil.debugD(GCTabActivity.TAG, "===============13/14/20/21=======>>>>>>>>>>");
                    activity.startSimpleAlert(activity.getApplication(), message, "");
                    break;
                default:
                    if (EasyUtils.isAppRunningForeground(activity) && intent == null) {
                        LogUtil.debugD(GCTabActivity.TAG, "===============default intent == null=======>>>>>>>>>>");
                        activity.startSimpleAlert(activity.getApplication(), message, "");
                    } else {
                        LogUtil.debugD(GCTabActivity.TAG, "===============default intent != null=======>>>>>>>>>>");
                        activity.startAlertDialog(activity.getApplication(), message, intent, "", code);
                    }
                    break;
            }

    }
}
