package com.caltenia.club.activitys;

import android.support.v4.view.ViewPager;

/**
 * 滑动引导页时选中对应的指示点
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    PageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicatorGroup.check(position);
    }
}
