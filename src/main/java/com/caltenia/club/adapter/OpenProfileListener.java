/*
 * Avatar click handler for a comment row: a user id of "0" shows an official-ID toast, the
 * viewer's own id does nothing, and any other id opens ManDetail2Activity with the user id, the
 * adapter's groupName and fromTalk as extras.
 */
package com.caltenia.club.adapter;

import android.content.Intent;
import android.view.View;

import com.caltenia.club.activitys.ManDetail2Activity;
import com.caltenia.club.model.DongtaiDetailBean.PinglunDetail;

class OpenProfileListener implements
        View.OnClickListener {
    final CommentExpandableAdapter2 adapter;
    private final PinglunDetail detail;

    OpenProfileListener(CommentExpandableAdapter2 adapter, PinglunDetail d) {
        this.adapter = adapter;
        this.detail = d;
    }

    @Override
    public void onClick(View v) {
        // The id is compared as text, so this check holds whether the getter returns a number or a
        // String.
        if ((detail.getUser_id() + "").equals("0")) {
            adapter.activity.showToast("官方ID");
        } else {
            // Matching currentUserId means the viewer tapped their own avatar, and the click is
            // ignored.
            if (!(detail.getUser_id() + "").equals(adapter.currentUserId)) {
                Intent manDetailIntent = new Intent(adapter.activity,
                        ManDetail2Activity.class);
                manDetailIntent.putExtra("user_id", detail.getUser_id()
                        + "");
                manDetailIntent.putExtra("shetuanName",adapter.groupName);
                manDetailIntent.putExtra("ifFromTalk",adapter.fromTalk);
                adapter.activity.startActivity(manDetailIntent);
            }
        }
    }
}
