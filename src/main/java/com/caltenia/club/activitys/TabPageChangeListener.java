package com.caltenia.club.activitys;

import android.support.v4.view.ViewPager;

/**
 * 评论/消息标签页切换
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final MessageActivity activity;

    TabPageChangeListener(MessageActivity activity) {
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
        
    }
}
