package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.im.adapter.ChatAllHistoryAdapterForMsg;

/**
 * 重新加载会话列表；没有会话时显示提示
 */
class MsgLoadConversationsRunnable implements Runnable {
    final MsgActivity activity;

    MsgLoadConversationsRunnable(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.conversations = activity.loadConversations();
        activity.adapter = new ChatAllHistoryAdapterForMsg(activity, 1, activity.conversations, activity.user);
        activity.msgListView.setAdapter(activity.adapter);
        activity.emptyView.setVisibility(activity.conversations.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
