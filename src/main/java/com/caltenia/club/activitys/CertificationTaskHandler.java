/*
 * Handles the reply to the certification request from CertificationActivity, with a progress
 * dialog spanning the request. A network failure or a null body shows a toast. Any other body has
 * leading byte-order marks removed, is parsed as MyTaskBean and is handed to handleSubmitResult,
 * which does all status checks.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.MyTaskBean;

class CertificationTaskHandler extends AsyncHttpResponseHandler {

	final CertificationActivity activity;

	CertificationTaskHandler(CertificationActivity activity) {
		super();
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
			activity.showToast(MessageStrings.fetchFailed);
		} else {
			if (content != null && content.startsWith("\uFEFF")) {
				while (content.startsWith("\uFEFF")) {
					content = content.substring(1);
				}

			}
			// The bean is passed on even if parsing yields null, so handleSubmitResult has to
			// handle a null bean.
			MyTaskBean myTaskBean = JsonUtils.getData(content, MyTaskBean.class);
			activity.handleSubmitResult(myTaskBean);

		}

	}

}
