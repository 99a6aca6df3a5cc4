/*
 * Avatar click handler for a sign-up row: it opens the user detail screen for the bean's user id,
 * sent as text, with the ifShowZhenshiName flag set to true. Unlike the comment author handler, it
 * sends no club name and no check against the current user.
 */
package com.caltenia.club.adapter;

import android.content.Intent;
import android.view.View;

import com.caltenia.club.activitys.ManDetail2Activity;
import com.caltenia.club.model.BaomingManBean;

class BaomingManAvatarListener implements View.OnClickListener {
    private final BaomingManBean bean;
    final BaomingListAdapter adapter;
    BaomingManAvatarListener(BaomingListAdapter adapter, BaomingManBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity,
                ManDetail2Activity.class);
        intent.putExtra("user_id", String.valueOf(bean.getUser_id()));
        intent.putExtra("ifShowZhenshiName",true);
        adapter.activity.startActivity(intent);
    }
}
