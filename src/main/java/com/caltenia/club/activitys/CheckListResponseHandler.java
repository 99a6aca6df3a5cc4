/*
 * Handles the member check list response for CheckManActivity. onStart shows a progress dialog,
 * and onFinish removes it and stops the pull-to-refresh spinner. onSuccess parses the body into a
 * CheckBean and acts on its status. On status 1 the activity's items are replaced with the
 * returned list, the adapter is notified, and the result is set to RESULT_OK. Statuses 0, -1 and
 * -2 show a toast instead.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.CheckBean;
import com.caltenia.club.model.CheckBean.CheckItemBean;

import java.util.ArrayList;

class CheckListResponseHandler extends AsyncHttpResponseHandler {
	final CheckManActivity activity;

	CheckListResponseHandler(CheckManActivity instance) {
		super();
		activity = instance;
	}
	@Override
	public void onFailure(Throwable error, String content) {
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		activity.removeProgressDialog();
		activity.refreshLayout.setRefreshing(false);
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
			// Strips every leading U+FEFF byte order mark so the parser starts at the JSON text.
			while (content != null && content.startsWith("\uFEFF")) {
				content = content.substring(1);
			}
			// A null bean from an unparseable body leaves the list untouched and shows no toast.
			CheckBean checkBean = JsonUtils.getData(content, CheckBean.class);
			if (checkBean != null) {
				switch (checkBean.getStatus()) {
				case 1:
					// 加载数据
					activity.items.clear();
					ArrayList<CheckItemBean> checkList = checkBean.getList();
					activity.items.addAll(checkList);
					activity.listAdapter.notifyDataSetChanged();
					activity.setResult(Activity.RESULT_OK);
					break;
				case 0:
					// 无数据
					activity.showToast("无数据");
					break;
				case -1:
					// 参数不足
					activity.showToast("参数不足");
					break;
				case -2:
					activity.showToast("无待审核数据");
					break;
				default:
					break;
				}
			}
		}
	}
}
