package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;

/**
 * 打开评论通知（需要登录）
 */
class MsgOpenDongtaiClickListener implements View.OnClickListener {
    final MsgActivity activity;

    MsgOpenDongtaiClickListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.user == null || activity.user.getUser_id() <= 0) {
            activity.app.toLogin(activity);
            return;
        }
        activity.startActivity(new Intent(activity, NotifyForDongtaiActivity.class));
    }
}
