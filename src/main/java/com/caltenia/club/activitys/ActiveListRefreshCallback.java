/*
 * When performed, it updates the activity list screen's UI and then saves false under the
 * RefreshActive preference key, which clears that flag.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.util.SharedPreferencesUtil;

/**
 * 描述：活动列表刷新回调监听器
 *
 */
class ActiveListRefreshCallback implements OnFirstAction{
	final ActiveListActivity activity;

	ActiveListRefreshCallback(ActiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void perform() {
		activity.updateUi();
		SharedPreferencesUtil.saveBoolean(activity,
				"RefreshActive", false);
	}
}
