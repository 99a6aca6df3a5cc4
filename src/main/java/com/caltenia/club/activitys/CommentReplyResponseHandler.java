/*
 * Handles the server's answer to posting either a comment or a reply from the detail screen.
 * requestType, fixed at construction, chooses which set of messages applies. On status 1, both
 * kinds clear the input and reload the list. onFinish stops both refresh indicators, removes the
 * progress dialog and makes the send button clickable again.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

class CommentReplyResponseHandler extends AsyncHttpResponseHandler {
    final ActiveDetailActivity activity;
    /**
     * 0 表示评论请求， 1表示回复请求
     */
    private int requestType;


    public CommentReplyResponseHandler(ActiveDetailActivity activity,int requestType){
        this.activity = activity;
        this.requestType = requestType;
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
        activity.refreshLayout.setRefreshing(false);
        activity.refreshLayout.setLoading(false);
        activity.removeProgressDialog();
        // Re-enables the send button, so sending is possible again once this request ends.
        activity.commentSendButton.setClickable(true);
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("getDongtail_detail onSuccess = " + content);
        // A null body is ignored: no toast, no list reload and no panel change.
        if (content == null) {

        } else {
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }
            int status = JsonUtils.getStatus(content);
            // Only 0 selects the comment messages; any other requestType is handled as a reply.
            if (requestType == 0) {
                // Status values other than -1, 0 and 1 show no toast, but the panel below is still
                // hidden.
                switch (status) {
                    case -1:
                        activity.showToast("内容为空");
                        break;
                    case 0:
                        activity.showToast("评论失败");
                        break;
                    case 1:
                        activity.showToast("评论成功");
                        activity.commentEdit.setText("");
                        activity.refreshList();
                        break;
                }
            } else {
                switch (status) {
                    case -1:
                        activity.showToast("参数不全");
                        break;
                    case 0:
                        activity.showToast("回复失败");
                        break;
                    case 1:
                        activity.showToast("回复成功");
                        activity.commentEdit.setText("");
                        activity.refreshList();
                        break;
                }
            }

            // Hides the face panel after every non-null response, whatever the status was.
            if (activity.faceLayout != null && activity.faceLayout.getVisibility() == View.VISIBLE) {
                activity.faceLayout.startAnimation(activity.hideAnimation);

                activity.faceLayout.setVisibility(View.GONE);
            }
        }
    }
}
