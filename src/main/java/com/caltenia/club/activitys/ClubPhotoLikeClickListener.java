/*
 * Sends a like request for the photo on the current ViewPager page of
 * ShowImageForClubPhotoActivity. It sends only when a user id is present and that photo is not
 * already liked.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.PhotosBean;

/**
 * 点赞按钮监听器
 */
class ClubPhotoLikeClickListener implements View.OnClickListener {


    final ShowImageForClubPhotoActivity activity;

    ClubPhotoLikeClickListener(ShowImageForClubPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The index is captured at click time and handed to ClubPhotoLikeResponseHandler, which
        // updates that same entry in photos when the reply arrives.
        final int position = activity.viewPager.getCurrentItem();
        if (!StringUtils.isEmpty2(activity.userId)) { // 已登录
            PhotosBean.PhotoBean photoBean = activity.photos.get(position);
            if (photoBean.getHas_like() != 1) {
                ClubApi.likeImage(activity.app.getHttpUtils(), activity.userId, photoBean.getId() + "", new ClubPhotoLikeResponseHandler(activity, position));
            }
        }
    }

}
