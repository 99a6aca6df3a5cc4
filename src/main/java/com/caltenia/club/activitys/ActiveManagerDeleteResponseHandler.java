/*
 * Interprets the server reply to a delete request from ActiveManagerActivity, showing a progress
 * dialog from onStart until onFinish. The reply's status field selects a toast. Only status 1
 * finishes the activity, returning a result that carries the list position and a delete flag.
 */
package com.caltenia.club.activitys;

import android.content.Intent;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ActiveManagerDeleteResponseHandler extends AsyncHttpResponseHandler {
    final ActiveManagerActivity activity;

    ActiveManagerDeleteResponseHandler(ActiveManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
        this.activity.showProgressDialog();
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("onFinish");
        this.activity.removeProgressDialog();
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        this.activity.showToast(MessageStrings.networkError);
    }

    @Override
    public void onSuccess(int status, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if (content == null) {
            this.activity.showToast(MessageStrings.responseDataError);
            return;
        }
        String s = content;
        // strip leading byte order marks
        if (s != null && s.startsWith("\ufeff")) {
            // Each pass removes one leading U+FEFF so the JSON object parses from its opening
            // brace.
            for (s = content; s.startsWith("\ufeff"); s = s.substring(1)) {
            }
        }
        try {
            // The JSONObject constructor or getInt throws JSONException when the text is not a
            // JSON object or has no integer status; that case shows the network-error toast.
            switch (new JSONObject(s).getInt("status")) {
                // -2 means no delete permission, -1 an empty activity id and 0 a failed delete;
                // any status other than these and 1 is ignored without a message.
                case -2:
                    this.activity.showToast("无删除活动权限");
                    return;
                case -1:
                    this.activity.showToast("活动id为空");
                    return;
                case 0:
                    this.activity.showToast("删除失败");
                    return;
                case 1:
                    this.activity.showToast("删除成功");
                    Intent intent = new Intent();
                    intent.putExtra("position", this.activity.position);
                    intent.putExtra("delete", true);
                    // -1 is Activity.RESULT_OK; it hands position and delete=true back to the
                    // activity that started this one for a result, before finish closes the
                    // screen.
                    this.activity.setResult(-1, intent);
                    this.activity.finish();
                    return;
                default:
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showToast(MessageStrings.networkError);
        }
    }
}
