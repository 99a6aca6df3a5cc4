package com.caltenia.club.activitys;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.UserBean;

import org.json.JSONObject;

/**
 * Refreshes the stored user and the points shown from the server's user information.
 */
class MyTaskResponseHandler extends AsyncHttpResponseHandler {
    final MyTaskActivity activity;

    MyTaskResponseHandler(MyTaskActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        LogUtil.debugD("onFailure ==>" + error.getMessage());
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if (content == null) {
            return;
        }
        while (content.startsWith("\uFEFF")) {
            content = content.substring(1);
        }
        try {
            JSONObject result = new JSONObject(content);
            if (result.getInt("status") == 1) {
                UserBean user = JsonUtils.getData(result.getString("info"), UserBean.class);
                if (user == null) {
                    return;
                }
                activity.user = user;
                activity.app.saveUser(user);
                activity.integralText.setText(user.getIntegral() + "");
                activity.needsRefresh = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
