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
		// Concatenating with "" turns the Editable into a String; empty content is still sent.
		String contents = activity.contentEdit.getText()+""
				;
		boolean isShare = activity.shareCheckBox.isChecked();
		ActiveApi.addActiveNotice(activity.app.getUserId(), activity.activeId, activity.clubId, contents,
				isShare == true ? "1" : "0", "", new PublishActiveHandler(activity));
		activity.publishDialog.dismiss();
	}
}
