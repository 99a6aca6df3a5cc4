/*
 * Handles the reply to a like or unlike request on the activity detail screen. The type given at
 * construction picks the messages: 1 for like and 2 for unlike, while any other type shows
 * nothing. Status 1 shows success and reloads the comments; any other status shows the failure
 * toast. A progress dialog spans the request.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

class ActiveLikeHandler extends AsyncHttpResponseHandler {

    final ActiveDetail2Activity activity;

    /**
     * Fixed for one request: 1 means like and 2 means unlike.
     */
    private int type;

    public ActiveLikeHandler(ActiveDetail2Activity activity, int type) {
        this.activity = activity;
        this.type = type;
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
        if (content != null) {
            // Leading byte-order marks are removed before the status is read.
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }
            // Any exception from reading the status or updating the screen is printed and
            // otherwise ignored, with no toast shown.
            try {
                int status = JsonUtils.getStatus(content);
                switch (type) {
                    case 1:
                        if (status == 1) {
                            activity.showToast("喜欢成功");
                            activity.refreshComments();
                        } else {
                            activity.showToast("喜欢失败");
                        }
                        break;
                    case 2:
                        if (status == 1) {
                            activity.showToast("取消喜欢成功");
                            activity.refreshComments();
                        } else {
                            activity.showToast("取消喜欢失败");
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
