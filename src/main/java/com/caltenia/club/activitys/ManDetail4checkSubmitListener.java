package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.api.ClubApi;

/**
 * Approves the application with the department and position shown on the page.
 */
class ManDetail4checkSubmitListener implements View.OnClickListener {
	final ManDetail4checkActivity activity;

	ManDetail4checkSubmitListener(ManDetail4checkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// "1" marks an approval, sent with an empty reason. The dialog closes without waiting for
		// the result.
		ClubApi.reviewShetuanMember(activity.httpUtils, activity.currentUserId, activity.applyId, "1",
				activity.active, "", activity.structureName, activity.positionName,
				new ManDetail4checkResultHandler(activity));
		activity.approveDialog.dismiss();
	}
}
