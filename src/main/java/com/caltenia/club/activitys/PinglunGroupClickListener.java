/*
 * Prepares PinglunActivity's comment box when a top-level comment is tapped. If the comment's user
 * id matches replyToUserId, the box returns to new-comment mode. Otherwise it is set up to reply
 * to that comment and is named after its author.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

import com.caltenia.club.lib.util.LogUtil;

class PinglunGroupClickListener implements OnGroupClickListener {

    final PinglunActivity activity;

    PinglunGroupClickListener(PinglunActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        activity.replyToName = activity.comments.get(groupPosition).getUser_id() + "";
        if (activity.replyToUserId.equals(activity.replyToName + "")) {

            activity.isNewComment = true;
            activity.commentInput.setHint("输入评论内容");
        } else {
            LogUtil.debugE("user_id=" + activity.comments.get(groupPosition).getUser_id());
            LogUtil.debugE("id=" + activity.comments.get(groupPosition).getId());
            activity.replyId = activity.comments.get(groupPosition).getId() + "";
            activity.pendingText = activity.comments.get(groupPosition).getUser_name() + "";
            LogUtil.debugE("user_name=" + activity.pendingText);
            // With isNewComment false, the submit handler picks reply messages and resets the box
            // after sending.
            activity.isNewComment = false;
            activity.commentInput.setText("");
            activity.commentInput.setHint("回复 " + activity.pendingText + ":");
        }
        // Returning true consumes the click, so the ExpandableListView does not expand or collapse
        // the group.
        return true;
    }

}
