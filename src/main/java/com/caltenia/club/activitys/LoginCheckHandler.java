/*
 * Handles the server reply to a check of whether a QQ or WeChat account is already registered. It
 * shows the progress dialog on start, removes it on finish, and reads the status from the reply.
 * That status becomes a message code on the activity's handler, and LoginHandler then either opens
 * registration or logs in with the third-party id. The check type given at construction selects
 * which pair of codes is sent.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

/**
 * 检查是否注册过
 */
class LoginCheckHandler extends AsyncHttpResponseHandler {
    final LoginActivity activity;

    /**
     * Chooses between the QQ codes 43433/43434 and the WeChat codes 43435/43436 for the same
     * status values.
     */
    private LoginActivity.CheckType checkType;

    public LoginCheckHandler(LoginActivity activity, LoginActivity.CheckType checkType) {
        super();
        this.activity = activity;
        this.checkType = checkType;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        // Network failures only show a toast and send no message code.
        activity.showToast(MessageStrings.networkError);
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("onFinish");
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
                int status = JsonUtils.getStatus(content);
                switch (checkType) {
                    case qq_check:
                        // Only statuses 1 and 2 send a message; any other status sends nothing,
                        // and the flow stops there.
                        switch (status) {
                            //未注册过
                            case 1:
                                activity.handler.sendEmptyMessage(43433);
                                break;
                            // 注册过 转化成服务器openid
                            case 2:
                                activity.handler.sendEmptyMessage(43434);
                                break;
                        }
                        break;
                    case wx_check:
                        switch (status) {
                            //未注册过
                            case 1:
                                activity.handler.sendEmptyMessage(43435);
                                break;
                            // 注册过 转化成服务器openid
                            case 2:
                                activity.handler.sendEmptyMessage(43436);
                                break;
                        }
                        break;
                }


            } catch (Exception e) {
                e.printStackTrace();
                // A reply that cannot be parsed shows a data error toast and likewise sends no
                // message code.
                activity.showToast(MessageStrings.dataError);
            }

        }
    }

}
