/*
 * Dispatches the login activity's message codes. Code 0 carries the QQ user info from
 * QQLoginListener and starts the registration check. The 4343x codes come from LoginCheckHandler
 * and either open RegisterActivity or call the third-party login with a prefixed id; the WeChat
 * branch first fetches the WeChat profile. Codes 42, 32 and 22 only show toasts, and unknown codes
 * are ignored.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.caltenia.club.api.AccountApi;
import com.caltenia.club.api.WeChatApi;
import com.caltenia.club.config.AppConfig;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.model.QQThreeLoginBean;

import org.json.JSONObject;

/**
 * 登陆activity 的handler
 */
class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        LogUtil.debugD("LoginActivity", "========================");
        switch (msg.what) {
            case 1:
                Bitmap bitmap = (Bitmap) msg.obj;
               LogUtil.debugE("===Bitmap===>");
                break;
            case 0:
                try {
                    // The message object must be a JSONObject, and only replies containing a
                    // nickname are handled. Any exception, including a wrong type, is only
                    // printed.
                    JSONObject obj = (JSONObject) msg.obj;
                    if (obj.has("nickname")) {

                        LogUtil.debugD("LoginActivity","=====================");
                        LogUtil.debugD("LoginActivity", obj.toString());
                        activity.qqLoginBean = JsonUtils.getData(obj.toString(), QQThreeLoginBean.class);
                        // The QQ open id gets a "QQ" prefix, e.g. ABC becomes "QQABC", matching
                        // the "WX" prefix used for WeChat ids.
                        activity.qqLoginBean.setOpenId("QQ" + activity.tencent.getOpenId());
                        AccountApi.checkRegistered(activity.httpUtils, activity.qqLoginBean.getOpenId(), new LoginCheckHandler(activity, LoginActivity.CheckType.qq_check));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            case 42:
                activity.showToast("授权成功");
                Object[] response = (Object[]) msg.obj;
                LogUtil.debugD("LoginActivity", "========================");
                if (AppConfig.debugMode) {
                    // The raw response elements are only logged in debug mode.
                    for (int i = 0; i < response.length; i++) {
                        LogUtil.debugD("LoginActivity", response[i] + "");
                    }
                }

                break;
            case 32:
                activity.showToast("授权失败");
                break;
            case 22:
                activity.showToast("取消授权");
                break;
            /*
             * QQ第三方登陆流程
			 */
            case 43433:
                // The bean built in case 0 is passed to registration under the "qqBean" key, the
                // same key WxUserInfoHandler uses for WeChat.
                Intent intent = new Intent();
                intent.setClass(activity, RegisterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("qqBean", activity.qqLoginBean);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case 43434:
                // Relies on qqLoginBean set in case 0. The open id already carries its "QQ"
                // prefix, and the remaining profile fields are sent empty.
                AccountApi.thirdLogin(activity.httpUtils, activity.qqLoginBean.getOpenId() + "", "", "", "", "", "", new WxAuthHandler(activity));
                break;
            case 43435:
                // Reads the open id and access token saved by WxTokenHandler and asks WeChat for
                // the profile, which WxUserInfoHandler turns into a registration bean.
                String token = SharedPreferencesUtil.getStr(activity, "wx_openid", "");
                String at = SharedPreferencesUtil.getStr(activity, "wx_token", "");
                WeChatApi.getWeChatUserInfo(activity.httpUtils, token, at, new WxUserInfoHandler(activity));
                break;
            case 43436:
                String open_id = SharedPreferencesUtil.getStr(activity, "wx_openid", "");
                // Already registered WeChat users log in with the stored open id prefixed "WX".
                AccountApi.thirdLogin(activity.httpUtils, "WX" + open_id, "", "", "", "", "", new WxAuthHandler(activity));
                break;
            default:
                break;
        }
    }
}
