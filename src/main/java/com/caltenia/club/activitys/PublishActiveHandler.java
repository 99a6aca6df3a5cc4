/*
 * Handles the reply to publishing a notice from the publish screen. The progress dialog spans the
 * request, and a null reply shows the fetch-failed toast. Otherwise the status read by JsonUtils
 * picks a toast. Only status 1 sets RESULT_OK and finishes the screen; every other outcome leaves
 * it open.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

/**
 * 
 * 描述：通知发布网络请求
 */
class PublishActiveHandler extends AsyncHttpResponseHandler {

	final ActiveFabuTongzhiActivity activity;

	PublishActiveHandler(ActiveFabuTongzhiActivity activity) {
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
	public void onSuccess(int statusCode, String response) {
		LogUtil.debugD("onSuccess = " + response);
		if (response == null)
			activity.showToast(MessageStrings.fetchFailed);
		else {
			if (response != null && response.startsWith("\ufeff")) {
				while (response.startsWith("\ufeff"))
					response = response.substring(1);
			}
			// Any status other than 0, 1, -1 or -2 shows no toast and keeps the screen open.
			int res = JsonUtils.getStatus(response);
			switch (res) {
			case 0:
				activity.showToast("发布失败");
				break;
			case 1:
				activity.showToast("发布成功");
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				break;
			case -1:
				activity.showToast("参数不足");
				break;
			case -2:
				activity.showToast("无权限发布");
				break;
			default:
				break;
			}
		}
	}
}
