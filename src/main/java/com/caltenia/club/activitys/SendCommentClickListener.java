/*
 * Send-button handler on ActiveDetail2Activity. It needs a current user whose id is not -1, and
 * text that is not empty. When replyMode is true it posts a new review for activeId. When it is
 * false it posts a reply using extraString1 and extraString2. Each call gets a
 * CommentResponseHandler tagged 0 or 1 to match.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;

import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.util.StringUtils;

/**
 * 回复点击事件監聽器
 *
 */
class SendCommentClickListener implements OnClickListener {
    final ActiveDetail2Activity activity;
    SendCommentClickListener(ActiveDetail2Activity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.currentUser != null&&activity.currentUser.getUser_id()!=-1) {
            // Concatenating with an empty string turns the editable text into a String.
            String commentStr = "" + activity.commentEdit.getText();
            if (!StringUtils.isEmpty(commentStr)) {
                if (activity.replyMode) {
                    ActiveApi.addActiveReview(activity.httpUtils, activity.activeId, activity.userId, commentStr, new CommentResponseHandler(activity,0));
                } else {
                    ActiveApi.replyActive(activity.httpUtils, activity.extraString1, activity.userId, activity.extraString2, commentStr, new CommentResponseHandler(activity,1));
                }
                // The button is made unclickable only after a request is dispatched, so a second
                // tap cannot post the same text while it is in flight.
                activity.sendButton.setClickable(false);
            } else {
                activity.showToast(MessageStrings.inputEmpty);
            }
        } else {
            activity.showToast(MessageStrings.notLoggedIn);
        }
    }
}
