/*
 * Handles the reply of the sign-up list request for HuodongBaomingActivity. A progress dialog
 * shows on start, and on finish both the dialog and the pull-to-refresh spinner close, whether the
 * request succeeded or failed. A successful body replaces dataList, updates the header count and
 * redraws the list.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.BaomingMansBean;

/**
 * Loads the sign-up list of the activity and refills the expandable list.
 */
class BaomingListHandler extends AsyncHttpResponseHandler {
	final HuodongBaomingActivity activity;

	BaomingListHandler(HuodongBaomingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("onFinish");
		activity.refreshLayout.setRefreshing(false);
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
		if (content != null) {
			// Leading byte order marks (U+FEFF) are removed so the JSON parser starts at the
			// opening brace.
			while (content.startsWith("\uFEFF")) {
				content = content.substring(1);
			}
			BaomingMansBean bean = JsonUtils.getBaimingListData(content);
			// The list is cleared before the reply is checked, so a bad status or a null list
			// shows an empty list with 报名人数：0; a null body changes nothing.
			activity.dataList.clear();
			if (bean != null && bean.getStatus() == 1 && bean.getList() != null) {
				activity.dataList.addAll(bean.getList());
			}
			activity.headerView.setText("报名人数：" + activity.dataList.size());
			activity.adapter.notifyDataSetChanged();
		}
	}
}
