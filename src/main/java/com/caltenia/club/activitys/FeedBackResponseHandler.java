/*
 * Handles the feedback submission: the progress dialog brackets the request and a failure shows a
 * failure toast. onSuccess reads the status with JsonUtils.getStatus to pick the toast.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.AppConfig;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

class FeedBackResponseHandler extends AsyncHttpResponseHandler {

	final FeedBackActivity activity;

	FeedBackResponseHandler(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		// The stack trace is printed only when AppConfig.debugMode is on.
		if (AppConfig.debugMode) {
			error.printStackTrace();
		}
		activity.showToast("反馈失败！");
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.removeProgressDialog();
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showProgressDialog();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		int status = JsonUtils.getStatus(content);
		LogUtil.debugD("意见反馈=====>>>>>>" + content);
		// Status 1 finishes the screen with RESULT_OK; -1 and 0 show a toast and keep the screen
		// open; any other value is ignored.
		switch (status) {
			case -1:
				activity.showToast("参数不足！");
				break;
			case 0:
				activity.showToast("反馈失败！");
				break;
			case 1:
				activity.showToast("反馈成功！");
				activity.setResult(android.app.Activity.RESULT_OK);
				activity.finish();
				break;
			default:
				break;
		}
	}

}
