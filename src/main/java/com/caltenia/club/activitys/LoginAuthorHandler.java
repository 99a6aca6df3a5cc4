package com.caltenia.club.activitys;

import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ授权回调：保存 openid 和 access_token，再获取QQ用户信息
 */
class LoginAuthorHandler extends QQAuthListener {

    LoginAuthorHandler(LoginActivity activity) {
        super(activity);
    }

    @Override
    protected void onJsonResult(JSONObject jsonObject) {
        // A missing key lands in the catch and sends 32, the same message as onError. A cancel
        // sends 22.
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            activity.tencent.setAccessToken(token, expires);
            activity.tencent.setOpenId(openId);
            activity.getQQUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(32);
        }
    }

    @Override
    public void onError(UiError e) {
        activity.handler.sendEmptyMessage(32);
    }

    @Override
    public void onCancel() {
        activity.handler.sendEmptyMessage(22);
    }
}
