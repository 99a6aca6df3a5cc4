package com.caltenia.club.activitys;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.caltenia.club.config.UnreadKeys;
import com.caltenia.club.lib.util.SharedPreferencesUtil;

/**
 * 统计"我"页面的未读数：官方小秘的未读私信数、评论和系统通知的未读数
 */
class MeUnreadCountRunnable implements Runnable {
    final MeActivity activity;

    MeUnreadCountRunnable(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.user == null || activity.user.getUser_id() <= 0) {
            activity.fourthCount = 0;
            activity.fifthCount = 0;
            return;
        }
        String userId = activity.user.getUser_id() + "";
        EMConversation conversation = EMChatManager.getInstance().getAllConversations().get("clubBaby");
        activity.fourthCount = conversation != null ? conversation.getUnreadMsgCount() : 0;
        activity.fifthCount = SharedPreferencesUtil.getInt(activity, UnreadKeys.unReadCommentCountKey + userId, 0)
                + SharedPreferencesUtil.getInt(activity, UnreadKeys.unReadSysCountKey + userId, 0);
    }
}
