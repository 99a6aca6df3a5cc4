/*
 * Turns a tap on a top-level comment into input state on the activity. Tapping your own comment
 * switches to writing a plain new comment. Tapping someone else's comment sets up a reply to that
 * comment and names its author in the hint. The choice is stored in the activity fields
 * pendingTag, pendingAction, pendingValue and isTopLevelComment, and the face/input panel slides
 * open if it was hidden.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.adapter.AvatarListener;
import com.caltenia.club.lib.util.LogUtil;

/**
 活动评论或回复点击事件
 */
class CommentItemClickListener implements AvatarListener {
    final ActiveDetailActivity activity;
    CommentItemClickListener(ActiveDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemAction(int position) {
        // Only items with a non-negative active_id react; a tap on any other item changes nothing.
        if (activity.pinlunList.get(position).getActive_id() >= 0){

            // The author id is stored as a string so that equals can compare it with
            // activity.userId.
            activity.pendingTag = activity.pinlunList.get(position).getUser_id() + "";
            if (activity.userId.equals(activity.pendingTag)) {
                activity.isTopLevelComment = true;
                activity.commentEdit.setHint("输入评论内容");
            } else {
                LogUtil.debugE("user_id="+ activity.pinlunList.get(position).getUser_id());
                LogUtil.debugE("id="+ activity.pinlunList.get(position).getId());
                activity.pendingAction = activity.pinlunList.get(position).getId() + "";
                activity.pendingValue = activity.pinlunList.get(position).getUser_name() + "";
                LogUtil.debugE("user_name="+ activity.pendingValue);
                activity.isTopLevelComment = false;
                // Only the reply branch clears the typed text; the own-comment branch keeps
                // whatever draft is there.
                activity.commentEdit.setText("");
                activity.commentEdit.setHint("回复 " + activity.pendingValue + ":");
            }


            // The panel opens only when it is GONE, so repeated taps do not replay the show
            // animation on an open panel.
            if (activity.faceLayout != null && activity.faceLayout.getVisibility() == View.GONE) {
                activity.faceLayout.startAnimation(activity.showAnimation);
                activity.faceLayout.setVisibility(View.VISIBLE);
            }

        }
    }

};
