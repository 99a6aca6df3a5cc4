/*
 * Click handler for the child row's cancel button: it passes its group position to the adapter's
 * callback through onItemRemoved, and does nothing if no callback is set.
 */
package com.caltenia.club.adapter;

import android.view.View;

class CheckItemExpandListener implements View.OnClickListener {
    private final int position;
    final CheckItemAdapter adapter;
    CheckItemExpandListener(CheckItemAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.position = groupPosition;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemRemoved(position);
        }    }
}
