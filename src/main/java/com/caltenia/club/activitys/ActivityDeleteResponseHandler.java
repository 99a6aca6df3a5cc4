/*
 * Handles the server reply to a delete request started from ActiveDetail2Activity. A progress
 * dialog shows from onStart until onFinish. onSuccess strips leading byte-order marks, parses a
 * JSON object and branches on its integer status. On status 1 it returns RESULT_OK to the caller
 * and closes the screen, while 0, -1 and -2 only show a toast.
 */
package com.caltenia.club.activitys;

import android.app.Activity;
import android.content.Intent;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.config.MessageStrings;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityDeleteResponseHandler extends AsyncHttpResponseHandler {
	final ActiveDetail2Activity activity;

	ActivityDeleteResponseHandler(ActiveDetail2Activity activity) {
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
		if (content == null) {
			activity.showToast(MessageStrings.responseDataError);
		} else {
			String json = content;
			// Leading U+FEFF byte-order marks are removed one per loop pass, so that JSONObject
			// sees the opening brace first; two marks take two passes.
			if (json != null && json.startsWith("\ufeff")) {
				while (json.startsWith("\ufeff")) {
					json = json.substring(1);
				}
			}
			try {
				JSONObject obj = new JSONObject(json);
				int status = obj.getInt("status");

				// Any status other than 1, 0, -1 or -2 falls to the empty default, and the user
				// gets no feedback.
				switch (status) {
				case 1:
					activity.showToast("删除成功");
					Intent intent = new Intent();
					// The caller gets activity.itemCount under the position key and a true delete
					// flag before finish() returns to it.
					intent.putExtra("position", activity.itemCount);
					intent.putExtra("delete", true);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
					break;
				case 0:
					activity.showToast("删除失败");
					break;
				case -1:
					activity.showToast("活动id为空");
					break;
				case -2:
					activity.showToast("无删除活动权限");
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showToast(MessageStrings.networkError);
			}
		}
	}
}
