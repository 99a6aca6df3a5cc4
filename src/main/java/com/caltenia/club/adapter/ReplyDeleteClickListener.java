/*
 * Delete button handler for one reply row: it inflates the confirmation layout, sets the
 * confirm-delete prompt, attaches confirm and cancel handlers that carry this listener and its
 * position, then passes the view to AbDialogUtil.showAlertDialog.
 */
package com.caltenia.club.adapter;

import android.view.View;
import android.widget.TextView;

import com.caltenia.club.lib.util.AbDialogUtil;

class ReplyDeleteClickListener implements
        View.OnClickListener {
    final CommentExpandableAdapter adapter;
    private final int position;

    ReplyDeleteClickListener(CommentExpandableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The view is stored in the adapter's emptyView field, overwriting any earlier one, before
        // the buttons are wired on it.
        adapter.emptyView = adapter.activity.inflater.inflate(
                2130903148, null);
        TextView searchSchoolInfo = (TextView) adapter.emptyView
                .findViewById(2131165837);
        searchSchoolInfo.setText("确认删除吗？");
        adapter.emptyView.findViewById(2131165838).setOnClickListener(
                new ReplyConfirmDeleteListener(this, position));
        adapter.emptyView.findViewById(2131165831).setOnClickListener(
                new ReplyCancelDeleteListener(this));
        AbDialogUtil.showAlertDialog(adapter.emptyView);

    }
}
