package com.caltenia.club.activitys;

import android.support.v4.view.ViewPager;

/**
 * Page changes of the joined/collected tabs. Each tab loads its own list, and the red points are
 * redrawn on resume, so a page change needs no action.
 */
class ClubPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyClubActivity activity;

	ClubPageChangeListener(MyClubActivity activity) {
		this.activity = activity;
	}

	/**
	 * ViewPager.OnPageChangeListener requires all three methods, so the empty bodies satisfy the
	 * interface and never act on a page change.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
