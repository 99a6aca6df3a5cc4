/*
 * Turns the WeChat profile reply into a QQThreeLoginBean and opens RegisterActivity with it. The
 * bean is filled from the reply's nickname, headimgurl and sex, plus the open id saved by
 * WxTokenHandler. The progress dialog shown in onStart is removed in onFinish.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.model.QQThreeLoginBean;

import org.json.JSONException;
import org.json.JSONObject;

class WxUserInfoHandler extends AsyncHttpResponseHandler {
    final LoginActivity activity;

    WxUserInfoHandler(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Failures are only logged; no toast is shown and no registration starts.
        LogUtil.debugD("onFailure ==>" + error.getMessage());
    }

    @Override
    public void onFinish() {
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
            if (content != null && content.startsWith("\uFEFF")) {
                content = content.substring(1);
                while (content.startsWith("\uFEFF")) {
                    content = content.substring(1);
                }
            }
            try {
                JSONObject result = new JSONObject(content);
                // Replacing the shared bean discards any QQ bean from an earlier attempt.
                activity.qqLoginBean = new QQThreeLoginBean();
                activity.qqLoginBean.setNickname(result.getString("nickname"));
                activity.qqLoginBean.setFigureurl_qq_2(result.getString("headimgurl"));//头像
                String openId= SharedPreferencesUtil.getStr(activity, "wx_openid", "");
                // Uses the stored open id with the "WX" prefix, matching the id used for the
                // registration check.
                activity.qqLoginBean.setOpenId("WX" + openId);//openid
                int sex = result.getInt("sex");
                // Sex 1 maps to male, 2 to female, and any other value, e.g. 0, to undisclosed.
                if (sex == 1) {
                    activity.qqLoginBean.setGender("男");//性别
                } else if (sex == 2) {
                    activity.qqLoginBean.setGender("女");//性别
                } else {
                    activity.qqLoginBean.setGender("保密");//性别
                }
                Intent intent = new Intent();
                intent.setClass(activity, RegisterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("qqBean", activity.qqLoginBean);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } catch (JSONException e) {
                // Any missing field aborts before RegisterActivity opens and shows a data error
                // toast.
                e.printStackTrace();
                activity.showToast(MessageStrings.dataError);
            }
        }
    }
}
