/*
 * Handles the server reply after a comment or reply is sent from PinglunActivity, choosing
 * messages by the activity's isNewComment flag. Status 1 clears the input, hides the face view and
 * keyboard, reloads the comments and, for a new comment, raises the shown review count. Statuses
 * -1 and 0 only show a toast. onFinish re-enables the send button and puts the box back in
 * new-comment mode.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PinglunSubmitResponseHandler extends AsyncHttpResponseHandler {

    final PinglunActivity activity;

    PinglunSubmitResponseHandler(PinglunActivity activity) {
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
        // Drops reply mode once the request ends, so the next send is a new comment unless another
        // comment is tapped first.
        if (!activity.isNewComment) {
            activity.isNewComment = true;
            activity.commentInput.setHint("请输入评论内容");
        }
        activity.btn_send_plt.setClickable(true);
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
                while (content.startsWith("\uFEFF")) {
                    content = content.substring(1);
                }
            }
            try {
                JSONObject obj = new JSONObject(content);
                int status = obj.getInt("status");
                // The chosen toasts treat -1 as empty text, 0 as a failed post and 1 as success;
                // any other status shows nothing but still sets RESULT_OK.
                switch (status) {
                    case -1:
                        if (activity.isNewComment) {
                            activity.showToast(MessageStrings.commentEmpty);
                        } else {
                            activity.showToast(MessageStrings.replyEmpty);
                        }
                        break;
                    case 0:
                        if (activity.isNewComment) {
                            activity.showToast(MessageStrings.commentFailed);
                        } else {
                            activity.showToast(MessageStrings.replyPostFailed);
                        }
                        break;
                    case 1:
                        if (activity.isNewComment) {
                            // The local count goes up by one without a refetch, e.g. 4 becomes 5
                            // and the label shows 5; the 评论 label appears only if the sum is not
                            // positive.
                            int update_num = activity.bean.getReview_num() + 1;
                            activity.bean.setReview_num(update_num);
                            if (update_num > 0) {
                                activity.reviewText2.setText(update_num + "");
                            } else {
                                activity.reviewText2.setText("评论");
                            }
                            activity.showToast(MessageStrings.commentSuccess);
                        } else {
                            activity.showToast(MessageStrings.replyPostSuccess);
                        }
                        activity.commentInput.setText("");
                        activity.faceLayout.hideFaceView();
                        activity.dissJianPan();
                        activity.refresh();
                        break;
                    default:
                        break;
                }
                // Every reply that parses sets RESULT_OK, including status -1 and 0.
                activity.setResult(Activity.RESULT_OK);
            } catch (JSONException e) {
                e.printStackTrace();
                activity.showToast(MessageStrings.dataError);
            }
        }
    }
}
