/*
 * Handles the server reply to a photo like request. A progress dialog on the activity's context
 * spans the request, the JSON status picks a toast, and only a success changes the row and its
 * bean.
 */
package com.caltenia.club.activitys;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.model.PhotosBean.PhotoBean;

class PhotoLikeResponseHandler extends AsyncHttpResponseHandler {
    private final ImageView likeIcon;
    private final LinearLayout layout;
    private final PhotoBean bean;
    private final TextView likeCount;
    final PhotoLikeClickListener clickListener;

    PhotoLikeResponseHandler(PhotoLikeClickListener clickListener, ImageView likeIcon, LinearLayout layout, PhotoBean bean, TextView likeCount) {
        this.clickListener = clickListener;
        this.likeIcon = likeIcon;
        this.layout = layout;
        this.bean = bean;
        this.likeCount = likeCount;
    }

    @Override
    public void onFinish() {
        this.clickListener.adapter.activity.context.removeProgressDialog();
    }

    @Override
    public void onStart() {
        this.clickListener.adapter.activity.context.showProgressDialog();
    }

    @Override
    public void onSuccess(String content) {
        // Statuses -2, -1 and 0 only show a toast; any status not listed does nothing.
        switch (JsonUtils.getStatus(content)) {
        case -2:
            this.clickListener.adapter.activity.context.showToast("已赞");
            break;
        case -1:
            this.clickListener.adapter.activity.context.showToast("参数不足");
            break;
        case 0:
            this.clickListener.adapter.activity.context.showToast("点赞失败");
            break;
        case 1:
            this.clickListener.adapter.activity.context.showToast("点赞成功");
            likeIcon.setImageResource(R.drawable.icon_like_h);
            // Disabling the layout stops a second like from the same row until the adapter
            // rebuilds it.
            layout.setClickable(false);
            // The new count is taken from the bean, not from the text view, so a like_num of 4
            // shows 5.
            int text = this.bean.getLike_num() + 1;
            likeCount.setText(text + "");
            // Writing the new count and has_like back to the bean makes the next getView for this
            // row draw it as liked.
            this.bean.setLike_num(text);
            this.bean.setHas_like(1);
            break;
        default:
            break;
        }
    }

}
