/*
 * Handles paged notification responses, sharing pageNo, notifyList and the RefreshLayout with the
 * owning fragment. Page 1 replaces notifyList and later pages append to it; empty or failed pages
 * decrement pageNo and turn load-more off. onFinish clears both the loading and refreshing states
 * and removes the progress dialog, and each non-null response ends by choosing between the list
 * and the empty view.
 */
package com.caltenia.club.fragments;

import android.view.View;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.MyNotifyPinglunBean;

class MyNotifyResponseHandler extends AsyncHttpResponseHandler {

	final MyNotifyPinglun owner;

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		this.owner.activity.showToast(MessageStrings.networkError);
		// A failed request steps pageNo back by one but never below 1.
		if (this.owner.pageNo > 1) {
			this.owner.pageNo--;
		}
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		this.owner.refreshLayout.setLoading(false);
		this.owner.refreshLayout.setRefreshing(false);
		this.owner.activity.removeProgressDialog();
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		this.owner.activity.showProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, String content) {

		LogUtil.debugD("onSuccess = " + content);
		if (content == null) {
			this.owner.activity.showToast(MessageStrings.dataError);
			return;
		} else {
			if (content != null && content.startsWith("\ufeff")) {
				while (content.startsWith("\ufeff")) {
					content = content.substring(1);

				}
			}

			MyNotifyPinglunBean bean = JsonUtils.getData(content,
					MyNotifyPinglunBean.class);
			if (bean != null && bean.getStatus() == 1) {

				// The previous page list is emptied before the reference is replaced by the new
				// page.
				if (this.owner.pendingNotifies != null) {
					this.owner.pendingNotifies.clear();
				}

				this.owner.pendingNotifies = bean.getList();

				if (this.owner.pendingNotifies != null
						&& this.owner.pendingNotifies.size() > 0) {
					if (this.owner.pageNo == 1) {
						this.owner.notifyList.clear();
					}
					this.owner.notifyList.addAll(this.owner.pendingNotifies);
					this.owner.adapter.notifyDataSetChanged();

					// The check counts the whole list: a first page of 3 items disables load-more,
					// while 10 items plus 1 more keeps it enabled.
					if (this.owner.notifyList.size() < 5) {
						this.owner.refreshLayout.setLoadMoreEnable(false);
					}
				} else {// 没有数据
					// An empty first page shows a toast; an empty later page decrements pageNo
					// instead.
					if (this.owner.pageNo == 1) {// 第一个就没有
						this.owner.activity.showToast("没有数据");
					} else {
						this.owner.pageNo--;
					}
					this.owner.refreshLayout.setLoadMoreEnable(false);
					this.owner.refreshLayout.setLoading(false);
				}

			} else {
				// A null bean or a status other than 1 also shows a toast and stops further
				// paging.
				this.owner.activity.showToast("没有数据了");

				this.owner.refreshLayout.setLoadMoreEnable(false);
				this.owner.refreshLayout.setLoading(false);

			}

			if (this.owner.notifyList == null || this.owner.notifyList.size() <= 0) {

				this.owner.emptyView.setVisibility(View.VISIBLE);
				this.owner.listView.setVisibility(View.GONE);

			} else {
				this.owner.listView.setVisibility(View.VISIBLE);
				this.owner.emptyView.setVisibility(View.GONE);

			}

		}

	}

	MyNotifyResponseHandler(MyNotifyPinglun myNotifyPinglun) {
		this.owner = myNotifyPinglun;
	}
}
