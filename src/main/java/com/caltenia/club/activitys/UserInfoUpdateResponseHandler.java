/*
 * Handles the reply to a profile update from UserZiliaoActivity and wraps the request in the
 * activity's progress dialog. On status 1 it stores the returned image URL on editedUser, saves
 * that user through the app, sets a refresh flag in shared preferences and returns RESULT_OK. It
 * then starts the chat login after registration, or closes the screen otherwise. Status 0 closes
 * the screen when pendingFlag is set and shows a toast otherwise.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;

class UserInfoUpdateResponseHandler extends AsyncHttpResponseHandler {
	final UserZiliaoActivity activity;

	UserInfoUpdateResponseHandler(UserZiliaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Failures are only logged: no toast appears, and the screen stays open after onFinish
		// removes the dialog.
		LogUtil.debugD("onFailure ==>" + error.getMessage());
	}

	@Override
	public void onFinish() {
		activity.removeProgressDialog();
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		activity.showProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);
		if (content != null) {
			String json = content;
			if (json != null && json.startsWith("\ufeff")) {
				while (json.startsWith("\ufeff")) {
					json = json.substring(1);
				}
			}
			try {
				int status = JsonUtils.getStatus(json);
				switch (status) {
				case 1:
					String imgUrl = JsonUtils.getKey(json, "img");
					activity.editedUser.setImg(imgUrl);
					activity.app.saveUser(activity.editedUser);
					SharedPreferencesUtil.saveBoolean(activity, "isRefreshTouxiang", true);
					activity.setResult(Activity.RESULT_OK);
					// After registration, the chat login uses the id and name from user rather
					// than editedUser, and this handler does not call finish().
					if (activity.fromRegister) {
						activity.loginChat(activity.user.getUser_id(), activity.user.getUser_name() + "");
					}
					else {
						activity.finish();
					}
					break;
				case 0:
					if (activity.pendingFlag) {
						activity.finish();
					}
					else {
						activity.showToast("修改失败或未修改");
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
