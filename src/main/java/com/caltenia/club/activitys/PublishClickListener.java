/*
 * Confirm button of the publish dialog: it sends the typed notice and the share choice through
 * ActiveApi, then dismisses the dialog.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.api.ActiveApi;

// Event listener
class PublishClickListener implements View.OnClickListener {
	final ActiveFabuTongzhiActivity activity;

	PublishClickListener(ActiveFabuTongzhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Appending "" turns the Editable into a String. The checkbox is sent as "1" when checked
		// and "0" otherwise.
		String contents = activity.contentInput.getText()+""
				;
		boolean isShare = activity.callBackCheckBox.isChecked();
		ActiveApi.addActiveNotice(activity.app.getHttpUtils(), activity.activeId, activity.userId, contents,
				isShare == true ? "1" : "0", "", new PublishActiveHandler(activity));
		activity.confirmDialog.dismiss();
	}
}
