/*
 * Second-action callback that refreshes the club home list and then writes false to the
 * RefreshClubHome preference, clearing that flag once the refresh has been requested.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.util.SharedPreferencesUtil;

class ClubHomeRefreshCallback implements OnSecondAction {
	final ClubHomeActivity activity;

	ClubHomeRefreshCallback(ClubHomeActivity instance) {
		activity = instance;
	}
	@Override
	public void perform() {
		activity.refreshList();
		SharedPreferencesUtil.saveBoolean(activity, "RefreshClubHome", false);
	}
}
