/*
 * Supplies the pages of the ViewPager in ShowImageActivity, with one zoomable PhotoView for each
 * URL in activity.imageUrls. Each page is built on demand, filled by the activity's image loader,
 * added to the container and tracked in photoViews until the pager destroys it.
 */
package com.caltenia.club.activitys;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.caltenia.club.lib.view.photoview.PhotoView;

/**
 * 用于控制ViewPager滚动切换照片
 */
class ShowImagePagerAdapter extends PagerAdapter {

    final ShowImageActivity activity;

    ShowImagePagerAdapter(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself as the page key, so comparing by identity is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View photoView = createPage(container, position);
        return photoView;
    }

    /**
     * 创建一个新的照片界面
     */
    public View createPage(ViewGroup container, int position) {
        // A fresh view is built on every call; destroyed pages are not reused.
        PhotoView photoView = new PhotoView(container.getContext());
        String url = activity.imageUrls.get(position);
        // The image loader fills the view with the activity's options, and the view is added to
        // the container right after this call.
        activity.getImageLoader().displayImage(url, photoView, activity.options);
        container.addView(photoView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Every created page is appended to photoViews. destroyItem removes the view from the
        // container and from this list.
        activity.photoViews.add(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        activity.photoViews.remove(object);
    }
}
