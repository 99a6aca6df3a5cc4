/*
 * Confirm button of the delete dialog: it closes the dialog, then sends the delete request for the
 * screen's user and activity ids, with ActivityDeleteResponseHandler handling the reply.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.api.ActiveApi;

class ActiveDetail2ConfirmListener implements View.OnClickListener {
	final ActiveDetail2Activity activity;

	ActiveDetail2ConfirmListener(ActiveDetail2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteDialog.dismiss();
		ActiveApi.deleteActive(activity.httpUtils, activity.userId, activity.activeId, new ActivityDeleteResponseHandler(activity));
	}
}
