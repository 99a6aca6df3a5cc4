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
		String contents = activity.contentInput.getText()+""
				;
		boolean isShare = activity.callBackCheckBox.isChecked();
		// addActiveNotice sends its second argument as "user_id" and its third as "active_id".
		ActiveApi.addActiveNotice(activity.app.getHttpUtils(), activity.userId, activity.activeId, contents,
				isShare == true ? "1" : "0", "", new PublishActiveHandler(activity));
		activity.confirmDialog.dismiss();
	}
}
