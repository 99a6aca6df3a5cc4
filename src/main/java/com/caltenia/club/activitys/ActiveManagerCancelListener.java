/*
 * Cancel button handler for ActiveManagerActivity's delete confirmation; it only dismisses
 * deleteDialog, so no delete request is sent.
 */
package com.caltenia.club.activitys;

import android.view.View;

class ActiveManagerCancelListener implements View.OnClickListener {
    final ActiveManagerActivity activity;

    ActiveManagerCancelListener(ActiveManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.deleteDialog.dismiss();
    }
}
