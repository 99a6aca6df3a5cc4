/*
 * Delete button handler for one comment row: it inflates the confirmation layout, sets the
 * confirm-delete prompt, attaches confirm and cancel handlers that carry this listener and the
 * comment id, then passes the view to AbDialogUtil.showAlertDialog.
 */
package com.caltenia.club.adapter;

import android.view.View;
import android.widget.TextView;

import com.caltenia.club.lib.util.AbDialogUtil;

class CommentDeleteClickListener implements
        View.OnClickListener {
    final CommentExpandableAdapter2 adapter;
    private final int commentId;

    CommentDeleteClickListener(CommentExpandableAdapter2 adapter, int id) {
        this.adapter = adapter;
        this.commentId = id;
    }

    @Override
    public void onClick(View v) {

        // The view is stored in the adapter's shared dialogView field, so each click overwrites
        // whatever view was kept from an earlier click before the buttons are wired on the new
        // one.
        adapter.dialogView = adapter.activity.inflater.inflate(
                2130903148, null);
        TextView searchSchoolInfo = (TextView) adapter.dialogView
                .findViewById(2131165837);
        searchSchoolInfo.setText("确认删除吗？");
        adapter.dialogView.findViewById(2131165838).setOnClickListener(
                new CommentConfirmDeleteListener(this, commentId));
        adapter.dialogView.findViewById(2131165831).setOnClickListener(
                new CommentCancelDeleteListener(this));
        AbDialogUtil.showAlertDialog(adapter.dialogView);

    }
}
