/*
 * Leaves the welcome screen when the timer fires: it opens the guide or the main tab screen and
 * then finishes WelcomeActivity.
 */
package com.caltenia.club.activitys;

import android.content.Intent;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	final WelcomeActivity activity;

	SplashTimerTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		// A first-launch flag below 3 opens GuideActivity; otherwise GCTabActivity opens with tab
		// 1 preselected.
		if (activity.getFirstLaunchFlag() < 3) {
			intent.setClass(activity, GuideActivity.class);
		} else {
			GCTabActivity.selectedTab = 1;
			intent.setClass(activity, GCTabActivity.class);
		}
		activity.startActivity(intent);
		activity.finish();
	}
}
