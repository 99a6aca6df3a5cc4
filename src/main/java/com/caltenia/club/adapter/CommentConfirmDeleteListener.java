/*
 * Confirm button handler for the comment delete dialog: it removes the dialog first, then forwards
 * the stored comment id to the adapter's delete callback.
 */
package com.caltenia.club.adapter;

import android.view.View;
import android.widget.Toast;

import com.caltenia.club.lib.util.AbDialogUtil;
import com.caltenia.club.lib.util.StringUtils;

class CommentConfirmDeleteListener implements
        View.OnClickListener {
    final CommentDeleteClickListener clickListener;
    private final int commentId;

    CommentConfirmDeleteListener(CommentDeleteClickListener clickListener, int id) {
        this.clickListener = clickListener;
        this.commentId = id;
    }

    @Override
    public void onClick(View v) {

        AbDialogUtil.removeDialog(clickListener.adapter.activity);
        // With no delete callback set, the click only removes the dialog; an empty current user id
        // per isEmpty2 shows a log-in-first toast instead of deleting.
        if (clickListener.adapter.deleteListener != null) {
            if (!StringUtils.isEmpty2(clickListener.adapter.currentUserId)) {
                clickListener.adapter.deleteListener.delete(commentId);
            } else {
                Toast.makeText(clickListener.adapter.activity, "请先登陆", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
