package com.caltenia.club.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.caltenia.club.config.UnreadKeys;
import com.caltenia.club.im.lib.model.HXNotifier;
import com.caltenia.club.im.utils.TongzhiTypeUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.lib.util.StringUtils;

class TabMessageReceiver extends BroadcastReceiver {
    final GCTabActivity activity;

    TabMessageReceiver(GCTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debugD("==================>>>>>>>>>>>>>>>>>>>>>>>>>>" + GCTabActivity.TAG);
        String action = intent.getAction();
        if (action.equals("action.im.for.new.MESSAGE")) // 收到新消息,刷新UI
        {
            String id = intent.getStringExtra("message_id");
            if (!StringUtils.isEmpty2(id)) {
                EMMessage message = EMChatManager.getInstance().getMessage(id);
                if (message == null) {
                    LogUtil.debugD("=========================message == null=======================================");
                } else {
                HXNotifier.HXNotificationInfoProvider tongzhiNotifyProvider = new TongzhiNotifyInfoProvider(this);
                int attributeType = TongzhiTypeUtils.getAttributeType(message);
                switch (attributeType) {
                    case 25:
                        if (activity.currentUser != null
                                && activity.currentUser.getUser_id() > 0) {
                            int unReadSysCount = SharedPreferencesUtil.getInt(activity,
                                    UnreadKeys.unReadSysCountKey
                                            + activity.currentUser.getUser_id(), 0);
                            SharedPreferencesUtil.saveInt(activity,
                                    UnreadKeys.unReadSysCountKey
                                            + activity.currentUser.getUser_id(), unReadSysCount + 1);
                        }
                        break;
                    case 6:
                    case 7:
                        if (activity.currentUser != null
                                && activity.currentUser.getUser_id() > 0) {
                            int unReadCommentCount = SharedPreferencesUtil.getInt(activity,
                                    UnreadKeys.unReadCommentCountKey
                                            + activity.currentUser.getUser_id(), 0);
                            SharedPreferencesUtil.saveInt(activity,
                                    UnreadKeys.unReadCommentCountKey
                                            + activity.currentUser.getUser_id(), unReadCommentCount + 1);
                        }
                        break;
                }
                // 直接显示通知
                activity.showNotification(activity, attributeType,
                        tongzhiNotifyProvider.getDisplayedText(message),
                        tongzhiNotifyProvider.getLaunchIntent(message));
                }
            }
            // 刷新页面
            activity.refreshUi();
        } else if (action.equals("action.im.for.offline.MESSAGE")) {
            // 接受离线消息
            String id = intent.getStringExtra("message_id");
            if (!StringUtils.isEmpty2(id)) {
                EMMessage message = EMChatManager.getInstance().getMessage(id);
                if (message == null) {
                    LogUtil.debugD("=========================message == null=======================================");
                } else {
                    int attributeType = TongzhiTypeUtils.getAttributeType(message);
                    switch (attributeType) {
                        case 25:
                            if (activity.currentUser != null
                                    && activity.currentUser.getUser_id() > 0) {
                                int unReadSysCount = SharedPreferencesUtil.getInt(activity,
                                        UnreadKeys.unReadSysCountKey
                                                + activity.currentUser.getUser_id(), 0);
                                SharedPreferencesUtil.saveInt(activity,
                                        UnreadKeys.unReadSysCountKey
                                                + activity.currentUser.getUser_id(), unReadSysCount + 1);
                            }
                            break;
                        case 6:
                        case 7:
                            if (activity.currentUser != null
                                    && activity.currentUser.getUser_id() > 0) {
                                int unReadCommentCount = SharedPreferencesUtil.getInt(activity,
                                        UnreadKeys.unReadCommentCountKey
                                                + activity.currentUser.getUser_id(), 0);
                                SharedPreferencesUtil.saveInt(activity,
                                        UnreadKeys.unReadCommentCountKey
                                                + activity.currentUser.getUser_id(), unReadCommentCount + 1);
                            }
                            break;
                    }
                }
            }
            // 刷新页面
            activity.refreshUi();
        } else if(action.equals("action.login.for.diff.DEVICE"))
        {
            // 显示不同设备登录对话框
            SharedPreferencesUtil.saveBoolean(activity, "confict", false);
            activity.showConflictDialog();
        } else if(action.equals("action.login.for.update.HBTime"))
        {
            // 红包活动有变更
            activity.updateHongbaoCountdown();
        }else {
            // 刷新页面
            activity.refreshUi();
        }
    }
}
