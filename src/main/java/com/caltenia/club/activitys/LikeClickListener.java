/*
 * Toggles a like on a comment. It reads the item's has_like flag, then either adds or cancels a
 * like action for the current user on that comment's id. The ActiveDetailLikeHandler it passes is
 * tagged 1 for adding and 2 for cancelling.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.adapter.OnItemPraiseListener;
import com.caltenia.club.api.ActionAPi;

/**
 * 评论点赞事件触发
 */
class LikeClickListener implements OnItemPraiseListener {
    final ActiveDetailActivity activity;
    LikeClickListener(ActiveDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemSelected(int position) {
        int hasLike = activity.pinlunList.get(position).getHas_like();
        int likeNum = activity.pinlunList.get(position).getLike_num();
        int pingluId = activity.pinlunList.get(position).getId();
        // has_like 0 means not liked yet; any other value takes the cancel path.
        if (hasLike == 0) {
            ActionAPi.addAction(activity.httpUtils, activity.userId, pingluId + "", ActionAPi.MyObjType.pinglun, ActionAPi.MyActionType.dianzan, new ActiveDetailLikeHandler(activity,1));
        } else {
            ActionAPi.cancelAction(activity.httpUtils, activity.userId, pingluId + "", ActionAPi.MyObjType.pinglun, ActionAPi.MyActionType.dianzan, new ActiveDetailLikeHandler(activity,2));
        }

    }

};
