/*
 * Confirm button of the quit dialog. pendingAction picks the request: 0 exits the club, and 1 or 2
 * call disbandShetuan with "1" or "2". The same code goes to ClubJoinResponseHandler so it can
 * choose its messages.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;

import com.caltenia.club.api.ClubApi;

class ClubHasjoinApplyClickListener implements OnClickListener {
	final ClubHasjoinActivity activity;

	ClubHasjoinApplyClickListener(ClubHasjoinActivity instance) {
		activity = instance;
	}

	@Override
	public void onClick(View v) {
		switch (activity.pendingAction) {
		case 0:
			ClubApi.exitShetuan(activity.httpUtils,
					activity.userId,
					activity.shetuanId, new ClubJoinResponseHandler(activity, 0));

			break;
		case 1:

			ClubApi.disbandShetuan(activity.httpUtils, activity.userId,
					activity.shetuanId, "1", new ClubJoinResponseHandler(activity, 1));
			break;
		case 2:
			ClubApi.disbandShetuan(activity.httpUtils, activity.userId,
					activity.shetuanId, "2", new ClubJoinResponseHandler(activity, 2));
			break;
		default:
			break;
		}
		// The dialog is closed after any action, including unknown codes that send nothing.
		activity.quitDialog.dismiss();
	}
}
