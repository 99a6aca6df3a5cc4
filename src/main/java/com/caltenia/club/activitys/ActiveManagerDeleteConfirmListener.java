/*
 * Confirm handler for the delete dialog. It closes the dialog first, then sends the delete request
 * for the activity's userId and activeId, and a new ActiveManagerDeleteResponseHandler handles the
 * reply.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.api.ActiveApi;

class ActiveManagerDeleteConfirmListener implements View.OnClickListener {
    final ActiveManagerActivity activity;

    ActiveManagerDeleteConfirmListener(ActiveManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.deleteDialog.dismiss();
        ActiveApi.deleteActive(this.activity.httpUtils, this.activity.userId, this.activity.activeId, new ActiveManagerDeleteResponseHandler(this.activity));
    }
}
