/*
 * Handles the reply for one page of the activity list and writes straight into
 * ClubHuoDongForNoDataActivity's pageNumber, pendingList, activeList, adapter and refreshLayout.
 * onStart shows the progress dialog, and onFinish clears both loading indicators and removes the
 * dialog. A status-1 page replaces the list on page 1 and is appended on later pages; any other
 * result steps the page counter back and turns load-more off. Because failures undo the step, the
 * caller is expected to raise pageNumber before it requests a later page.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ActiveListBean;

/**
 * 活动历史列表
 * 
 */
 class ActiveListCallback extends AsyncHttpResponseHandler {
	
	final ClubHuoDongForNoDataActivity activity;
	
	ActiveListCallback(ClubHuoDongForNoDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		LogUtil.debugD("onFailure ==>" + arg0.getMessage());
		// Undoes the page advance so the next load-more asks for the same page again; page 1 is
		// never lowered.
		if (activity.pageNumber > 1) {
			activity.pageNumber--;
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
	public void onSuccess(int arg0, String arg1) {
		LogUtil.debugD("onSuccess = " + arg1);
		if (null != arg1) {
			// 去掉开头的 BOM
			if (null != arg1 && arg1.startsWith("\ufeff")) {
				// Removes every leading U+FEFF, not just one, so the JSON text starts at its first
				// real character.
				while (arg1.startsWith("\ufeff")) {
					arg1 = arg1.substring(1);
				}
			}
			ActiveListBean bean = JsonUtils.getData(arg1, ActiveListBean.class);
			if (null != bean) {
				switch (bean.getStatus()) {
					case 1:
						// 查询到数据
						activity.pendingList = bean.getList();
						// A pageNumber of 1 or less means a fresh load, so the old rows are
						// dropped before the new ones are added.
						if (activity.pageNumber <= 1) {
							activity.activeList.clear();
						}
						activity.activeList.addAll(activity.pendingList);
						// pendingList only stages the page; it is emptied once its items have been
						// copied into activeList.
						activity.pendingList.clear();
						activity.adapter.notifyDataSetChanged();
						// The check is on the total, so a first page of 3 items turns load-more
						// off.
						if (activity.activeList.size() < 5) {
							activity.refreshLayout.setLoadMoreEnable(false);
						}
						break;
					default:
						// 没有查询到数据
						if (activity.pageNumber > 1) {
							// An empty later page steps the counter back without a toast; only an
							// empty first page tells the user.
							activity.pageNumber--;
						} else {
							activity.showToast("亲，没有活动哦！");
						}
						activity.refreshLayout.setLoadMoreEnable(false);
						break;
				}
			} else {
				// A body that does not parse into a bean gives null and is treated the same as an
				// empty result.
				if (activity.pageNumber > 1) {
					activity.pageNumber--;
				} else {
					activity.showToast("亲，没有活动哦！");
				}
				activity.refreshLayout.setLoadMoreEnable(false);
			}
		}
	}

}
