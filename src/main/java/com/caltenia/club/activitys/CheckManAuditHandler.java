/*
 * Handles the response to a review request for one list item. Progress dialogs and toasts go
 * through activity.context. Status 1 removes that item from activity.items and refreshes the
 * adapter; -2, -1 and 0 show their messages. Any other status and a null body do nothing beyond
 * logging.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.CheckBean;

class CheckManAuditHandler extends AsyncHttpResponseHandler {
	final CheckManActivity activity;
	/**
	 * The item is held by reference so remove(item) finds it by equality even if positions in the
	 * list have shifted since the request was sent.
	 */
	private CheckBean.CheckItemBean item;

	public CheckManAuditHandler(CheckManActivity activity, CheckBean.CheckItemBean item) {
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.context.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		activity.context.removeProgressDialog();
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		activity.context.showProgressDialog();
	}

	@Override
	public void onSuccess(int arg0, String content) {
		LogUtil.debugD("onSuccess = " + content);
		if (content == null) {
			return;
		}
		// strip leading byte order marks
		while (content.startsWith("\uFEFF")) {
			content = content.substring(1);
		}

		switch (JsonUtils.getStatus(content)) {
		case -2:
			activity.context.showToast("无审核权限");
			break;

		case -1:
			activity.context.showToast("参数不足");
			break;

		case 0:
			activity.context.showToast("无数据");
			break;

		case 1:
			activity.context.showToast("审核成功");
			activity.items.remove(item);
			activity.listAdapter.notifyDataSetChanged();
			break;
		}
	}

}
