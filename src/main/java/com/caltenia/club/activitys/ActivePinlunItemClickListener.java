package com.caltenia.club.activitys;

import android.view.animation.Animation;
import android.view.View;

import com.caltenia.club.adapter.AvatarListener;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ActivePinlunListBean;

class ActivePinlunItemClickListener implements AvatarListener {
    final ActiveDetail2Activity activity;

    ActivePinlunItemClickListener(ActiveDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(int position) {
        if (((ActivePinlunListBean.ActivePinlunBean) this.activity.commentBeans.get(position)).getActive_id() >= 0) {
            ActiveDetail2Activity detail = this.activity;
            String clickedUserId = String.valueOf(((ActivePinlunListBean.ActivePinlunBean) detail.commentBeans.get(position)).getUser_id());
            detail.extraString2 = clickedUserId;
            // clicking one's own comment switches back to a plain comment
            if (this.activity.userId.equals(this.activity.extraString2)) {
                ActiveDetail2Activity ownDetail = this.activity;
                boolean ownComment = true;
                ownDetail.replyMode = ownComment;
                this.activity.commentEdit.setHint("输入评论内容");
            } else {
                StringBuilder userIdLog = new StringBuilder("user_id=");
                String userIdText = "" + ((ActivePinlunListBean.ActivePinlunBean) this.activity.commentBeans.get(position)).getUser_id();
                LogUtil.debugE(userIdLog.append(userIdText).toString());
                StringBuilder idLog = new StringBuilder("id=");
                String idText = "" + ((ActivePinlunListBean.ActivePinlunBean) this.activity.commentBeans.get(position)).getId();
                LogUtil.debugE(idLog.append(idText).toString());
                ActiveDetail2Activity commentDetail = this.activity;
                String commentId = String.valueOf(((ActivePinlunListBean.ActivePinlunBean) commentDetail.commentBeans.get(position)).getId());
                commentDetail.extraString1 = commentId;
                ActiveDetail2Activity nameDetail = this.activity;
                String userName = String.valueOf(((ActivePinlunListBean.ActivePinlunBean) nameDetail.commentBeans.get(position)).getUser_name());
                nameDetail.extraString3 = userName;
                StringBuilder userNameLog = new StringBuilder("user_name=");
                String loggedName = this.activity.extraString3;
                LogUtil.debugE(userNameLog.append(loggedName).toString());
                ActiveDetail2Activity replyDetail = this.activity;
                boolean ownComment = false;
                replyDetail.replyMode = ownComment;
                this.activity.commentEdit.setText("");
                ActiveDetail2Activity hintDetail = this.activity;
                StringBuilder hintBuilder = new StringBuilder("回复 ");
                String hintName = this.activity.extraString3;
                String hint = hintBuilder.append(hintName).append(":").toString();
                hintDetail.commentEdit.setHint(hint);
            }

            if (this.activity.faceLayout.getVisibility() == View.GONE) {
                View faceLayout = this.activity.faceLayout;
                Animation slideInAnim = this.activity.slideInAnim;
                faceLayout.startAnimation(slideInAnim);
                this.activity.faceLayout.setVisibility(View.VISIBLE);
                return;
            }
        }

    }
}
