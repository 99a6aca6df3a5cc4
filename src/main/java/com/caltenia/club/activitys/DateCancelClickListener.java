package com.caltenia.club.activitys;

import android.view.View;

/**
 * 生日选择取消
 */
class DateCancelClickListener implements View.OnClickListener {
	final JoinClubAndChoiseActivity activity;

	DateCancelClickListener(JoinClubAndChoiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Does nothing when the dialog was never built or is already closed.
		if (activity.birthdayDialog != null && activity.birthdayDialog.isShowing()) {
			activity.birthdayDialog.dismiss();
		}
	}
}
