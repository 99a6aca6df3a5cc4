/*
 * Refreshes the header of ShowImageForClubPhotoActivity each time the ViewPager selects a page.
 * The avatar, user name, page index and like state all come from the PhotoBean at that position in
 * activity.photos, and only onPageSelected does any work.
 */
package com.caltenia.club.activitys;

import android.support.v4.view.ViewPager;

import com.caltenia.club.R;
import com.caltenia.club.model.PhotosBean;

class ClubPhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    final ShowImageForClubPhotoActivity activity;

    ClubPhotoPageChangeListener(ShowImageForClubPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // arg0 indexes activity.photos, while the pager's page count comes from imageUrls, so
        // photos needs an entry for every page.
        PhotosBean.PhotoBean photoBean = activity.photos.get(arg0);
        // 头像，用户名，点赞数量等
        activity.getImageLoader().displayImage(photoBean.getUser_img() + "", activity.avatarView, activity.getOptions2());
        activity.userNameText.setText(photoBean.getUser_name() + "");
        // Shows a one-based index; for example, position 2 of 5 photos gives "3/5".
        activity.indexText.setText((arg0 + 1) + "/" + activity.photos.size());
        if (photoBean.getHas_like() == 1) {// 已经点赞
            activity.likeIcon.setImageResource(R.drawable.zan_selected);
            activity.likeCountText.setTextColor(activity.getResources().getColor(R.color.blue));
            activity.likeCountText.setText(photoBean.getLike_num() + "");
        } else {// 未点赞
            activity.likeIcon.setImageResource(R.drawable.zan_bg);
            activity.likeCountText.setTextColor(activity.getResources().getColor(R.color.gray));
            // A count of zero shows the word "点赞" in place of "0".
            if (photoBean.getLike_num() > 0) {
                activity.likeCountText.setText(photoBean.getLike_num() + "");
            } else {
                activity.likeCountText.setText("点赞");
            }
        }
    }
}
