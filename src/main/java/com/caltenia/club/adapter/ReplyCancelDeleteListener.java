/*
 * Cancel button handler for the reply delete-confirmation dialog: it only calls
 * AbDialogUtil.removeDialog with the reply adapter's activity, leaving the reply untouched.
 */
package com.caltenia.club.adapter;

import android.view.View;

import com.caltenia.club.lib.util.AbDialogUtil;

class ReplyCancelDeleteListener implements
        View.OnClickListener {
    final ReplyDeleteClickListener clickListener;

    ReplyCancelDeleteListener(ReplyDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        AbDialogUtil.removeDialog(clickListener.adapter.activity);
    }
}
