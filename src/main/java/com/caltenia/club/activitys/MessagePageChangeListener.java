package com.caltenia.club.activitys;

import android.support.v4.view.ViewPager;

/**
 * 评论/私信标签页切换
 */
class MessagePageChangeListener implements ViewPager.OnPageChangeListener {
    final MyMessageActivity activity;

    MessagePageChangeListener(MyMessageActivity activity) {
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
