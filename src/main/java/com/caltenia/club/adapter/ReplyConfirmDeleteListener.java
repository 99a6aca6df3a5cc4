/*
 * Confirm button handler for the reply delete dialog: it removes the dialog, then passes the
 * stored row position to the adapter's callback.
 */
package com.caltenia.club.adapter;

import android.view.View;
import android.widget.Toast;

import com.caltenia.club.lib.util.AbDialogUtil;
import com.caltenia.club.lib.util.StringUtils;

class ReplyConfirmDeleteListener implements
        View.OnClickListener {
    final ReplyDeleteClickListener clickListener;
    private final int position;

    ReplyConfirmDeleteListener(ReplyDeleteClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        AbDialogUtil.removeDialog(clickListener.adapter.activity);
        // No callback means the click only removes the dialog; an empty current user id per
        // isEmpty2 shows a log-in-first toast instead of deleting.
        if (clickListener.adapter.callback != null) {
            if (!StringUtils.isEmpty2(clickListener.adapter.currentUserId)) {
                clickListener.adapter.callback.delete(position);
            } else {
                Toast.makeText(clickListener.adapter.activity, "请先登陆", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
