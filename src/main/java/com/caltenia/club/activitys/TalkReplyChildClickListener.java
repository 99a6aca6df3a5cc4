/*
 * Tapping a reply under a comment prepares the comment box to answer that reply's author. If the
 * author is the current user or the comment has no reply list, the box stays in new comment mode
 * instead. The face panel is opened if hidden.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.ExpandableListView;

import com.caltenia.club.model.DongtaiDetailBean.ReplyInfo;

import java.util.ArrayList;

class TalkReplyChildClickListener implements ExpandableListView.OnChildClickListener {

    final ClubTalkDetailActivity activity;

    TalkReplyChildClickListener(ClubTalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int position, int childPosition, long id) {
        ArrayList<ReplyInfo> list = this.activity.commentList.get(position)
                .getReply_info();
        // A null reply list falls back to a new comment without touching replyTargetName.
        if (list == null) {
            this.activity.isNewComment = true;
            this.activity.commentEditText.setHint("输入评论内容");
        } else {
            this.activity.replyTargetName = list.get(childPosition)
                    .getFrom_user_id() + "";
            if (this.activity.currentUserId
                    .equals(this.activity.replyTargetName)) {
                this.activity.isNewComment = true;
                this.activity.commentEditText.setHint("输入评论内容");
            } else {
                // The reply target id is the parent comment's id, not the tapped reply's; only the
                // name comes from the reply.
                this.activity.replyCommentId = this.activity.commentList
                        .get(position).getId() + "";
                this.activity.replyTargetUserName = list.get(childPosition)
                        .getFrom_user_name() + "";
                this.activity.isNewComment = false;
                this.activity.commentEditText.setText("");
                this.activity.commentEditText.setHint("回复 "
                        + this.activity.replyTargetUserName + ":");
            }
        }
        if (this.activity.facePanel.getVisibility() == View.GONE) {
            this.activity.facePanel
                    .startAnimation(this.activity.openAnim);
            this.activity.facePanel.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the child click to the list's default handling, unlike the group
        // listener, which returns true.
        return false;
    }
}
