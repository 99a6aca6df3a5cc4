package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ManDetailBean;

/**
 * The member's profile (get_information): on status 1 it is kept as detail and shown.
 */
class ManDetail4checkDetailHandler extends AsyncHttpResponseHandler {
	final ManDetail4checkActivity activity;

	ManDetail4checkDetailHandler(ManDetail4checkActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		activity.showProgressDialog();
	}

	@Override
	public void onFailure(Throwable error, String content) {
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("onFinish");
		activity.removeProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);
		// A null body shows no toast; onFinish still removes the progress dialog.
		if (content != null) {
			while (content.startsWith("\uFEFF")) {
				content = content.substring(1);
			}
			ManDetailBean bean = JsonUtils.getData(content, ManDetailBean.class);
			// detail is replaced only when info is present, so showDetail can rely on getInfo()
			// being non-null.
			if (bean != null && bean.getStatus() == 1 && bean.getInfo() != null) {
				activity.detail = bean;
				activity.showDetail();
			} else {
				activity.showToast(MessageStrings.fetchFailed);
			}
		}
	}
}
