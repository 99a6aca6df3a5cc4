/*
 * Handles each page of the notice list reply. It strips leading BOMs, turns an empty-string list
 * into null and parses the body. On status 1 the first page replaces the activity's notices and
 * later pages are appended; status 0 ends paging, and -1 reports missing parameters. A failed
 * request rolls the page counter back, and each finish clears the refresh and load-more indicators
 * and removes the progress dialog.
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

/**
 * 通知列表回调
 */
class NoticeListHandler2 extends AsyncHttpResponseHandler {
	final ClubTongzhiForNoDataActivity activity;

	NoticeListHandler2(ClubTongzhiForNoDataActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {

		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		// Only pages above 1 are rolled back, so page does not drop below 1 here.
		if (activity.page > 1) {
			activity.page--;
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
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);
		if (content == null) {
			activity.showToast(MessageStrings.dataError);
		} else {// 数据加载成功
			if (content != null) {
				// 先把BOM 给去掉
				if (content.startsWith("\ufeff")) {
					String markString = "\ufeff";
					while (content.startsWith(markString)) {
						content = content.substring(markString.length());
					}
				}
			}
			// An empty-string list becomes null, with or without a space after the colon.
			if (content.contains("\"list\""))
				content = content.replaceAll("\"list\"\\s*:\\s*\"\"",
						"\"list\":null");
			NoticeListBean info = JsonUtils.getData(content,
					NoticeListBean.class);
			// A body that does not parse is reported as a data error; status values other than 1,
			// 0 and -1 change nothing.
			if (info == null) {
				activity.showToast(MessageStrings.dataError);
				return;
			}
			switch (info.getStatus()) {
			case 1:
				List<NoticeBean> noticeList = info.getList();
				// A status-1 reply with an empty list leaves the current rows and views as they
				// are.
				if (noticeList != null && noticeList.size() > 0) {
					activity.listView.setVisibility(View.VISIBLE);
					activity.retryView.setVisibility(View.GONE);
					// A page above 1 means a load-more reply, so its rows are appended; page 1
					// means a fresh load.
					if (activity.page > 1)
						activity.notices.addAll(noticeList);
					else {
						// On page 1 the list may not exist yet, so it is created before being
						// cleared and filled.
						if (activity.notices == null) {
							activity.notices = new ArrayList<NoticeBean>();
						}
						activity.notices.clear();
						activity.notices.addAll(noticeList);
					}
					activity.adapter.notifyDataSetChanged();
				}
				// Fewer than 5 notices in total turns load-more off; for example, a first page of
				// 3 rows disables it.
				if (activity.notices.size() < 5) {
					activity.refreshLayout.setLoadMoreEnable(false);
					activity.refreshLayout.setLoading(false);
				}
				break;
			case 0:
				// An empty first page shows the retry view; an empty later page rolls page back to
				// the last page that had data.
				if (activity.page == 1) {
					activity.showToast("没有数据");
					activity.listView.setVisibility(View.GONE);
					activity.retryView.setVisibility(View.VISIBLE);
				} else {// 没有数据了
					activity.page--;
				}
				activity.refreshLayout.setLoadMoreEnable(false);
				activity.refreshLayout.setLoading(false);
				break;
			case -1:
				activity.showToast("参数不足");
				if (activity.page == 1) {
					activity.listView.setVisibility(View.GONE);
					activity.retryView.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	}
}
