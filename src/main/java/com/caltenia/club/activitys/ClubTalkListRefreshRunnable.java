/*
 * Runnable that switches on the post list's refresh spinner when run.
 */
package com.caltenia.club.activitys;

class ClubTalkListRefreshRunnable implements Runnable {
	final ClubTalkListActivity activity;

    ClubTalkListRefreshRunnable(ClubTalkListActivity a) {
        activity = a;
	}

	@Override
	public void run() {
		activity.refreshLayout.setRefreshing(true);
	}
}
