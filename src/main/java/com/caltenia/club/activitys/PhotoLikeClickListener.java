/*
 * Click handler for a photo row's like area. It sends a like request for the row's photo and hands
 * the row's icon, layout, count view and bean to a PhotoLikeResponseHandler, which updates them
 * once the server answers.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.api.ClubApi;
import com.caltenia.club.model.PhotosBean.PhotoBean;

class PhotoLikeClickListener implements View.OnClickListener {
    private final ImageView likeIcon;
    private final LinearLayout layout;
    private final PhotoBean bean;
    private final TextView likeCount;
    final PhotosDetailAdapter adapter;

    PhotoLikeClickListener(PhotosDetailAdapter adapter, PhotoBean bean, ImageView likeIcon, LinearLayout layout, TextView likeCount) {
        this.adapter = adapter;
        this.bean = bean;
        this.likeIcon = likeIcon;
        this.layout = layout;
        this.likeCount = likeCount;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored unless a user is loaded with an id above zero; in that case no
        // request is sent and no message is shown.
        if(this.adapter.activity.user != null && this.adapter.activity.user.getUser_id() > 0){
            ClubApi.likeImage(
                    ((ClubPhotosDetailActivity) this.adapter.activity).app.getHttpClient(),
                    this.adapter.activity.userId, bean.getId() + "",
                    new PhotoLikeResponseHandler(this, likeIcon, layout, bean, likeCount));
            
        }
    }
}
