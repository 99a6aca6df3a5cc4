/*
 * Fills AddHaibaoActivity's list of default images from the server, with a progress dialog shown
 * while the request runs. A reply with status 1 and a non-empty list is appended to haibaoList,
 * and anything else shows an empty-list toast. The adapter is notified in both cases, while a null
 * body or a network failure leaves it untouched.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.DefaultHaibaoListBean;

import java.util.List;

class HaibaoListLoadHandler extends AsyncHttpResponseHandler {

	final AddHaibaoActivity activity;

	HaibaoListLoadHandler(AddHaibaoActivity activity) {
		super();
		this.activity = activity;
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

	}

	@Override
	public void onStart() {

		LogUtil.debugD("onStart");
		activity.showProgressDialog();

	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("imgs ===>>>>onSuccess = " + content);
		if (content != null) {
			if (content != null && content.startsWith("\uFEFF")) {
				while (content.startsWith("\uFEFF")) {
					content = content.substring(1);
				}
			}

			DefaultHaibaoListBean defaultList = JsonUtils.getData(content, DefaultHaibaoListBean.class);
			if (defaultList != null && defaultList.getStatus() == 1 && defaultList.getList() != null
					&& defaultList.getList().size() > 0) {
				List<DefaultHaibaoListBean.HaibaoBean> tempList = defaultList.getList();
				// Appended rather than replaced, so a second load adds the items again.
				activity.haibaoList.addAll(tempList);
			} else {
				activity.showToast("海报列表为空");
			}
			activity.haibaoAdapter.notifyDataSetChanged();
		}
	}

}
