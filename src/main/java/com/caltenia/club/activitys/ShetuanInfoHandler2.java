/*
 * Loads the club info for the notice list screen, with a progress dialog shown while it runs. A
 * parsed club record stores the creator's id as lastUserId, goes to the activity, and then
 * triggers a notice refresh. Failures are only logged, and shetuanInfo is left as it was.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ShetuanInfoBean;
import com.caltenia.club.model.ShetuanInfoBean.InfoBean;

class ShetuanInfoHandler2 extends AsyncHttpResponseHandler {
	final ClubTongzhiForNoDataActivity activity;

	ShetuanInfoHandler2(ClubTongzhiForNoDataActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		LogUtil.debugD("onFailure ==>" + error.getMessage());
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
		LogUtil.debugD("MyShetuanInfoCallBack onSuccess = " + content);
		if (content != null) {
			// 先把BOM 给去掉
			if (content.startsWith("\ufeff")) {
				String markString = "\ufeff";
				while (content.startsWith(markString)) {
					content = content.substring(markString.length());
				}
			}
			// A body that fails to parse sets shetuanInfo to null, and notice taps then only
			// trigger refreshes.
			activity.shetuanInfo = JsonUtils.getData(content,
					ShetuanInfoBean.class);
			if (activity.shetuanInfo != null) {
				InfoBean infoBean = activity.shetuanInfo.getList();
				if (infoBean != null) {
					// The creator id is made a string so it can be compared with userIdStr.
					activity.lastUserId = "" + infoBean.getCreate_user_id();
					// The creator gets level 3, which PublishClickListener2 accepts;
					// MyPowerHandler2 also writes lastIndex, so the value kept depends on which
					// reply arrives last.
					if (activity.lastUserId.equals(activity.userIdStr)){
						activity.lastIndex = 3;
					}
					activity.onShetuanInfoLoaded(infoBean);
					// Notices load only after the club info, because opening a notice needs
					// shetuanInfo and lastUserId.
					activity.refreshNotices();
				}
			}
		}
	}

}
