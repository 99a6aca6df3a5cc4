/*
 * Cancel button handler for the comment delete-confirmation dialog: it calls
 * AbDialogUtil.removeDialog with the owning adapter's activity and deletes nothing.
 */
package com.caltenia.club.adapter;

import android.view.View;

import com.caltenia.club.lib.util.AbDialogUtil;

class CommentCancelDeleteListener implements
        View.OnClickListener {
    final CommentDeleteClickListener clickListener;

    CommentCancelDeleteListener(CommentDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        AbDialogUtil.removeDialog(clickListener.adapter.activity);
    }
}
