/*
 * Click handler for the author of an activity comment: it picks what to do from the author's user
 * id, reading the activity, the current user id and the club name from the owning comment adapter.
 */
package com.caltenia.club.adapter;

import android.content.Intent;
import android.view.View;

import com.caltenia.club.activitys.ManDetail2Activity;
import com.caltenia.club.model.ActivePinlunListBean.ActivePinlunBean;

class ActivePinlunClickListener implements View.OnClickListener {
    private final ActivePinlunBean userBean;
    final CommentExpandableAdapter adapter;

    ActivePinlunClickListener(CommentExpandableAdapter adapter, ActivePinlunBean userBean) {
        this.adapter = adapter;
        this.userBean = userBean;
    }

    @Override
    public void onClick(View view) {
        // The id is compared as text, so an id of 0 is treated as an official account and only
        // shows a toast.
        if (String.valueOf(userBean.getUser_id()).equals("0")) {
            adapter.activity.showToast("官方ID");
        } else {
            // Tapping your own entry does nothing; any other id opens that user's detail screen.
            if (String.valueOf(userBean.getUser_id()).equals(adapter.currentUserId)) {
                // 当前用户自己，不跳转
            } else {
                Intent intent = new Intent(adapter.activity, ManDetail2Activity.class);
                intent.putExtra("user_id", String.valueOf(userBean.getUser_id()));
                intent.putExtra("shetuanName", adapter.shetuanName);
                adapter.activity.startActivity(intent);
            }
        }
    }
}
