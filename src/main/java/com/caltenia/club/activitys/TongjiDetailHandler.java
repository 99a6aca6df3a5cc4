/*
 * Handles the reply for a notice's statistics screen. It strips BOMs, turns empty-string leave,
 * read and unread lists into null, and parses the body into the screen's detailBean. On status 1
 * it updates the counts. A progress dialog appears only on the first load, while detailBean is
 * still null, and the refresh flag adds a 刷新成功 toast after the reply is handled.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.TongzhiDetailBean;

class TongjiDetailHandler extends AsyncHttpResponseHandler {
	final ClubTongzhiDetailTongji tongji;
	/**
	 * True when the request came from a refresh rather than the first load; it only decides the
	 * final toast.
	 */
	boolean refresh = false; // 是否是刷新

	TongjiDetailHandler(ClubTongzhiDetailTongji tongji, boolean refresh) {
		super();
		this.tongji = tongji;
		this.refresh = refresh;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		tongji.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		tongji.removeProgressDialog();
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		if (tongji.detailBean == null)
			tongji.showProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);
		if (content == null) {
			tongji.showToast(MessageStrings.dataError);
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
			// Empty-string list fields become null, with or without whitespace after the colon.
			if (content.contains("\"leave_list\""))
				content = content.replaceAll("\"leave_list\":\\s*\"\"",
						"\"leave_list\":null");
			if (content.contains("\"has_read_list\""))
				content = content.replaceAll("\"has_read_list\":\\s*\"\"",
						"\"has_read_list\":null");
			if (content.contains("\"no_read_list\""))
				content = content.replaceAll("\"no_read_list\":\\s*\"\"",
						"\"no_read_list\":null");

			// detailBean is replaced by each reply, so a body that fails to parse clears the
			// earlier data.
			tongji.detailBean = JsonUtils.getData(content,
					TongzhiDetailBean.class);
			if (tongji.detailBean != null && tongji.detailBean.getStatus() == 1) {
				tongji.updateCounts();
			} else {// 参数不足
				tongji.showToast("参数不足");
			}
			// The 刷新成功 toast shows even when the status check above failed.
			if (refresh)
				tongji.showToast("刷新成功");
		}
	}

}
