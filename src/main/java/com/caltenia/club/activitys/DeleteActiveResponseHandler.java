/*
 * Handles the response to deleting the whole activity. onStart shows a progress dialog and
 * onFinish removes it. onSuccess reads the integer status from the JSON body and shows a message
 * for it. On status 1 it puts the list position and a delete flag into resultIntent, sets
 * RESULT_OK and closes the screen, so the caller receives which entry was removed.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteActiveResponseHandler extends AsyncHttpResponseHandler {
    final ActiveDetailActivity activity;
    DeleteActiveResponseHandler(ActiveDetailActivity activity){
        this.activity = activity;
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
            // Removes all leading byte-order-mark characters so the JSON parser starts at the
            // opening brace.
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }
            // The body is parsed with JSONObject directly. A body that is not JSON, or that has no
            // integer status, throws JSONException and is reported with the network error message.
            try {
                JSONObject json = new JSONObject(content);
                int status = json.getInt("status");
                // Status values outside -2 to 1 show nothing and leave the screen open.
                switch (status) {
                    case -2:
                        activity.showToast("无删除活动权限");
                        break;
                    case -1:
                        activity.showToast("活动id为空");
                        break;
                    case 0:
                        activity.showToast("删除失败");
                        break;
                    case 1:
                        activity.showToast("删除成功");

                        // position and delete=true are the extras that the caller receives along
                        // with RESULT_OK.
                        activity.resultIntent.putExtra("position", activity.position);
                        activity.resultIntent.putExtra("delete", true);
                        activity.setResult(Activity.RESULT_OK, activity.resultIntent);

                        activity.finish();
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.showToast(MessageStrings.networkError);
            }

        }
    }
}
