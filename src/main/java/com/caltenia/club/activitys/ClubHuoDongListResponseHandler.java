/*
 * Handles the reply for one page of ClubHuoDongActivity's active list, showing a progress dialog
 * from onStart to onFinish. A parsed reply with status 1 replaces the list on the first page or
 * extends it on later pages, then refreshes activeAdapter. Any other outcome steps pageNum back on
 * later pages or shows an empty-list toast on the first page, and turns load-more off.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ActiveListBean;

class ClubHuoDongListResponseHandler extends AsyncHttpResponseHandler {
	final ClubHuoDongActivity activity;

	ClubHuoDongListResponseHandler(ClubHuoDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		// On failure, pageNum steps back by one above page 1, a network error toast is shown, and
		// the list is kept.
		if (activity.pageNum > 1) {
			activity.pageNum--;
		}
		activity.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		activity.refreshLayout.setLoading(false);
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
			if (content != null && content.startsWith("\uFEFF")) {
				while (content.startsWith("\uFEFF")) {
					content = content.substring(1);
				}
			}
			final ActiveListBean obj = JsonUtils.getData(content,
					ActiveListBean.class);
			if (obj != null) {
				if (obj.getStatus() == 1) {
					activity.activeCache = obj.getList();
					// A pageNum of 1 or less means a fresh load, so the old entries are dropped
					// before the new page is added.
					if (activity.pageNum <= 1) {
						activity.activeList.clear();
					}
					activity.activeList.addAll(activity.activeCache);
					activity.activeCache.clear();
					activity.activeAdapter.notifyDataSetChanged();
					// Fewer than 5 actives in total, for example 3 after the first page, turn
					// load-more off.
					if (activity.activeList.size() < 5) {
						activity.refreshLayout.setLoadMoreEnable(false);
					}
				} else {
					if (activity.pageNum > 1) {
						activity.pageNum--;
					} else {
						activity.showToast("亲，没有活动哦！");
					}
					activity.refreshLayout.setLoadMoreEnable(false);
				}
			} else {
				if (activity.pageNum > 1) {
					activity.pageNum--;
				} else {
					activity.showToast("亲，没有活动哦！");
				}
				activity.refreshLayout.setLoadMoreEnable(false);
			}
		}
	}
}
