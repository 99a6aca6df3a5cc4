/*
 * Loads the current user's permissions for the notice list screen. The activity's loading flag is
 * true while the request runs. A parsed permission bean sets lastIndex from its add_notice_pre
 * value and triggers a notice refresh.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.MyPowerBean;

class MyPowerHandler2 extends AsyncHttpResponseHandler {
	final ClubTongzhiForNoDataActivity activity;

	MyPowerHandler2(ClubTongzhiForNoDataActivity activity) {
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
		// Cleared in onFinish, so the flag is reset after both success and failure.
		activity.loading = false;
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		activity.loading = true;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);
		if (content != null) {
			// 先把BOM 给去掉
			if (content.startsWith("\ufeff")) {
				String markString = "\ufeff";
				while (content.startsWith(markString)) {
					content = content.substring(markString.length());
				}
			}
			// 获取到权限
			activity.myPower = JsonUtils.getData(content,
					MyPowerBean.class);
			// A body that fails to parse leaves myPower null, and the refresh is skipped.
			if (activity.myPower != null) {
				// PublishClickListener2 checks lastIndex, where 3 allows publishing, and the
				// detail screen receives it as notice_pre.
				activity.lastIndex = activity.myPower.getAdd_notice_pre();

				activity.refreshNotices();
			}
		}
	}

}
