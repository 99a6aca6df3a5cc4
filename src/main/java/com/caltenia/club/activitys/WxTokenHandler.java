/*
 * Drives the WeChat token step of the third-party login. Created as refresh_token, it ignores the
 * reply body and uses the code stored under "wx_code" to request an access token, passing the
 * reply to a new instance typed get_token. That instance stores the access token, refresh token
 * and open id, then starts the registration check with the "WX"-prefixed open id.
 * LoginCheckHandler turns that check into message 43435 or 43436.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.api.AccountApi;
import com.caltenia.club.api.WeChatApi;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.lib.util.StringUtils;

import org.json.JSONObject;

class WxTokenHandler extends AsyncHttpResponseHandler {
    final LoginActivity activity;

    /**
     * Selects which of the two steps this instance's reply belongs to.
     */
    private LoginActivity.TokenType tokenType;

    public WxTokenHandler(LoginActivity activity, LoginActivity.TokenType tokenType) {
        super();
        this.activity = activity;
        this.tokenType = tokenType;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        // Network failures show a toast and stop the flow.
        activity.showToast(MessageStrings.networkError);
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
        // 响应中含有 token，不写入日志
        LogUtil.debugD("onSuccess");
        // Leading byte-order-mark characters are stripped before the reply is parsed.
        if (content != null) {
            if (content != null && content.startsWith("\uFEFF")) {
                content = content.substring(1);
                while (content.startsWith("\uFEFF")) {
                    content = content.substring(1);
                }
            }
            try {
                switch (tokenType) {
                    //请求授权码token 从服务器获取
                    case refresh_token:
                        String code = SharedPreferencesUtil.getStr(activity, "wx_code", "");
                        // When StringUtils.isEmpty2 judges the stored code empty, the flow ends
                        // with a toast and no request is made.
                        if (StringUtils.isEmpty2(code)) {
                            activity.showToast("微信授权登录失败");
                        } else {
                            WeChatApi.getAccessToken(activity.httpUtils, code, new WxTokenHandler(activity, LoginActivity.TokenType.get_token));
                        }

                        break;
                    case get_token:
                        if (content != null) {
                            try {
                                JSONObject result = new JSONObject(content);
                                // All three fields are read before anything is saved. getString
                                // throws on a missing field, so nothing is stored, and the inner
                                // catch removes the dialog and shows a data error.
                                String token = result.getString("access_token");
                                String refresh_token = result.getString("refresh_token");
                                String openId = result.getString("openid");
                                // These keys are read later: wx_openid and wx_token by
                                // LoginHandler, and wx_openid again by WxUserInfoHandler.
                                SharedPreferencesUtil.saveStr(activity, "wx_token", token);
                                SharedPreferencesUtil.saveStr(activity, "wx_refresh_token", refresh_token);
                                SharedPreferencesUtil.saveStr(activity, "wx_openid", openId);
                                //检查微信登录注册
                                AccountApi.checkRegistered(activity.httpUtils, "WX" + openId, new LoginCheckHandler(activity, LoginActivity.CheckType.wx_check));
                            } catch (Exception e) {
                                e.printStackTrace();
                                activity.removeProgressDialog();
                                activity.showToast(MessageStrings.dataError);
                            }
                        }
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any other exception only shows a data error toast.
                activity.showToast(MessageStrings.dataError);
            }

        }
    }

}
