/*
 * Handles the club info response for ClubHasjoinActivity. On status 1 it hides the refresh button
 * and stores the info bean and its creator id on the activity. It then passes the club name to the
 * adapter when an adapter exists and calls refreshShetuanInfo. onFinish removes the progress
 * dialog and then requests the dynamics list, so that list loads after this request whether it
 * succeeded or failed.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ShetuanInfoBean;

class ClubInfoResponseHandler extends AsyncHttpResponseHandler {
	final ClubHasjoinActivity activity;

	ClubInfoResponseHandler(ClubHasjoinActivity instance) {
		super();
		activity = instance;
	}
	/**
	 * A failure only logs, so the refresh button keeps whatever visibility it had before.
	 */
	@Override
	public void onFailure(Throwable error, String content) {
		LogUtil.debugD("onFailure ==>" + error.getMessage());
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		activity.removeProgressDialog();
		// 请求获取动态信息
		activity.refreshDongtaiList();
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("MyShetuanInfoCallBack onSuccess = " + content);
		if (content != null) {
			while (content != null && content.startsWith("\uFEFF")) {
				content = content.substring(1);
			}
			ShetuanInfoBean shetuanInfoBean = JsonUtils.getData(content,
					ShetuanInfoBean.class);
			// A body that does not parse, or any status other than 1, shows the refresh
			// button.
			if (shetuanInfoBean == null) {
				activity.btnRefresh.setVisibility(View.VISIBLE);
				return;
			}
			switch (shetuanInfoBean.getStatus()) {
			case 1:
				activity.btnRefresh.setVisibility(View.GONE);
				// 显示社团信息
				activity.shetuanInfo = shetuanInfoBean.getList();

				// Appending an empty string turns the numeric creator id into a String.
				activity.createUserId = activity.shetuanInfo
						.getCreate_user_id() + "";

				if (activity.adapter != null) {
					activity.adapter.setShetuanName(activity.shetuanInfo.getName());
				}

				activity.refreshShetuanInfo();

				break;
			default:
				activity.btnRefresh.setVisibility(View.VISIBLE);
				break;
			}

		}
	}
}
