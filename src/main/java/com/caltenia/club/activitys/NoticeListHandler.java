/*
 * Handles one page of the notice list for the notice screen, using the screen's currentPage to
 * decide whether to replace or append to its noticeList. A network failure steps currentPage back
 * only when it is above 1, and an empty status-0 page after page 1 steps it back too. Status 0 or
 * -1 on page 1 hides the list and shows the refresh button instead. onFinish ends both the
 * pull-refresh and load-more indicators and removes the progress dialog.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.NoticeListBean;
import com.caltenia.club.model.NoticeListBean.NoticeBean;

import java.util.ArrayList;
import java.util.List;

class NoticeListHandler extends AsyncHttpResponseHandler {
	final ActiveList2TongzhiActivity activity;

	NoticeListHandler(ActiveList2TongzhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		// The guard keeps currentPage at 1 or above, so a failure on page 1 leaves it at 1.
		if (activity.currentPage > 1) {
			activity.currentPage--;
		}
		activity.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		activity.refreshLayout.setRefreshing(false);
		activity.refreshLayout.setLoading(false);
		activity.removeProgressDialog();
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
	}

	@Override
	public void onSuccess(int statusCode, String response) {
		LogUtil.debugD("onSuccess = " + response);
		if (response == null)
			activity.showToast(MessageStrings.dataError);
		else {
			if (response != null && response.startsWith("\ufeff")) {
				while (response.startsWith("\ufeff"))
					response = response.substring(1);
			}
			// The empty-string list becomes null so it parses; the JSON check and the replacement
			// pattern both match "list": "" with a space.
			if (response.contains("\"list\": \"\"")) {
				// The pattern includes the space after the colon, so the form without a space is
				// left untouched.
				response = response.replaceAll("\"list\": " + "\"\"", "\"list\":" + "null");
			}
			NoticeListBean data = JsonUtils.getData(response, NoticeListBean.class);
			// A null bean from a failed parse is reported as a data error.
			if (data == null) {
				activity.showToast(MessageStrings.dataError);
				return;
			}
			switch (data.getStatus()) {
			case 1:
				List<NoticeBean> list = data.getList();
				// A status-1 reply with a missing or empty list changes nothing: neither the list,
				// the visibility nor the load-more state.
				if (list != null && list.size() > 0) {
					activity.listView.setVisibility(View.VISIBLE);
					activity.refreshButton.setVisibility(View.GONE);
					if (activity.currentPage > 1) {
						activity.noticeList.addAll(list);
					} else {
						// Page 1 replaces the contents, creating the list first if it is still
						// null.
						if (activity.noticeList == null) {
							activity.noticeList = new ArrayList<NoticeBean>();
						}
						activity.noticeList.clear();
						activity.noticeList.addAll(list);
					}
					// Load-more turns off when the whole list holds fewer than 5 notices, for
					// example page 1 with 3 items.
					if (activity.noticeList.size() < 5) {
						activity.refreshLayout.setLoadMoreEnable(false);
						activity.refreshLayout.setLoading(false);
					}
					activity.adapter.notifyDataSetChanged();
				}
				break;
			case 0:
				if (activity.currentPage == 1) {
					activity.showToast("没有数据");
					activity.listView.setVisibility(View.GONE);
					activity.refreshButton.setVisibility(View.VISIBLE);
				} else {
					activity.currentPage--;
				}
				// Status 0 disables load-more on every page.
				activity.refreshLayout.setLoadMoreEnable(false);
				activity.refreshLayout.setLoading(false);
				break;
			case -1:
				activity.showToast("参数不足");
				if (activity.currentPage == 1) {
					activity.listView.setVisibility(View.GONE);
					activity.refreshButton.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}

		}
	}

}
