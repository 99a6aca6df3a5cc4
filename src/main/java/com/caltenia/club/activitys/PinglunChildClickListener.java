/*
 * Prepares PinglunActivity's comment box when a reply row under a comment is tapped. If the reply
 * author's id equals replyToUserId, the box returns to new-comment mode. Any other reply sets up a
 * reply to the parent comment, addressed to that reply's author.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import com.caltenia.club.model.DongtaiDetailBean;
import com.caltenia.club.model.DongtaiDetailBean.ReplyInfo;

import java.util.ArrayList;

class PinglunChildClickListener implements OnChildClickListener {

    final PinglunActivity activity;

    PinglunChildClickListener(PinglunActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        DongtaiDetailBean.PinglunDetail pinglunDetail = activity.comments.get(groupPosition);
        ArrayList<ReplyInfo> reply_info = pinglunDetail.getReply_info();
        // With no reply list the tap falls back to a new comment; replyToName holds the author's
        // user id as text, and the comparison uses that.
        if (reply_info != null) {
            activity.replyToName = reply_info.get(childPosition).getFrom_user_id() + "";
            if (activity.replyToUserId.equals((activity.replyToName) + "")) {
                // 输入Post评论
                activity.isNewComment = true;
                activity.commentInput.setHint("输入评论内容");
            } else {
                // The reply targets the parent comment's id, not the tapped reply's, while the
                // hint names the reply's author, e.g. a reply by author A under comment 12 sets
                // replyId 12 and hint 回复 A:.
                activity.replyId = activity.comments.get(groupPosition).getId() + "";// 回复评论
                activity.pendingText = reply_info.get(childPosition).getFrom_user_name() + "";// 本次要回复评论的人的名字
                activity.isNewComment = false;
                activity.commentInput.setText("");
                activity.commentInput.setHint("回复 " + activity.pendingText + ":");
            }
        } else {
            activity.isNewComment = true;
            activity.commentInput.setHint("输入评论内容");
        }
        // Returning false leaves the click unconsumed.
        return false;
    }

}
