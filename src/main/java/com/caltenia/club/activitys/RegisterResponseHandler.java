/*
 * Handles the server reply to a registration request that sends a verification code. onStart and
 * onFinish show and hide the progress dialog, and a network failure shows a toast. Status 1 passes
 * the phone number, password, server-returned code and an optional QQ login bean to the check-auth
 * screen, then closes this one. Status 0 shows a send-failure toast, and other statuses do
 * nothing.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册结果监听
 */
class RegisterResponseHandler extends AsyncHttpResponseHandler {

    final RegisterActivity activity;

    RegisterResponseHandler(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    public void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        LogUtil.debugD((new StringBuilder()).append("onFailure ==>").append(throwable.getMessage()).toString());
        activity.showToast(MessageStrings.networkError);
    }

    public void onFinish() {
        LogUtil.debugD("onFinish");
        activity.removeProgressDialog();
    }

    public void onStart() {
        LogUtil.debugD("onStart");
        activity.showProgressDialog();
    }

    public void onSuccess(int i, String s) {
        LogUtil.debugD((new StringBuilder()).append("onSuccess = ").append(s).toString());
        // A null body counts as a failed fetch and stops before any parsing.
        if (s == null) {
            activity.showToast(MessageStrings.fetchFailed);
            return;
        }
        if (s != null && s.startsWith("\uFEFF")) {
            // The loop body is empty; the update clause removes one leading byte order mark per
            // pass until none remain.
            for (; s.startsWith("\uFEFF"); s = s.substring(1)) ;
        }
        try {
            JSONObject jsonobject = new JSONObject(s);
            switch (jsonobject.getInt("status")) {
                case 1:
                    activity.showToast(MessageStrings.codeSent);
                    Intent intent = new Intent(activity, CheckAuthActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", activity.phoneNumber);
                    bundle.putString("passwd", activity.password);
                    // The code is read from the stripped text with JsonUtils.getKey, not from
                    // jsonobject.
                    String verifyCode = JsonUtils.getKey(s, "code");
                    bundle.putString("code", verifyCode);
                    // The QQ bean is added only when qqLoginBean is set, so the next screen may
                    // receive no qqBean extra.
                    if (activity.qqLoginBean != null) {
                        bundle.putSerializable("qqBean", activity.qqLoginBean);
                    }
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    // Finishing after startActivity removes the registration form from the back
                    // stack.
                    activity.finish();
                    break;
                case 0:
                    activity.showToast(MessageStrings.codeSendFailed);
                    break;
            }
        } catch (JSONException jsonexception) {
            // A body that is not JSON, or has no integer status, is reported with the network
            // error toast.
            jsonexception.printStackTrace();
            activity.showToast(MessageStrings.networkError);
        }
    }
}
