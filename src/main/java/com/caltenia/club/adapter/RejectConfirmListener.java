/*
 * Confirm button handler for the reject dialog: it sends the reject request for the adapter's
 * selectedBean with the typed reason, then closes the dialog.
 */
package com.caltenia.club.adapter;

import android.view.View;

import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.util.StringUtils;

class RejectConfirmListener implements View.OnClickListener {
    final BaomingListAdapter adapter;
    RejectConfirmListener(BaomingListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        String reason = adapter.reasonInput.getText().toString();
        // An empty reason only shows a prompt toast, and the dialog stays open.
        if (StringUtils.isEmpty(reason)) {
            adapter.activity.showToast("请输入拒绝原因");
        } else {
            ActiveApi.checkBaoming(adapter.httpUtils,adapter.selectedBean.getId() + "", reason, new RejectResponseHandler(adapter, adapter.selectedBean));
            adapter.dialog.dismiss();
        }
    }
}
