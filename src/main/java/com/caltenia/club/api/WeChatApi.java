/*
 * Builds WeChat OAuth requests as GETs with every argument in the query string. getAccessToken
 * exchanges an authorization code for tokens, and refreshAccessToken renews them with a refresh
 * token. getWeChatUserInfo reads the profile using an openid and an access token, values the token
 * response supplies. Arguments are joined to the URL by plain concatenation, and each response
 * goes to the given handler.
 */
package com.caltenia.club.api;

import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

public class WeChatApi {
    
    /**
     * 获取tocke
     * 
     * @param mAbHttpUtil
     * @param code
     * @param handler
     */
    public static void getAccessToken(AbHttpUtils mAbHttpUtil, String code, AsyncHttpResponseHandler handler) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&grant_type=authorization_code&code="
                + code;
        // The log line leaves out the query, so the code and the app credentials in the URL never
        // reach the debug output.
        LogUtil.debugD("1获取tocke接口=https://api.weixin.qq.com/sns/oauth2/access_token");
        mAbHttpUtil.get(url, handler);
    }
    
    /**
     * 刷新tocke
     * 
     * @param mAbHttpUtil
     * @param code
     * @param refreshToken
     * @param handler
     */
    public static void refreshAccessToken(AbHttpUtils mAbHttpUtil, String code, String refreshToken,
            AsyncHttpResponseHandler handler) {
        // refresh_token and code are both appended to the fixed query, in that order.
        String url = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&grant_type=refresh_token&refresh_token="
                + refreshToken + "&code=" + code;
        LogUtil.debugD("1刷新tocke接口=https://api.weixin.qq.com/sns/oauth2/refresh_token");
        mAbHttpUtil.get(url, handler);
    }
    
    /**
     * 获取微信用户信息的接口
     * 
     * @param mAbHttpUtil
     * @param openId
     * @param accessToken
     * @param handler
     */
    public static void getWeChatUserInfo(AbHttpUtils mAbHttpUtil, String openId, String accessToken,
            AsyncHttpResponseHandler handler) {
        String url = "https://api.weixin.qq.com/sns/userinfo?openid=" + openId + "&access_token=" + accessToken;
        // Only the openid is logged; the access token stays out of the log.
        LogUtil.debugD("1刷新tocke接口=https://api.weixin.qq.com/sns/userinfo?openid=" + openId);
        mAbHttpUtil.get(url, handler);
    }
}
