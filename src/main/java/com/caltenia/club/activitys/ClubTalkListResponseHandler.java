/*
 * Receives one page of the club's post list and merges it into the activity's talkList. onSuccess
 * strips byte-order marks, turns an empty-string list into JSON null, parses a GanHuoListBean and
 * branches on status: 0 means no data, 1 replaces the list on page one or appends on later pages,
 * and -1 reports missing parameters. pageIndex is shared with the activity and stepped back when a
 * later page is empty or the request fails, and noMoreData is set once paging runs out. onFinish
 * stops both refresh indicators and removes the progress dialog.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.GanHuoListBean;

import java.util.ArrayList;

class ClubTalkListResponseHandler extends AsyncHttpResponseHandler {
	final ClubTalkListActivity activity;

    ClubTalkListResponseHandler(ClubTalkListActivity a) {
        activity = a;
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		activity.refreshLayout.setLoading(false);
		activity.refreshLayout.setRefreshing(false);
		activity.removeProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);

		if (null == content) {
			activity.showToast(MessageStrings.dataError);
			return;
		}

		if (content.startsWith("\ufeff"))
			while (content.startsWith("\ufeff"))
				content = content.substring(1);

		// 将空字符串的list替换为null
		if (content.contains("\"list\"")) {
			// Rewrites "list": "" as null, allowing whitespace on both sides of the colon, so a
			// list field sent as an empty string parses as a missing list.
			content = content.replaceAll("\"list\"\\s*:\\s*\"\"", "\"list\":null");
		}

		GanHuoListBean bean = JsonUtils.getData(content, GanHuoListBean.class);
		if (bean == null) {
			activity.showToast(MessageStrings.dataError);
			return;
		}
		switch (bean.getStatus()) {
			case 0:
				// On the first page an empty reply hides the list and shows the refresh button
				// instead.
				if (activity.pageIndex == 1) {
					activity.showToast("没有数据");
					activity.listView.setVisibility(View.GONE);
					activity.refreshButton.setVisibility(View.VISIBLE);
				} else {
					activity.noMoreData = true;
					// Steps back from the empty page, e.g. pageIndex 3 returns to 2.
					activity.pageIndex--;
				}
				activity.refreshLayout.setLoadMoreEnable(false);
				break;
			case 1:
				activity.pendingList = bean.getList();
				if (activity.pendingList != null && activity.pendingList.size() > 0) {
					activity.listView.setVisibility(View.VISIBLE);
					activity.refreshButton.setVisibility(View.GONE);

					if (activity.pageIndex > 1) {
						// Later pages append; the first page clears and refills, so a
						// pull-to-refresh replaces the old rows.
						activity.talkList.addAll(activity.pendingList);
					} else {
						if (activity.talkList == null)
							activity.talkList = new ArrayList<>();
						activity.talkList.clear();
						activity.talkList.addAll(activity.pendingList);
					}
					activity.adapter.notifyDataSetChanged();
				}

				// 不到5条的时候，不显示加载图标
				if (activity.talkList.size() < 5) {
					// Example: 4 rows turn load-more off; with 5 or more it keeps its current
					// state.
					activity.refreshLayout.setLoadMoreEnable(false);
				}

				// pendingList is only a staging buffer; its rows already live in talkList.
				activity.pendingList.clear();
				break;
			case -1:
				activity.showToast("参数不足");
				// On later pages the rows already shown stay visible.
				if (activity.pageIndex == 1) {
					activity.listView.setVisibility(View.GONE);
					activity.refreshButton.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.showToast(MessageStrings.networkError);
		// Page 1 is not stepped back, so pageIndex stays at least 1 here.
		if (activity.pageIndex > 1) {
			activity.pageIndex--;
		}
	}
}
