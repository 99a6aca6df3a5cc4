/*
 * Handles the collection list request: onSuccess parses an ActiveListBean, fills activeList and
 * switches between the list and emptyView, onFailure toasts a network error, and onFinish stops
 * the spinner and removes the progress dialog.
 */
package com.caltenia.club.fragments;

import android.view.View;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ActiveListBean;

class MyCollectionResponseHandler extends AsyncHttpResponseHandler {

	final MyCollectionActiveFragment owner;

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		this.owner.activity.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		this.owner.refreshLayout.setRefreshing(false);
		this.owner.activity.removeProgressDialog();
	}

	/**
	 * Only logs; no progress dialog is shown at start.
	 */
	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
	}

	@Override
	public void onSuccess(int statusCode, String content) {

		LogUtil.debugD("onSuccess = " + content);
		if (content == null) {
			this.owner.activity.showToast(MessageStrings.dataError);
			return;
		} else {
			// Leading U+FEFF marks are stripped one by one until none remain, so the parser sees
			// the JSON payload itself.
			if (content != null && content.startsWith("\ufeff")) {
				while (content.startsWith("\ufeff")) {
					content = content.substring(1);

				}
			}
			ActiveListBean bean = JsonUtils.getData(content,
					ActiveListBean.class);
			if (bean != null) {
				// Status 1 clears and refills activeList and shows the list, even when the
				// returned list is empty; any other status hides the list behind emptyView.
				if (bean.getStatus() == 1) {
					this.owner.pendingActives = bean.getList();
					this.owner.activeList.clear();
					this.owner.activeList.addAll(this.owner.pendingActives);
					this.owner.adapter.notifyDataSetChanged();
					this.owner.emptyView.setVisibility(View.GONE);
					this.owner.listView.setVisibility(View.VISIBLE);
				} else {
					this.owner.listView.setVisibility(View.GONE);
					this.owner.emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				// An unparsable body also shows emptyView instead of the list.
				this.owner.listView.setVisibility(View.GONE);
				this.owner.emptyView.setVisibility(View.VISIBLE);
			}

		}

	}

	MyCollectionResponseHandler(MyCollectionActiveFragment myCollectionActiveFragment) {
		this.owner = myCollectionActiveFragment;
	}
}
