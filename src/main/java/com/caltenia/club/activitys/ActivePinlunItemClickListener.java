/*
 * Handles an action on one comment row of the activity detail screen by choosing who the next
 * comment is aimed at and opening the input area. It reads the comment at the given index from the
 * activity's commentBeans list and writes the reply target into the activity's shared fields and
 * edit box.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.adapter.AvatarListener;
import com.caltenia.club.lib.util.LogUtil;

class ActivePinlunItemClickListener implements AvatarListener {
    final ActiveDetail2Activity activity;

    ActivePinlunItemClickListener(ActiveDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(int position) {
        // Rows whose active id is negative are ignored entirely.
        if (this.activity.commentBeans.get(position).getActive_id() >= 0) {
            this.activity.extraString2 = String.valueOf(this.activity.commentBeans.get(position).getUser_id());
            // clicking one's own comment switches back to a plain comment
            if (this.activity.userId.equals(this.activity.extraString2)) {
                this.activity.replyMode = true;
                this.activity.commentEdit.setHint("输入评论内容");
            } else {
                LogUtil.debugE("user_id=" + this.activity.commentBeans.get(position).getUser_id());
                LogUtil.debugE("id=" + this.activity.commentBeans.get(position).getId());
                // The comment id and author name stay on the activity for the reply, and replyMode
                // false marks the reply case.
                this.activity.extraString1 = String.valueOf(this.activity.commentBeans.get(position).getId());
                this.activity.extraString3 = String.valueOf(this.activity.commentBeans.get(position).getUser_name());
                LogUtil.debugE("user_name=" + this.activity.extraString3);
                this.activity.replyMode = false;
                this.activity.commentEdit.setText("");
                this.activity.commentEdit.setHint("回复 " + this.activity.extraString3 + ":");
            }

            // The input panel is animated in only when it is fully gone; if it is already visible,
            // the fields above still change but nothing moves.
            if (this.activity.faceLayout.getVisibility() == View.GONE) {
                this.activity.faceLayout.startAnimation(this.activity.slideInAnim);
                this.activity.faceLayout.setVisibility(View.VISIBLE);
                return;
            }
        }

    }
}
