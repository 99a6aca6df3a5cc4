/*
 * Handles taps on a second-level reply under a comment group. It takes the reply from reply_info
 * when that list exists, otherwise from reply_list. Tapping your own reply switches to a plain
 * comment. Tapping another user's reply sets up a reply whose target is the parent comment and
 * whose hint names that reply's author. If neither list exists, it falls back to a plain comment,
 * and in every case a hidden face panel is opened.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.ExpandableListView;

import com.caltenia.club.model.ActivePinlunListBean;

import java.util.List;

/**
 * 二级回复点击事件触发
 */
class ReplyChildClickListener implements ExpandableListView.OnChildClickListener {
    final ActiveDetailActivity activity;
    ReplyChildClickListener(ActiveDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        List<ActivePinlunListBean.ReplyInfo> info = activity.pinlunList.get(groupPosition).getReply_info();
        List<ActivePinlunListBean.ReplyInfo> info1 = activity.pinlunList.get(groupPosition).getReply_list();
        // reply_info wins when both lists are non-null; childPosition must be a valid index into
        // the list that is chosen.
        if (info != null) {
            activity.pendingTag = info.get(childPosition).getFrom_user_id() + "";
            if (activity.userId.equals(activity.pendingTag)) {
                activity.isTopLevelComment = true;
                activity.commentEdit.setHint("输入评论内容");
            } else {
                // pendingAction takes the group comment's id, not the tapped reply's own id; only
                // the name shown comes from the child.
                activity.pendingAction = activity.pinlunList.get(groupPosition).getId() + "";
                activity.pendingValue = info.get(childPosition).getFrom_user_name() + "";
                activity.isTopLevelComment = false;
                activity.commentEdit.setText("");
                activity.commentEdit.setHint("回复 " + activity.pendingValue + ":");
            }
        } else if (info1 != null) {
            activity.pendingTag = info1.get(childPosition).getFrom_user_id() + "";
            if (activity.userId.equals(activity.pendingTag)) {
                activity.isTopLevelComment = true;
                activity.commentEdit.setHint("输入评论内容");
            } else {
                activity.pendingAction = activity.pinlunList.get(groupPosition).getId() + "";
                activity.pendingValue = info1.get(childPosition).getFrom_user_name() + "";
                activity.isTopLevelComment = false;
                activity.commentEdit.setText("");
                activity.commentEdit.setHint("回复 " + activity.pendingValue + ":");
            }
        } else {
            // With no reply list at all, the tap is treated like a tap on your own item: a plain
            // comment.
            activity.isTopLevelComment = true;
            activity.commentEdit.setHint("输入评论内容");
        }

        if (activity.faceLayout != null && activity.faceLayout.getVisibility() == View.GONE) {
            activity.faceLayout.startAnimation(activity.showAnimation);
            activity.faceLayout.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the click unconsumed, so the list's default child-click handling
        // still runs.
        return false;
    }

};
