package com.caltenia.club.activitys;

/**
 * 主界面通知消息页面刷新会话列表
 */
class MsgRedYuanListener implements OnThirdAction {
    final MsgActivity activity;

    MsgRedYuanListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        activity.refreshList();
    }
}
