/*
 * Handles the HTTP reply for MyTaskActivity's task data in one of two modes fixed at construction.
 * Mode 0 replaces the activity's whole task bean and redraws the task views. Any other mode treats
 * the reply as a sign result and merges only its status. A progress dialog is shown on start and
 * removed on finish, and failures show a network-error toast.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.MyTaskBean;

class MyTaskLoadHandler extends AsyncHttpResponseHandler {
	final MyTaskActivity activity;
	/**
	 * 0 means a full task load; any other value means a sign reply.
	 */
	private int mode = 0;

	public MyTaskLoadHandler(MyTaskActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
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
				// Strips every leading byte-order mark, not just one, so the JSON parser gets text
				// that starts with the payload itself.
				while (content.startsWith("\uFEFF")) {
					content = content.substring(1);
				}
			}
			MyTaskBean bean = JsonUtils.getData(content, MyTaskBean.class);
			if (this.mode == 0) {
				activity.taskBean = bean;
				activity.updateTaskViews();
			} else {
				// The sign reply holds only its status, so the loaded task state is kept; the flag is
				// forced to 1 locally, whatever the server returned for it.
				activity.taskBean.status = bean.status;
				activity.taskBean.is_sign = 1;
				activity.handleSignResult();
			}
		}
	}
}
