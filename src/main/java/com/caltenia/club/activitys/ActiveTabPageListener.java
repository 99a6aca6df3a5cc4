package com.caltenia.club.activitys;

import android.support.v4.view.ViewPager;

/**
 * Page listener of the two tabs of MyActiveActivity; each tab loads its own list, so switching
 * pages needs no extra work here.
 */
class ActiveTabPageListener implements ViewPager.OnPageChangeListener {

    final MyActiveActivity activity;

    ActiveTabPageListener(MyActiveActivity activity) {
        this.activity = activity;
    }

    /**
     * ViewPager.OnPageChangeListener requires all three methods, so the empty bodies satisfy the
     * interface and never act on a scroll.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
    }
}
