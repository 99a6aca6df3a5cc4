/*
 * Fetches the user's permissions for the club. The parsed MyPowerBean is stored on the activity,
 * and updateActionMenu then rebuilds the menu from it. No progress dialog is shown for this
 * request.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.MyPowerBean;

class MyPowerResponseHandler extends AsyncHttpResponseHandler {
	final ClubHasjoinActivity activity;

	MyPowerResponseHandler(ClubHasjoinActivity instance) {
		super();
		activity = instance;
	}
	@Override
	public void onFailure(Throwable error, String content) {
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);
		// A null body leaves myPower and the menu as they were.
		if (content != null) {
			while (content != null && content.startsWith("\uFEFF")) {
				content = content.substring(1);
			}
			// Overwrites any earlier permissions with this reply's result, whatever getData
			// returns, before updateActionMenu reads it.
			activity.myPower = JsonUtils.getData(content, MyPowerBean.class);
			activity.updateActionMenu();
		}
	}
}
