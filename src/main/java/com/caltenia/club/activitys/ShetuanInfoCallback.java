/*
 * Loads a club's details for ClubHuoDongForNoDataActivity and keeps the parsed ShetuanInfoBean in
 * activity.shetuanInfo. When the creator id equals userId, both addActivePre and noticePre become
 * 3, whatever PowerCallback stored. After that the info is shown and the activity list refreshed.
 * A failure is only logged, and a null bean or null info skips everything.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ShetuanInfoBean;
import com.caltenia.club.model.ShetuanInfoBean.InfoBean;

/**
 * 社团信息
 * 
 */
 class ShetuanInfoCallback extends AsyncHttpResponseHandler {
	
	final ClubHuoDongForNoDataActivity activity;
	
	ShetuanInfoCallback(ClubHuoDongForNoDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		LogUtil.debugD("onFailure ==>" + arg0.getMessage());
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
	public void onSuccess(int arg0, String arg1) {
		LogUtil.debugD("MyShetuanInfoCallBack onSuccess = " + arg1);

		if (null != arg1) {
			// 去掉开头的 BOM
			if (null != arg1 && arg1.startsWith("\ufeff")) {
				while (arg1.startsWith("\ufeff")) {
					arg1 = arg1.substring(1);
				}
			}
			activity.shetuanInfo = JsonUtils.getData(arg1, ShetuanInfoBean.class);
			if (activity.shetuanInfo != null) {
				InfoBean info = activity.shetuanInfo.getList();
				if (info != null) {
					// The creator id is compared as a string, so a numeric id of 42 matches a
					// userId of "42".
					activity.lastUserId = String.valueOf(info.getCreate_user_id());
					// 创建者拥有全部权限
					if (activity.lastUserId.equals(activity.userId)) {
						activity.addActivePre = 3;
						activity.noticePre = 3;
					}
					activity.showShetuanInfo(info);
					activity.refreshActivities();
				}
			}
		}
	}

}
