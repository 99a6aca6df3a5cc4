/*
 * Cancel button handler for the reject dialog; it only dismisses the adapter's shared dialog and
 * leaves the typed reason and selectedBean as they are.
 */
package com.caltenia.club.adapter;

import android.view.View;

class RejectCancelListener implements View.OnClickListener {
    final BaomingListAdapter adapter;

    RejectCancelListener(BaomingListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismiss();
    }
}
