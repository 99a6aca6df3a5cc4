/*
 * Handles the server reply to a permission application sent by PowerTypeClickListener. The type
 * given at construction tells which status label to set. A progress dialog on the activity spans
 * the request, and network failures show a network error toast. A successful status marks the
 * activity's result as RESULT_OK.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

class PowerApplyResponseHandler extends AsyncHttpResponseHandler {
    final ClubPowerApplyActivity activity;
    /**
     * Type is 0 to 3, matching the permission chosen in PowerTypeClickListener.
     */
    private int type;

    public PowerApplyResponseHandler(ClubPowerApplyActivity activity, int i) {
        this.activity = activity;
        this.type = i;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        this.activity.showToast(MessageStrings.networkError);
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("ClubFragment loadingdata onFinish");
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
            // Leading byte order mark characters are stripped, however many there are, so the JSON
            // status can be read.
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff"))
                    content = content.substring(1);
            }
            switch (JsonUtils.getStatus(content)) {
            case -1:
                this.activity.showToast("参数不足");
                break;
            case 0:
                this.activity.showToast("申请失败");
                break;
            case 1:
                // Only types 0, 1 and 2 have a status label; type 3 shows the toast and sets the
                // result without changing any label.
                switch (type) {
                case 0:
                    activity.addNoticeStatus.setText("申请中");
                    break;
                case 1:
                    activity.checkStatus.setText("申请中");
                    break;
                case 2:
                    activity.activeStatus.setText("申请中");
                    break;
                default:
                    break;
                }
                this.activity.showToast("申请成功，请等待审核！");
                // RESULT_OK is what the activity returns to its caller when it finishes.
                this.activity.setResult(Activity.RESULT_OK);
                break;
            default:
                break;
            }
        }
    }

}
