/*
 * Click handler bound to one row position: it forwards that position to the adapter's
 * avatarListener through onItemAction, and does nothing while no listener is set.
 */
package com.caltenia.club.adapter;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
    final CommentExpandableAdapter adapter;
    private final int position;

    ReplyClickListener(CommentExpandableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.avatarListener != null) {
            adapter.avatarListener.onItemAction(position);
        }
    }
}
