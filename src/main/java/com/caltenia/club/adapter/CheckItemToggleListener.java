/*
 * Click handler for the child row's approve button: it passes its group position to the adapter's
 * callback through onItemSelected, and does nothing if no callback is set.
 */
package com.caltenia.club.adapter;

import android.view.View;

class CheckItemToggleListener implements View.OnClickListener {
    private final int position;
    final CheckItemAdapter adapter;
    CheckItemToggleListener(CheckItemAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.position = groupPosition;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(position);
        }    }
}
