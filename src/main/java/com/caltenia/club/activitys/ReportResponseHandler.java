/*
 * Handles the answer to a report submission. A progress dialog is shown from onStart until
 * onFinish, and the status in the body selects one of three toasts. No activity state changes
 * here, only the messages and the dialog.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

class ReportResponseHandler extends AsyncHttpResponseHandler {
    final ActiveDetailActivity activity;
    ReportResponseHandler(ActiveDetailActivity activity){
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
        // A null body is reported with the response-data error message.
        if (content == null) {
            activity.showToast(MessageStrings.responseDataError);
        } else {
            // Leading byte-order-mark characters are removed one at a time until the body starts
            // with real content.
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }
            int status = JsonUtils.getStatus(content);
            // Status values other than -1, 0 and 1 produce no message.
            switch (status) {
                case -1:
                    activity.showToast("参数不全");
                    break;
                case 0:
                    activity.showToast("举报失败");
                    break;
                case 1:
                    activity.showToast("举报成功");
                    break;
            }
        }
    }
}
