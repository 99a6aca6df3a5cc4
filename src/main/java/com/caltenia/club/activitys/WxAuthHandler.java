/*
 * Handles the reply to an authorization request for a LoginActivity. When "status" and "user_id"
 * are both positive, it chains a user-information request through UserApi.getInformation, handled
 * by SilentUserInfoHandler on the same activity. Otherwise, and on a null body, bad JSON or
 * network failure, it shows a message and dismisses the progress dialog.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.api.UserApi;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class WxAuthHandler extends AsyncHttpResponseHandler {
    final LoginActivity activity;

    WxAuthHandler(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        activity.showToast(MessageStrings.networkError);
        activity.removeProgressDialog();
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("onFinish");

    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
        activity.showProgressDialog();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if (content == null) {
            activity.showToast(MessageStrings.fetchFailed);
            activity.removeProgressDialog();
        } else {
            // Strips all leading U+FEFF byte-order marks before parsing, the same way
            // SilentUserInfoHandler does.
            if (content != null && content.startsWith("\uFEFF")) {
                content = content.substring(1);
                while (content.startsWith("\uFEFF")) {
                    content = content.substring(1);
                }
            }
            try {
                JSONObject obj = new JSONObject(content);
                int status = obj.getInt("status");
                // Read even when status is not positive, so a reply without "user_id" ends in the
                // catch with the network-error message.
                int user_id = obj.getInt("user_id");
                if (status > 0 && user_id > 0) {
                    // The dialog stays open here; the chained handler shows it again on start and
                    // dismisses it on its own failure branches.
                    UserApi.getInformation(activity.httpUtils, user_id + "", new SilentUserInfoHandler(activity));
                } else {
                    activity.showToast("授权失败！");
                    activity.removeProgressDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.showToast(MessageStrings.networkError);
                activity.removeProgressDialog();
            }


        }
    }

}
