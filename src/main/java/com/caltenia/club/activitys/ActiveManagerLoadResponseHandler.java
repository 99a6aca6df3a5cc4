/*
 * Loads the activity being edited in ActiveManagerActivity. A status-1 reply has its info field
 * parsed into activeBean. A non-1 status, an empty info or malformed JSON shows a failure toast
 * and closes the screen. A null body is ignored without any message. A progress dialog is shown
 * from onStart until onFinish.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.ActiveBean;

import org.json.JSONException;
import org.json.JSONObject;

class ActiveManagerLoadResponseHandler extends AsyncHttpResponseHandler {
    final ActiveManagerActivity activity;

    ActiveManagerLoadResponseHandler(ActiveManagerActivity activity) {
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
        if (content != null) {
            String s = content;
            // strip leading byte order marks
            if (s != null && s.startsWith("\ufeff")) {
                for (s = content; s.startsWith("\ufeff"); s = s.substring(1)) {
                }
            }
            // JsonUtils.getStatus reads the status first; the body is then parsed again as a
            // JSONObject to pull out info as a string.
            if (JsonUtils.getStatus(s) == 1) {
                try {
                    String info = new JSONObject(s).getString("info");
                    // An empty info finishes the activity in the same way as a failed status.
                    if (StringUtils.isEmpty2(info)) {
                        this.activity.showToast("获取修改失败！");
                        this.activity.finish();
                        return;
                    }
                    // activeBean is only assigned here; nothing in this handler refreshes the
                    // screen afterwards.
                    this.activity.activeBean = JsonUtils.getData(info, ActiveBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.activity.showToast("获取修改失败！");
                    this.activity.finish();
                }
            } else {
                this.activity.showToast("获取修改失败！");
                this.activity.finish();
            }
        }
    }
}
