/*
 * Handles the reply to a registration submission. The progress dialog brackets the request and a
 * network failure shows a toast. onSuccess turns the reply's status into a toast and closes the
 * screen on success or when the user is already registered.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;

class FillRegistrationResponseHandler extends AsyncHttpResponseHandler {

	final FillRegistrationInfoActivity activity;

	FillRegistrationResponseHandler(FillRegistrationInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("onFinish");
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

		// A null body gets the response-data error toast and no status check.
		if (content == null) {
			activity.showToast(MessageStrings.responseDataError);
		} else {
			if (content != null) {
				// Leading U+FEFF marks are removed first, so JsonUtils.getStatus sees the JSON
				// text itself.
				if (content.startsWith("\uFEFF")) {
					while (content.startsWith("\uFEFF")) {
						content = content.substring(1);
					}
				}
			}
			int status = JsonUtils.getStatus(content);
			switch (status) {
				case -1:
					activity.showToast("参数不全");
					break;
				case 0:
					activity.showToast("报名失败");
					break;
				case 1:
					activity.showToast("报名成功");
					// On success the RefreshActive preference is set to true before the screen
					// finishes with RESULT_OK.
					SharedPreferencesUtil.saveBoolean(activity, "RefreshActive", true);
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
					break;
				case -2:
					// Already registered (-2) also finishes the screen, but without setting a
					// result.
					activity.showToast("已经报名");
					activity.finish();
					break;
				default:
					break;
			}
		}
	}

}
