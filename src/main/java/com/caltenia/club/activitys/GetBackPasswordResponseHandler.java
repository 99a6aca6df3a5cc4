/*
 * Handles the server reply to a password recovery request sent by GetBackPassWordActivity. The
 * HTTP library calls onStart, then onSuccess or onFailure, then onFinish, and the first and last
 * of these show and remove the activity's progress dialog. On a status of 1 it hands the phone
 * number, password and server-sent code to CheckAuthActivity and closes the recovery screen.
 */
package com.caltenia.club.activitys;

import android.content.Intent;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class GetBackPasswordResponseHandler extends AsyncHttpResponseHandler {
    final GetBackPassWordActivity activity;

    GetBackPasswordResponseHandler(GetBackPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        // A network failure only shows a toast, and the activity stays open so the user can try
        // again.
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        this.activity.showToast(MessageStrings.networkError);
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("onFinish");
        this.activity.removeProgressDialog();
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
        this.activity.showProgressDialog();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("onSuccess = " + content);
        // A null body counts as a failed fetch, not as a network error.
        if (content == null) {
            this.activity.showToast(MessageStrings.fetchFailed);
        } else {
            String json = content;
            // strip leading byte order marks
            if (content != null && content.startsWith("\ufeff")) {
                while (json.startsWith("\ufeff")) {
                    json = json.substring(1);
                }
            }

            try {
                JSONObject result = new JSONObject(json);
                // The status field decides the outcome: 0 means no code was sent and 1 means
                // success, while any other value shows nothing.
                switch (result.getInt("status")) {
                    case 0:
                        this.activity.showToast(MessageStrings.codeSendFailed);
                        break;
                    case 1:
                        // getString throws JSONException if the code field is missing, which lands
                        // in the catch below and shows the network error toast.
                        String code = result.getString("code");
                        this.activity.showToast(MessageStrings.codeSent);
                        Intent intent = new Intent(this.activity, CheckAuthActivity.class);
                        intent.putExtra("phone", this.activity.phoneNumber);
                        intent.putExtra("passwd", this.activity.password);
                        intent.putExtra("type", true);
                        intent.putExtra("code", String.valueOf(code));
                        this.activity.startActivity(intent);
                        // Finishing removes the recovery screen from the back stack, so Back from
                        // the check screen does not return here.
                        this.activity.finish();
                    default:
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                this.activity.showToast(MessageStrings.networkError);
            }
        }
    }
}
