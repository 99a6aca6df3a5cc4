/*
 * Loads one notice's detail into the detail screen's detailBean and, on status 1, has the screen
 * show the sender. It shows the progress dialog when the request starts and removes it on finish.
 * Leading byte-order marks are stripped, and each of three list fields sent as an empty string is
 * rewritten to JSON null before parsing.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.TongzhiDetailBean;

class ClubTongzhiDetailResponseHandler extends AsyncHttpResponseHandler {
	final ClubTongzhiDetail detail;

    ClubTongzhiDetailResponseHandler(ClubTongzhiDetail a) {
        detail = a;
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		detail.showProgressDialog();
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		detail.removeProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);

		if (content == null) {
			detail.showToast(MessageStrings.dataError);
		} else {
			if (content != null && content.startsWith("\ufeff"))
				while (content.startsWith("\ufeff"))
					content = content.substring(1);

			// Empty-string list fields become null, with or without a space after the colon.
			if (content.contains("\"leave_list\"")) {
				// Unlike the list handlers, only whitespace after the colon is allowed, so
				// "leave_list" with a space before the colon is left unchanged.
				content = content.replaceAll("\"leave_list\":\\s*\"\"", "\"leave_list\":null");
			}
			if (content.contains("\"has_read_list\"")) {
				content = content.replaceAll("\"has_read_list\":\\s*\"\"", "\"has_read_list\":null");
			}
			if (content.contains("\"no_read_list\"")) {
				content = content.replaceAll("\"no_read_list\":\\s*\"\"", "\"no_read_list\":null");
			}

			// detailBean is stored even when the status is not 1, so the screen keeps whatever
			// this reply parsed to.
			detail.detailBean = JsonUtils.getData(content, TongzhiDetailBean.class);
			if (detail.detailBean != null && detail.detailBean.getStatus() == 1) {
				// 绑定发送者的信息
				detail.bindSender();
			} else {
				// A parse failure and any status other than 1 both end in this same message.
				detail.showToast("参数不足");
			}
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		detail.showToast(MessageStrings.networkError);
	}
}
