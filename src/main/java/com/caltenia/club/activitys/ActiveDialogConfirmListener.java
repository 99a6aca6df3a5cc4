/*
 * Confirm button of the delete dialog: it closes the dialog, then sends a delete request for
 * activeId on behalf of userId, and DeleteActiveResponseHandler receives the reply.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.api.ActiveApi;

class ActiveDialogConfirmListener implements View.OnClickListener {
    final ActiveDetailActivity activity;

    ActiveDialogConfirmListener(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        ActiveApi.deleteActive(activity.httpUtils,
                activity.userId, activity.activeId, new DeleteActiveResponseHandler(activity));
    }
}
