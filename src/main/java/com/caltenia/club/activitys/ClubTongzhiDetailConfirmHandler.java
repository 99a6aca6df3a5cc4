/*
 * Handles the reply to confirming a notice. A progress dialog shows while the request runs, and
 * network failures become toasts. On a status of 1 it marks the screen's result as OK, stores the
 * given position as the new status and redraws the action buttons; any other status shows a
 * failure toast.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

class ClubTongzhiDetailConfirmHandler extends
		AsyncHttpResponseHandler {
	final ClubTongzhiDetail detail;
	/**
	 * The status value written to the detail screen on success; it is -1 only until the
	 * constructor sets it.
	 */
	private int position = -1;

	public ClubTongzhiDetailConfirmHandler(ClubTongzhiDetail detail, int position) {
		super();
		this.detail = detail;
		this.position = position;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		detail.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		detail.removeProgressDialog();
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		detail.showProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);
		if (content == null) {
			detail.showToast(MessageStrings.dataError);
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
			if (status == 1) {
				detail.showToast("确认成功");
				detail.setResult(Activity.RESULT_OK);
				// The position passed in is used as the notice's new status, and
				// updateActionButtons redraws from it.
				detail.status = position;
				detail.updateActionButtons();
			} else {
				detail.showToast("确认失败");
			}
		}
	}
}
