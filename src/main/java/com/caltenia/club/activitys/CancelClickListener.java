/*
 * Cancel button of the publish screen's confirm dialog; it only dismisses the dialog and sends no
 * request.
 */
package com.caltenia.club.activitys;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ActiveFabuTongzhiActivity activity;

	CancelClickListener(ActiveFabuTongzhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
