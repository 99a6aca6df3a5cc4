/*
 * Reject button handler for a sign-up row: it stores the row's bean in the adapter's selectedBean
 * before opening the shared reject dialog, because the dialog's confirm button reads that field.
 */
package com.caltenia.club.adapter;

import android.view.View;

import com.caltenia.club.model.BaomingManBean;

class BaomingManRejectListener implements View.OnClickListener {
    private final BaomingManBean bean;
    final BaomingListAdapter adapter;
    BaomingManRejectListener(BaomingListAdapter adapter, BaomingManBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedBean = bean;
        adapter.showRejectDialog();
    }
}
