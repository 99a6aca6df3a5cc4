/*
 * Tapping a top-level comment prepares the comment box. Tapping one's own comment keeps the box in
 * new comment mode, while tapping someone else's stores that comment's id and author name as the
 * reply target. The face panel is opened if hidden.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.ExpandableListView;

import com.caltenia.club.lib.util.LogUtil;

class TalkCommentGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final ClubTalkDetailActivity activity;

    TalkCommentGroupClickListener(ClubTalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        activity.replyTargetName = activity.commentList.get(groupPosition)
                .getUser_id() + "";
        // replyTargetName holds the comment's user id as text, so this compares ids; if both are
        // 12, the user tapped their own comment.
        if (activity.currentUserId.equals(activity.replyTargetName)) {
            activity.isNewComment = true;
            activity.commentEditText.setHint("输入评论内容");
        } else {
            LogUtil.debugE("user_id=" + activity.commentList.get(groupPosition).getUser_id());
            LogUtil.debugE("id=" + activity.commentList.get(groupPosition).getId());
            activity.replyCommentId = activity.commentList.get(groupPosition)
                    .getId() + "";
            activity.replyTargetUserName = activity.commentList
                    .get(groupPosition).getUser_name() + "";
            LogUtil.debugE("user_name=" + activity.replyTargetUserName);
            activity.isNewComment = false;
            // The box is cleared only when switching to a reply, so a draft survives a tap on
            // one's own comment.
            activity.commentEditText.setText("");
            activity.commentEditText.setHint("回复 "
                    + activity.replyTargetUserName + ":");
        }
        if (activity.facePanel.getVisibility() == View.GONE) {
            activity.facePanel.startAnimation(activity.openAnim);
            activity.facePanel.setVisibility(View.VISIBLE);
        }
        // Returning true marks the click as handled, so the list does not expand or collapse the
        // group.
        return true;
    }
}
