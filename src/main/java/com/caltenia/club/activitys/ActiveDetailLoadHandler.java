/*
 * Loads one activity's details for ActiveDetail2Activity. On status 1 with a non-empty info field,
 * it parses that field into activeBean and then calls bindActiveData. Every failure path, whether
 * network, status, an empty field or malformed JSON, shows a toast and closes the screen. A
 * progress dialog spans the request.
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

class ActiveDetailLoadHandler extends AsyncHttpResponseHandler {

    final ActiveDetail2Activity activity;

    ActiveDetailLoadHandler(ActiveDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        activity.showToast(MessageStrings.networkError);
        // The screen has nothing to show without the activity's data, so a network failure closes
        // it.
        activity.finish();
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
            // Leading byte-order marks are removed so that both getStatus and the JSONObject
            // parser see plain JSON.
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }
            if (JsonUtils.getStatus(content) == 1) {
                try {
                    JSONObject dataJson = new JSONObject(content);
                    // info is read as a string; a missing key throws JSONException, which the
                    // catch below turns into the same failure toast and close.
                    String activeStr = dataJson.getString("info");
                    if (StringUtils.isEmpty2(activeStr)) {
                        activity.showToast("活动获取失败！请重试！");
                        activity.finish();
                    } else {
                        // activeBean is replaced first and bindActiveData is called only
                        // afterwards.
                        activity.activeBean = JsonUtils.getData(activeStr, ActiveBean.class);
                        activity.bindActiveData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.showToast("活动获取失败！请重试！");
                    activity.finish();
                }
            } else {
                activity.showToast("活动获取失败！请重试！");
                activity.finish();
            }
        }
    }
}
