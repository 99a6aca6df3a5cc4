/*
 * Sends a delete request for one comment of the activity detail screen, turning the int id into a
 * string and leaving the result to ActiveDeleteHandler.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.api2.DeleteCallback;

/**
 * 删除评论回调
 */
class ActiveDetailDeleteListener implements DeleteCallback {
    final ActiveDetail2Activity activity;

    ActiveDetailDeleteListener(ActiveDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void delete(int id) {
        ActiveApi.deleteActiveReview(activity.httpUtils, id + "", new ActiveDeleteHandler(activity));
    }
}
