package com.caltenia.club.activitys;

import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMChatManager;

/**
 * Dispatches two SystemActivity actions by message code. Code 1076 starts the chat logout with a
 * LogoutCallBack that reaches the activity through this handler. Code 1077 clears the image
 * loader's disk and memory caches, removes the progress dialog and confirms with a toast, and
 * other codes are ignored.
 */
class SystemHandler extends Handler {

    final SystemActivity activity;

    SystemHandler(SystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1076:
                EMChatManager.getInstance().logout(new LogoutCallBack(this));
                break;
            case 1077:
                activity.getImageLoader().clearDiskCache();
                activity.getImageLoader().clearMemoryCache();
                activity.removeProgressDialog();
                activity.showToast("清理缓存成功！");
                break;
            default:
        }
    }
}
