/*
 * Receives one page of club notices and merges it into the activity's noticeList in the same way
 * the post list handler does. After stripping byte-order marks and rewriting an empty-string list
 * as null, it parses a NoticeListBean and branches on status: 0 ends paging, -1 reports missing
 * parameters, and 1 replaces the list on page one or appends later pages. pageIndex is shared with
 * the activity and stepped back on an empty later page or a failed request.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.NoticeListBean;

import java.util.ArrayList;
import java.util.List;

class ClubTongzhiResponseHandler extends AsyncHttpResponseHandler {
	final ClubTongzhiActivity activity;

    ClubTongzhiResponseHandler(ClubTongzhiActivity a) {
        activity=a;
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
			// Allows whitespace on both sides of the colon, so both "list":"" and "list" : ""
			// become null.
			content = content.replaceAll("\"list\"\\s*:\\s*\"\"", "\"list\":null");
		}
			
		NoticeListBean bean = JsonUtils.getData(content, NoticeListBean.class);
		if (bean == null) {
			activity.showToast(MessageStrings.dataError);
			return;
		}
		switch (bean.getStatus()) {
		case 0:
			if (activity.pageIndex == 1) {
				activity.showToast("没有数据");
				activity.listView.setVisibility(View.GONE);
				activity.refreshButton.setVisibility(View.VISIBLE);
			} else {
      			// An empty later page steps back, e.g. 4 to 3, and load-more is switched off
      			// below.
      			activity.pageIndex--;
        	}
			activity.refreshLayout.setLoadMoreEnable(false);
			break;
		case -1:
			activity.showToast("参数不足");
			if (activity.pageIndex == 1) {
				activity.listView.setVisibility(View.GONE);
				activity.refreshButton.setVisibility(View.VISIBLE);
			}
			break;
        case 1:
			// A local buffer here, so nothing needs clearing afterwards.
			List<NoticeListBean.NoticeBean> pendingList = bean.getList();
			if (pendingList != null && pendingList.size() > 0) {
				activity.listView.setVisibility(View.VISIBLE);
				activity.refreshButton.setVisibility(View.GONE);

				if (activity.pageIndex > 1) {
					activity.noticeList.addAll(pendingList);
				} else {
					// noticeList is created only on the first page; appending later pages relies
					// on it already existing.
					if (activity.noticeList == null)
						activity.noticeList = new ArrayList<>();
					activity.noticeList.clear();
					activity.noticeList.addAll(pendingList);
				}
				activity.adapter.notifyDataSetChanged();
			}

			// 不到5条的时候，不显示加载图标
	        if (activity.noticeList.size() < 5) {
	            // Example: a first page of 3 notices turns load-more off; with 5 or more it stays
	            // unchanged.
	            activity.refreshLayout.setLoadMoreEnable(false);
	        }
			break;
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.showToast(MessageStrings.networkError);
		// Failures on page 1 leave pageIndex alone, so it never drops below 1 here.
		if (activity.pageIndex > 1) {
			activity.pageIndex--;
		}
	}
}
