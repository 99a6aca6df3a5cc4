/*
 * Handles the reply to a delete request made from the activity detail screen. A progress dialog
 * covers the request. Status 1 shows success and reloads the comments, while 0 and -1 each show
 * their own failure toast.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

class ActiveDeleteHandler extends AsyncHttpResponseHandler {
    final ActiveDetail2Activity activity;

    ActiveDeleteHandler(ActiveDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        activity.showToast(MessageStrings.networkError);
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("onFinish");
        // onFinish also stops both refresh spinners, so they end after success and failure alike.
        activity.refreshLayout.setRefreshing(false);
        activity.refreshLayout.setLoading(false);

        activity.removeProgressDialog();
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
        activity.showProgressDialog();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("getDongtail_detail onSuccess = " + content);
        if (content != null) {
            // Leading byte-order marks are removed before the status is read.
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }
            // Statuses other than -1, 0 and 1 show nothing, and only 1 triggers refreshComments.
            switch (JsonUtils.getStatus(content)) {
                case -1:
                    activity.showToast("缺少阐述");
                    break;
                case 0:
                    activity.showToast("删除失败");
                    break;
                case 1:
                    activity.showToast("删除成功");
                    activity.refreshComments();
                    break;
                default:
                    break;
            }
        }
    }
}
