/*
 * Handles the server reply to a sign-up or cancel-sign-up request for ActiveDetail2Activity. The
 * request lifecycle drives the activity's progress dialog: onStart shows it, onFinish removes it,
 * and onFailure shows a network error toast. onSuccess strips leading byte order marks and reads
 * the JSON status. It then updates the activity's bean and sign-up button according to the
 * isSignUp flag given at construction.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.R;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

/**
 * 报名和取消报名请求回调
 */
class ActiveSignUpResponseHandler extends AsyncHttpResponseHandler {

    final ActiveDetail2Activity activity;

    public ActiveSignUpResponseHandler(ActiveDetail2Activity activity, boolean isSignUp) {
        this.activity = activity;
        this.isSignUp = isSignUp;
    }

    /**
     * True means the reply belongs to a sign-up, false to a cancellation; the constructor sets it.
     */
    boolean isSignUp = false;

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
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
        if (content == null) {
            activity.showToast(MessageStrings.responseDataError);
            return;
        }
        if (content != null && content.startsWith("\uFEFF")) {
            while (content.startsWith("\uFEFF")) {
                content = content.substring(1);
            }
        }
        int status = JsonUtils.getStatus(content);
        if (isSignUp) {
            // Sign-up statuses are 1 success, 0 failure, -1 missing parameters and -2 already
            // signed up; any other value shows nothing.
            switch (status) {
                case 0:
                    activity.showToast("报名失败");
                    break;
                case 1:
                    activity.showToast("报名成功");
                    // Success marks the bean as signed up and restyles the button as a cancel
                    // button, then closes the screen with finish().
                    activity.activeBean.setIs_baoming(1);
                    activity.signUpButton.setText("取消报名");
                    activity.signUpButton.setBackgroundResource(R.drawable.big_button_hui_style);
                    activity.signUpButton.setTextColor(activity.getResources().getColor(2131296383));
                    activity.finish();
                    break;
                case -1:
                    activity.showToast("参数不全");
                    break;
                case -2:
                    activity.showToast("已经报名");
                    break;
            }
        } else {
            // For a cancellation only status 1 counts as success, and updateSignUpButton redraws
            // from the bean reset to 0; every other value, including -2, shows the failure toast.
            if (status == 1) {
                activity.showToast("成功取消报名");
                activity.activeBean.setIs_baoming(0);
                activity.updateSignUpButton();
            } else {
                activity.showToast("取消报名失败");
            }
        }
    }
}
