/*
 * Receives the chat SDK login result for the login activity and finishes the login on success.
 * Both result callbacks act only while activity.loggingIn is true, so a login the user cancelled
 * through the progress dialog is ignored. Errors go to ChatLoginErrorRunnable and a load failure
 * goes to ChatLoadFailRunnable, both posted to the UI thread.
 */
package com.caltenia.club.activitys;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;

class ChatLoginCallBack implements EMCallBack {
    final LoginActivity activity;
    private final String nickname;
    private final int loginId;


    ChatLoginCallBack(LoginActivity activity, int loginId, String nickname) {
        this.activity = activity;
        this.loginId = loginId;
        this.nickname = nickname;
    }

    /**
     * The error code i is ignored; only the message text s reaches the toast.
     */
    public void onError(int i, String s) {
        if (activity.loggingIn) {
            activity.runOnUiThread(new ChatLoginErrorRunnable(this, s));
        }
    }


    public void onProgress(int i, String s) {

    }

    public void onSuccess() {
        if (activity.loggingIn) {
            // ** 第一次登录或者之前logout后再登录，加载所有本地群和回话
            GCApplication.getInstance().setHxId("t" + loginId);
            GCApplication.getInstance().setPassword("CHAT_PASSWORD");
            MeActivity.lastResumeTime = 0;
            // Any exception while loading groups, conversations or contacts aborts the login and
            // hands off to ChatLoadFailRunnable instead of opening the next screen.
            try {
                EMGroupManager.getInstance().loadAllGroups();
                EMChatManager.getInstance().loadAllConversations();
                activity.initContacts();
            } catch (Exception e) {
                e.printStackTrace();
                activity.runOnUiThread(new ChatLoadFailRunnable(this));
                return;
            }
            // 更新当前用户的nickname
            boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(nickname.trim());
            // A failed nickname update is only logged and does not stop the login.
            if (!updatenick) {
                LogUtil.debugE("LoginActivity", "update current user nick fail");
            }
            activity.removeProgressDialog();
            // The isLoginSuccess flag is saved just before the next screen opens and this activity
            // finishes.
            SharedPreferencesUtil.saveBoolean(activity, "isLoginSuccess", true);
            activity.app.startAppropriateActivity(activity);
            activity.finish();
        }
    }

}
