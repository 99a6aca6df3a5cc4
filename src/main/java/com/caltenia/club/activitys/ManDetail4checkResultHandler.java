package com.caltenia.club.activitys;

import android.app.Activity;
import android.content.Intent;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

/**
 * Result of approving or rejecting one applicant; on success the list position goes back to
 * CheckManActivity, which removes that row.
 */
class ManDetail4checkResultHandler extends AsyncHttpResponseHandler {
	final ManDetail4checkActivity activity;

	ManDetail4checkResultHandler(ManDetail4checkActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		activity.removeProgressDialog();
	}

	@Override
	public void onStart() {
		activity.showProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);
		// A null body shows no message, and the page stays open.
		if (content == null) {
			return;
		}
		while (content.startsWith("\uFEFF")) {
			content = content.substring(1);
		}
		// Any status not listed shows nothing and keeps the page open.
		switch (JsonUtils.getStatus(content)) {
		case -2:
			activity.showToast("无审核权限");
			break;
		case -1:
			activity.showToast("参数不足");
			break;
		case 0:
			activity.showToast("无数据");
			break;
		case 1:
			activity.showToast("审核成功");
			Intent intent = new Intent();
			intent.putExtra("position", activity.position);
			activity.setResult(Activity.RESULT_OK, intent);
			// Only status 1 finishes the page.
			activity.finish();
			break;
		}
	}
}
