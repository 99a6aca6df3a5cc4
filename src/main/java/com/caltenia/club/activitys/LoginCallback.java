/*
 * Completes a chat login started from the registration info screen, and both callbacks act only
 * while the activity's loggingIn flag is set. On error, a toast runnable is posted to the UI
 * thread. On success, it records the chat id, loads groups and conversations, saves default
 * contacts and updates the nickname. It then dismisses the dialog, records the login in
 * preferences and closes the screen.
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

/**
 * 登录回调
 */
class LoginCallback implements EMCallBack
{ 

	final RegisterXinxiActivity activity;

	private final ProgressDialog progressDialog;
	private final int userId;
	private final String nickName;
	
	LoginCallback(RegisterXinxiActivity registerxinxiactivity, int userId, String nick, ProgressDialog pd)
	{
		activity = registerxinxiactivity;
		this.userId=userId;
		this.nickName=nick;
		this.progressDialog=pd;
	}

	public void onError(int i, String s)
	{
		if (activity.loggingIn)
		{
			// Posting through runOnUiThread keeps the dialog and toast work on the UI thread,
			// whatever thread the callback arrives on.
			activity.runOnUiThread(new ErrorToastRunnable(this, progressDialog, s));
		}
	}

	public void onProgress(int i, String s)
	{
	}

	public void onSuccess()
	{
		if (activity.loggingIn)
		{
			// The chat id is "t" followed by the user id; for example, user 42 becomes "t42".
			GCApplication.getInstance().setHxId(new StringBuilder("t").append(userId).toString());
			GCApplication.getInstance().setPassword("clubbaby");
			try
			{
				// If loading groups or conversations, or saving contacts, throws, a logout
				// runnable is posted and the method returns. In that case no success toast,
				// preference or finish happens.
				EMGroupManager.getInstance().loadAllGroups();
				EMChatManager.getInstance().loadAllConversations();				
				activity.saveDefaultContacts();
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
				activity.runOnUiThread(new LogoutRunnable(this, progressDialog));
				return;
			}
			boolean flag = EMChatManager.getInstance().updateCurrentUserNick(nickName.trim());
			if (AppConfig.debugMode && !flag)
			{
				LogUtil.debugE("LoginActivity", "update current user nick fail");
			}
			// The dialog is dismissed only while the activity is not finishing and the dialog is
			// still showing.
			if (!activity.isFinishing() && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
			activity.showToast(MessageStrings.loginSuccess);
			SharedPreferencesUtil.saveBoolean(activity, "isLoginSuccess", true);
			activity.activityStackUtil.removeActivity(activity);
			activity.finish();
		}
	}
}
