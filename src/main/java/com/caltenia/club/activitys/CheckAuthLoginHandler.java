/*
 * Handles the user information request sent after a successful check in CheckAuthSubmitHandler. It
 * parses the body with org.json and shows a specific toast for statuses -4 to -1. On status 1 it
 * parses the info field into a UserBean, stores it on the activity and through app.saveUser, sets
 * the isLoginSuccess preference and opens RegisterXinxiActivity with from_register true. The
 * activity finishes on status 1 even when the UserBean is null.
 */
package com.caltenia.club.activitys;

import android.content.Intent;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.model.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

 class CheckAuthLoginHandler extends AsyncHttpResponseHandler {

	final CheckAuthActivity activity;
	
	CheckAuthLoginHandler(CheckAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Failure only logs: no toast is shown, and the progress dialog is left to onFinish.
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
	public void onSuccess(int arg0, String content) {
		LogUtil.debugD("onSuccess = " + content);
		if (content == null) {return;};
		// strip leading byte order marks
		while (content.startsWith("\uFEFF")) {
			content = content.substring(1);
		}
		try {
			// A malformed body or a missing status or info key throws JSONException, which is
			// printed and otherwise ignored.
			JSONObject jsonObject = new JSONObject(content);
			int statusCode = jsonObject.getInt("status");
			switch (statusCode) {
			case -4:
				activity.showToast(MessageStrings.wrongCredentials);
				break;
			case -3:
				activity.showToast(MessageStrings.userNotExist);
				break;
			case -2:
				activity.showToast(MessageStrings.passwordEmpty);
				break;
			case -1:
				activity.showToast("电话号码为空");
				break;
			case 1:
				String userStr = jsonObject.getString("info");
				LogUtil.debugD("Gson = goto paseJson");
				UserBean userBean = JsonUtils.getData(userStr, UserBean.class);
				if(userBean != null){
					activity.user = userBean;
					activity.app.saveUser(userBean);
					SharedPreferencesUtil.saveBoolean(activity, "isLoginSuccess", true);

					Intent intent = new Intent(activity, RegisterXinxiActivity.class);
					intent.putExtra("from_register", true);
					activity.startActivity(intent);

				}
				activity.finish();
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
