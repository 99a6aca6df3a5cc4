/*
 * Row click handler: it reports its fixed position to the adapter's replyListener through
 * onItemSelected, and ignores the click when no listener is set.
 */
package com.caltenia.club.adapter;

import android.view.View;

class ReplyItemClickListener implements
        View.OnClickListener {
    final CommentExpandableAdapter adapter;
    private final int position;

    ReplyItemClickListener(CommentExpandableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.replyListener != null) {
            adapter.replyListener.onItemSelected(position);
        }
    }
}
