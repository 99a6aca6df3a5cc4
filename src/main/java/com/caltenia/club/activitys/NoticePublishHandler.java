/*
 * Handles the reply to publishing a notice from the contacts screen. A progress dialog shows while
 * the request runs, and the status code picks the toast. Only status 1 sets RESULT_OK and closes
 * the screen. Statuses -2, -1 and 0 leave it open, and any other status shows nothing.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

/**
 * 发布通知的回调
 */
class NoticePublishHandler extends
		AsyncHttpResponseHandler {
	final ContactsActivity activity;

	NoticePublishHandler(ContactsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		// A network failure leaves the contacts screen open.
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
			activity.showToast(MessageStrings.fetchFailed);
		} else {// 数据加载成功
			if (content != null) {
				// 先把BOM 给去掉
				if (content.startsWith("\ufeff")) {
					String markString = "\ufeff";
					while (content.startsWith(markString)) {
						content = content.substring(markString.length());
					}
				}
			}
			int status = JsonUtils.getStatus(content);
			switch (status) {
			case -2:// 无权限发布
				activity.showToast("无权限发布");
				
				break;
			case -1:// 参数不足
				activity.showToast("参数不足");

				break;
			case 0:// 操作失败
				activity.showToast("发布失败");
				
				break;
			case 1:
				activity.showToast("发布成功");
				// The result is set before finish so the caller receives RESULT_OK.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();

				break;
			}
		}
	}

}
