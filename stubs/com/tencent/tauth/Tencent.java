// Stand-in for the QQ sign-in SDK (Tencent Open API), which no registry serves. A plain stand-in: login reports that the
// user cancelled, unless a run or test has named the QQ user who signs in with Tencent.signInAs(...); then it
// answers (on the main thread) with that user's openid and token, and UserInfo answers with the profile.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Tencent {
    private static JSONObject identity;

    private String openId;
    private String accessToken;

    /** The stand-in's own call for runs and tests: the QQ user who signs in next (null: the user cancels). */
    public static void signInAs(String openId, String nickname, String gender, String avatarUrl) {
        if (openId == null) {
            identity = null;
            return;
        }
        try {
            identity = new JSONObject().put("openid", openId).put("nickname", nickname)
                    .put("gender", gender).put("figureurl_qq_2", avatarUrl);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The profile of the named user whose token this is, or null (used by UserInfo). */
    public static JSONObject profileOf(String token) {
        JSONObject id = identity;
        return id != null && token != null && token.equals("qq-token-" + id.optString("openid")) ? id : null;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject id = identity;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (id == null) {
                    listener.onCancel();
                    return;
                }
                try {
                    openId = id.getString("openid");
                    accessToken = "qq-token-" + openId;
                    listener.onComplete(new JSONObject().put("ret", 0).put("openid", openId)
                            .put("access_token", accessToken).put("expires_in", "7776000"));
                } catch (Exception e) {
                    listener.onError(new UiError(e.toString()));
                }
            }
        });
    }

    /** The stand-in answers login directly, so no activity result carries sign-in data. */
    public static void handleResultData(Intent data, IUiListener listener) {
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * expiresIn is ignored, so isSessionValid only checks that an openid and token are set; the
     * SDK's also checks that the token has not expired.
     */
    public void setAccessToken(String token, String expiresIn) {
        this.accessToken = token;
    }

    public boolean isSessionValid() {
        return openId != null && accessToken != null;
    }

    public String getQQToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
