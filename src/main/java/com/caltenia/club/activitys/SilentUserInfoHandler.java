/*
 * Handles the reply to a user-information request on behalf of a LoginActivity. The progress
 * dialog is shown when the request starts. On success, the body is parsed as JSON and the code
 * branches on its integer "status". Status 1 turns "info" into a UserBean, stores it and starts
 * the chat login. The listed negative statuses show a message, and network failures or parse
 * errors only dismiss the dialog.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.model.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

class SilentUserInfoHandler extends AsyncHttpResponseHandler {
    /**
     * Activity whose dialog, toasts, user field, app and chat login this handler drives; set once
     * in the constructor.
     */
    final LoginActivity activity;

    SilentUserInfoHandler(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        activity.removeProgressDialog();
    }

    @Override
    public void onFinish() {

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
                // getInt throws JSONException when "status" is missing or not numeric, which sends
                // control to the catch below.
                int status = result.getInt("status");
                String info = "";
                UserBean user;
                switch (status) {
                    case 1:
                        info = result.getString("info");
                        LogUtil.debugD("Gson = goto paseJson");
                        // A null result from JsonUtils ends here with the dialog dismissed and
                        // nothing saved.
                        user = JsonUtils.getData(info, UserBean.class);
                        if (user == null) {
                            activity.removeProgressDialog();
                            return;
                        }
                        // Stores the user on the activity and through the app and sets the
                        // isLoginSuccess preference before starting chat login; the + "" makes the
                        // second argument a String, giving "null" for a null name.
                        activity.user = user;
                        activity.app.saveUser(user);
                        SharedPreferencesUtil.saveBoolean(activity, "isLoginSuccess", true);
                        activity.loginChat(user.getUser_id(), user.getUser_name() + "");
                        break;
                    // Each listed negative status shows its own message and closes the dialog; a
                    // status not listed here does neither.
                    case -1:
                        activity.showToast("电话号码为空");
                        activity.removeProgressDialog();
                        break;
                    case -2:
                        activity.showToast(MessageStrings.passwordEmpty);
                        activity.removeProgressDialog();
                        break;
                    case -3:
                        activity.showToast(MessageStrings.userNotExist);
                        activity.removeProgressDialog();
                        break;
                    case -4:
                        activity.showToast(MessageStrings.wrongCredentials);
                        activity.removeProgressDialog();
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.removeProgressDialog();
            }
        }
    }
}
