/*
 * Drives the owning fragment's list load: onStart shows a progress dialog, onFinish stops the
 * swipe spinner and removes the dialog, failures toast a network error, and onSuccess parses an
 * ActiveListBean into activeList.
 */
package com.caltenia.club.fragments;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ActiveListBean;

class MessageResponseHandler extends AsyncHttpResponseHandler {

	final MessageFragment owner;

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
			// Strips every leading U+FEFF byte-order mark, two or more in a row included, so the
			// JSON parser starts at the first real character.
			if(content!=null && content.startsWith("\ufeff")){
				while (content.startsWith("\ufeff")) {
					content=content.substring(1);

				}
			}

			ActiveListBean bean = JsonUtils.getData(content,
					ActiveListBean.class);
			if (bean != null) {
				// Status 1 clears and refills activeList and redraws; any other status shows a
				// fixed toast, and a body that failed to parse changes nothing.
				if (bean.getStatus() == 1) {
					this.owner.pendingActives = bean.getList();
					this.owner.activeList.clear();
					this.owner.activeList.addAll(this.owner.pendingActives);
					this.owner.adapter.notifyDataSetChanged();
				} else {
					this.owner.activity.showToast("没有数据");
				}
			}

		}

	}

	MessageResponseHandler(MessageFragment messageFragment) {
		this.owner = messageFragment;
	}
}
