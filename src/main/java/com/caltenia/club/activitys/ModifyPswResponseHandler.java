package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.BaseBean;

/**
 * Passes the parsed result of the password change to the activity.
 */
class ModifyPswResponseHandler extends AsyncHttpResponseHandler {

	final ModifyPswActivity activity;

	ModifyPswResponseHandler(ModifyPswActivity activity) {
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
		activity.removeProgressDialog();
	}

	@Override
	public void onStart() {
		activity.showProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);
		if (content == null) {
			activity.showToast(MessageStrings.fetchFailed);
		} else {
			while (content.startsWith("\uFEFF")) {
				content = content.substring(1);
			}
			BaseBean bean = JsonUtils.getData(content, BaseBean.class);
			if (bean == null) {
				activity.showToast(MessageStrings.dataError);
			} else {
				activity.onChangePasswordResult(bean);
			}
		}
	}
}
