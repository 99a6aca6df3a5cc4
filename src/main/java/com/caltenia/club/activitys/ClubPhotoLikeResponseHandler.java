/*
 * Applies the server's answer to a like request for one photo in ShowImageForClubPhotoActivity.
 * The progress dialog is shown on start and removed on finish. onSuccess maps the JSON status to a
 * toast, and on status 1 it updates the stored photo and the like widgets.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.R;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.model.PhotosBean;

/**
 * 点赞回调
 */
class ClubPhotoLikeResponseHandler extends AsyncHttpResponseHandler {

    /**
     * Index into activity.photos, fixed when the request was sent, so the count change goes to the
     * photo that was clicked.
     */
    int position;
    final ShowImageForClubPhotoActivity activity;

    public ClubPhotoLikeResponseHandler(ShowImageForClubPhotoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFinish() {
        activity.context.removeProgressDialog();
    }

    @Override
    public void onStart() {
        activity.context.showProgressDialog();
    }

    @Override
    public void onSuccess(String content) {
        int status = JsonUtils.getStatus(content);
        // Statuses are 1 success, 0 failure, -1 missing parameters and -2 already liked; any other
        // value shows nothing.
        switch (status) {
            case 0:
                activity.context.showToast("点赞失败");
                break;
            case 1:
                activity.context.showToast("点赞成功");
                PhotosBean.PhotoBean photoBean = activity.photos.get(position);
                // Example: a like_num of 4 becomes 5, and the count text below then shows "5".
                photoBean.setLike_num(photoBean.getLike_num() + 1); // 数量+1
                activity.likeIcon.setImageResource(R.drawable.zan_selected);// 图标更换为已点赞状态
                activity.likeCountText.setTextColor(activity.getResources().getColor(R.color.blue));// 点赞数量颜色更换
                activity.likeCountText.setText(photoBean.getLike_num() + "");
                photoBean.setHas_like(1);// 标记为点赞状态
                // Sets RESULT_OK so the activity that started this screen can tell that a like was
                // recorded.
                activity.setResult(Activity.RESULT_OK);
                break;
            case -1:
                activity.context.showToast("参数不足");
                break;
            case -2:
                activity.context.showToast("已赞");
                break;
        }
    }
}
