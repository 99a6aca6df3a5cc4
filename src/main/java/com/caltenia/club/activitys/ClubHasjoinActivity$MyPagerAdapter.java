/*
 * Supplies a fixed list of ready-made views to a ViewPager. The view at pages.get(position) is
 * added when that position is shown and removed when it is dropped, and isViewFromObject compares
 * by identity because the view itself is the page key. No paging state is saved or restored.
 */
package com.caltenia.club.activitys;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 滚动播放适配器.
 */
public class ClubHasjoinActivity$MyPagerAdapter extends PagerAdapter {

	/**
	 * Must be assigned before the pager asks for its count, since getCount dereferences it.
	 */
	public List<View> pages = null;

	@Override
	public void destroyItem(View v, int position, Object arg2) {
		((ViewPager) v).removeView(pages.get(position));
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View v, int position) {
		((ViewPager) v).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}

}
