/*
 * Handles the send button on the activity detail screen. It checks that a user is logged in and
 * that the input is not empty. It then posts either a top-level review or a reply, taking the
 * target and text from the activity's fields.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.util.StringUtils;

class ActiveCommentClickListener implements View.OnClickListener {
    final ActiveDetailActivity activity;

    ActiveCommentClickListener(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing user and a user id of -1 both count as not logged in.
        if (activity.currentUser == null || activity.currentUser.getUser_id() == -1) {
            activity.showToast(MessageStrings.notLoggedIn);
        } else {
            String comment = "" + activity.commentEdit.getText();
            if (StringUtils.isEmpty(comment)) {
                activity.showToast(MessageStrings.inputEmpty);
            } else {
                // isTopLevelComment picks the request: a review on activeId with handler code 0,
                // or a reply built from pendingAction and pendingTag with handler code 1.
                if (activity.isTopLevelComment) {
                    ActiveApi.addActiveReview(activity.httpUtils, activity.activeId, activity.userId, comment, new CommentReplyResponseHandler(activity, 0));
                } else {
                    ActiveApi.replyActive(activity.httpUtils, activity.pendingAction, activity.userId, activity.pendingTag, comment, new CommentReplyResponseHandler(activity, 1));
                }
                // The button is disabled once a request is sent, so repeated taps do not post the
                // same text again while it is out.
                activity.commentSendButton.setClickable(false);
            }
        }
    }
}
