// Stand-in for the QQ sign-in SDK (Tencent Open API), which no registry serves: the signed-in user's profile (nickname,
// gender, avatar), answered on the main thread from the user a run or test named with Tencent.signInAs.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    private final String token;

    public UserInfo(Context context, String token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final JSONObject p = Tencent.profileOf(token);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (p == null) {
                    listener.onError(new UiError("not signed in"));
                    return;
                }
                try {
                    listener.onComplete(new JSONObject().put("ret", 0).put("nickname", p.optString("nickname"))
                            .put("gender", p.optString("gender")).put("figureurl_qq_2", p.optString("figureurl_qq_2")));
                } catch (Exception e) {
                    listener.onError(new UiError(e.toString()));
                }
            }
        });
    }
}
