/*
 * Handles the response to signing up or cancelling a sign-up, chosen by isSignup at construction.
 * A progress dialog covers the request, and the status selects a toast. On success it updates the
 * activity's active model, the join button and resultIntent, then calls setResult so the caller
 * gets the new sign-up state, the collect flag and the list position.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

class SignupResponseHandler extends AsyncHttpResponseHandler {
    final ActiveDetailActivity activity;
    boolean isSignup = false;//是否是报名  true为报名，false为取消报名
    public SignupResponseHandler(ActiveDetailActivity activity,boolean isSignup){
        this.activity = activity;
        this.isSignup = isSignup;

    }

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
        // A null body is reported with the response-data error message.
        if (content == null) {
            activity.showToast(MessageStrings.responseDataError);
        } else {
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }
            int status = JsonUtils.getStatus(content);
            // Sign-up handles four status values; cancellation only tells 1 apart from everything
            // else.
            if (isSignup) {
                switch (status) {
                    case -2:
                        activity.showToast("已经报名");
                        break;
                    case -1:
                        activity.showToast("参数不全");
                        break;
                    case 0:
                        activity.showToast("报名失败");
                        break;
                    case 1:
                        activity.showToast("报名成功");
                        // Setting hasJoined and is_baoming to 1 makes the next click in
                        // SignupClickListener take the cancel path.
                        activity.hasJoined = true;

                            activity.active.setIs_baoming(1);

                        // The button text and style are set directly here, and updateJoinButton
                        // then runs as well.
                        activity.joinButton.setText("取消报名");
                        activity.joinButton.setBackgroundResource(2130837840);
                        activity.joinButton.setTextColor(activity.getResources().getColor(2131296383));

                        // collect mirrors has_save: it is true only when has_save equals 1.
                        activity.resultIntent.putExtra("collect", activity.active.getHas_save()==1?true:false);
                        activity.resultIntent.putExtra("position", activity.position);
                        activity.resultIntent.putExtra("baoming", true);
                        // baomingChange is put only on sign-up; the cancel path does not set it.
                        activity.resultIntent.putExtra("baomingChange", activity.hasJoined);
                        activity.setResult(Activity.RESULT_OK, activity.resultIntent);

                        activity.updateJoinButton();
                        break;
                }
            } else {
                if(status==1){
                    activity.showToast("成功取消报名");
                    // Resetting is_baoming to 0 makes the next click sign up again.
                    activity.active.setIs_baoming(0);

                    activity.updateJoinButton();
                    activity.resultIntent.putExtra("collect", activity.active.getHas_save()==1?true:false);
                    activity.resultIntent.putExtra("position", activity.position);
                    activity.resultIntent.putExtra("baoming", false);
                    activity.setResult(Activity.RESULT_OK, activity.resultIntent);
                }else{
                    // Any status other than 1, including -1 or 0, shows the cancel-failure message
                    // and leaves the state unchanged.
                    activity.showToast("取消报名失败");
                }
            }
        }
    }
}
