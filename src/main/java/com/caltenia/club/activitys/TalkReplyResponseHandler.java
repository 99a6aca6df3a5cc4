/*
 * Handles the server reply after posting a comment or a reply on ClubTalkDetailActivity. The
 * activity's isNewComment flag, set by the group and child click listeners, picks which message
 * each status shows. A success clears the box, hides the face view and reloads the first page.
 * onFinish puts the box back into new comment mode and makes the send button clickable again.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class TalkReplyResponseHandler extends AsyncHttpResponseHandler {

    final ClubTalkDetailActivity activity;

    TalkReplyResponseHandler(ClubTalkDetailActivity activity) {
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
        // Resetting here means a reply target lasts for one send only, whether the post succeeded
        // or failed.
        if (activity.isNewComment == false) {
            activity.isNewComment = true;
            activity.commentEditText.setHint("请输入评论内容");
        }
        // Send is made clickable again after every request outcome.
        activity.sendButton.setClickable(true);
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
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff"))
                    content = content.substring(1);
            }
            try {
                JSONObject json = new JSONObject(content);
                // getInt throws when status is missing or not a number, which leads to the data
                // error toast below.
                switch (json.getInt("status")) {
                case 1:
                    if (activity.isNewComment == true) {
                        activity.showToast(MessageStrings.replyAddSuccess);
                    } else {
                        activity.showToast(MessageStrings.replyPostSuccess);
                    }
                    activity.commentEditText.setText("");
                    activity.facePanel.hideFaceView();
                    activity.dissJianPan();
                    // Reloading the first page brings in the new comment or reply from the server.
                    activity.loadFirstPage();
                    break;
                case -1:
                    if (activity.isNewComment == true) {
                        activity.showToast(MessageStrings.commentParamError);
                    } else {
                        activity.showToast(MessageStrings.replyParamError);
                    }
                    break;
                case 0:
                    if (activity.isNewComment == true) {
                        activity.showToast(MessageStrings.commentPostFailed);
                    } else {
                        activity.showToast(MessageStrings.replyPostFailed);
                    }
                    break;
                // Any other status shows nothing.
                default:
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.showToast(MessageStrings.dataError);
            }
        }
    }

}
