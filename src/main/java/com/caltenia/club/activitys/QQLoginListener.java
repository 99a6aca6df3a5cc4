/*
 * Forwards the QQ user-info response to the activity handler as message 0, where LoginHandler
 * parses it. Errors and cancellation are dropped without any feedback.
 */
package com.caltenia.club.activitys;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

// 获取QQ用户信息的监听器
class QQLoginListener implements IUiListener {
    final LoginActivity activity;

    QQLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onComplete(Object response) {

        Message m = new Message();
        m.obj = response;
        m.what = 0;
        activity.handler.sendMessage(m);
    }

    public void onError(UiError uiError1) {

    }

    public void onCancel() {
    }
}
