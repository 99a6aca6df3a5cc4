/*
 * Toggles the like on a comment of the activity detail list. It reads the comment's current like
 * flag and sends either an add or a cancel action, and each request gets its own
 * ActiveLikeHandler, told by a mode number which of the two it was.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.adapter.OnItemPraiseListener;
import com.caltenia.club.api.ActionAPi;

/**
 * 评论点赞事件触发
 */
class ActivePraiseListener implements OnItemPraiseListener {
    final ActiveDetail2Activity activity;

    ActivePraiseListener(ActiveDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        int hasLike = activity.commentBeans.get(position).getHas_like();
        int pingluId = activity.commentBeans.get(position).getId();
        // A flag of 0 means not yet liked, so the tap adds a like and the handler gets mode 1; any
        // other value cancels the like and the handler gets mode 2.
        if (hasLike == 0) {
            ActionAPi.addAction(activity.httpUtils, activity.userId, pingluId + "", ActionAPi.MyObjType.pinglun, ActionAPi.MyActionType.dianzan, new ActiveLikeHandler(activity, 1));
        } else {
            ActionAPi.cancelAction(activity.httpUtils, activity.userId, pingluId + "", ActionAPi.MyObjType.pinglun, ActionAPi.MyActionType.dianzan, new ActiveLikeHandler(activity, 2));
        }
    }
}
