/*
 * Fetches the current user's club permissions for ClubHuoDongForNoDataActivity. permissionLoading
 * is true from onStart to onFinish. It is also cleared as soon as a result parses, just before
 * refreshActivities runs, so that call sees it false. The parsed MyPowerBean is kept in myPower,
 * and its activity and notice permission values are copied to addActivePre and noticePre.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.MyPowerBean;

/**
 * 我的社团权限列表
 * 
 */
 class PowerCallback extends AsyncHttpResponseHandler {
	
	final ClubHuoDongForNoDataActivity activity;
	
	PowerCallback(ClubHuoDongForNoDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		LogUtil.debugD("onFailure ==>" + arg0.getMessage());
		activity.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		activity.permissionLoading = false;
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		activity.permissionLoading = true;
	}

	@Override
	public void onSuccess(int arg0, String arg1) {
		LogUtil.debugD("onSuccess = " + arg1);

		if (null != arg1) {
			// 去掉开头的 BOM
			if (null != arg1 && arg1.startsWith("\ufeff")) {
				while (arg1.startsWith("\ufeff")) {
					arg1 = arg1.substring(1);
				}
			}
			// A body that does not parse sets myPower to null and leaves addActivePre, noticePre
			// and the activity list untouched.
			activity.myPower = JsonUtils.getData(arg1, MyPowerBean.class);
			if (activity.myPower != null) {
				activity.addActivePre = activity.myPower.getAdd_active_pre();
				activity.noticePre = activity.myPower.getAdd_notice_pre();
				activity.permissionLoading = false;
				activity.refreshActivities();
			}
		}
	}

}
