/*
 * Handles the reply to a report request on the activity detail screen. A progress dialog covers
 * the request, and the status picks the toast: -1 for missing parameters, 0 for failure and 1 for
 * success. Unlike the delete and like handlers, success reloads nothing.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

class ActiveReportHandler extends AsyncHttpResponseHandler {

    final ActiveDetail2Activity activity;

    ActiveReportHandler(ActiveDetail2Activity activity) {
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
        activity.removeProgressDialog();
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
        activity.showProgressDialog();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("onSuccess = " + content);
        // A null body is reported as a response data error rather than ignored.
        if (content == null) {
            activity.showToast(MessageStrings.responseDataError);
        } else {
            // Leading byte-order marks are removed before the status is read.
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }
            // Statuses other than -1, 0 and 1 show no toast.
            switch (JsonUtils.getStatus(content)) {
                case -1:
                    activity.showToast("参数不全");
                    break;
                case 0:
                    activity.showToast("举报失败");
                    break;
                case 1:
                    activity.showToast("举报成功");
                    break;
                default:
                    break;
            }
        }
    }
}
