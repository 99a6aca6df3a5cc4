package com.caltenia.club.activitys;

/**
 * 主界面通知"我"页面刷新未读数
 */
class MeActivityListener implements OnFourthAction {
    final MeActivity activity;

    MeActivityListener(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        activity.refreshUnreadCount();
    }
}
