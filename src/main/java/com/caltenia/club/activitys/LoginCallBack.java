/*
 * Completes a chat login started from UserZiliaoActivity. Both callbacks return at once when
 * loginInProgress is false, and DialogCancelListener clears that flag on cancel. On error, the
 * dialog and toast work goes to the UI thread through LoginErrorRunnable. On success, the callback
 * stores the chat credentials, loads groups and conversations, saves contacts, updates the
 * nickname and moves on to the next activity.
 */
package com.caltenia.club.activitys;

import android.app.ProgressDialog;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.config.AppConfig;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;

class LoginCallBack implements EMCallBack {

    final UserZiliaoActivity activity;
    private final int groupId;
    private final String nickName;
    private final ProgressDialog progressDialog;


    LoginCallBack(UserZiliaoActivity activity, int groupId, String nickName, ProgressDialog progressDialog) {
        this.activity = activity;
        this.groupId = groupId;
        this.nickName = nickName;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onError(int code, final String message) {

        if (!activity.loginInProgress) {
            return;
        }
        activity.runOnUiThread(new LoginErrorRunnable(this, progressDialog, message));
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onSuccess() {
        if (!activity.loginInProgress) {
            return;
        }
        // 登陆成功，保存用户名密码
        GCApplication.getInstance().setHxId("t" + groupId);
        // The chat id stored just above is "t" followed by the group id, so group 42 gives "t42";
        // the password is a fixed value.
        GCApplication.getInstance().setPassword("clubbaby");
        try {
            // 加载所有本地群和会话
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();
            // 处理好友和群组
            activity.saveContactList2();
        } catch (Exception e) {
            // Any exception while loading groups, conversations or contacts stops here;
            // LoginExceptionRunnable logs out again and the login screen stays open.
            e.printStackTrace();
            // 取好友或者群聊失败，不让进入主页面
            activity.runOnUiThread(new LoginExceptionRunnable(this, progressDialog));
            return;
        }
        // 更新当前用户的nickname
        boolean updateResult = EMChatManager.getInstance().updateCurrentUserNick(
                nickName.trim());
        // A failed nickname update is only logged in debug mode, and the login still completes.
        if (AppConfig.debugMode && !updateResult) {
            LogUtil
                    .debugE("LoginActivity",
                            "update current user nick fail");
        }
        // Dismissing is skipped when the activity is finishing or the dialog is no longer showing.
        if (!activity.isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // 进入主页面
        activity.showToast(MessageStrings.loginSuccess);
        SharedPreferencesUtil.saveBoolean(activity, "isLoginSuccess", true);
        activity.app.startAppropriateActivity(activity);
        activity.finish();
    }
}
