package com.caltenia.club.activitys;

import android.view.View;

/**
 * 学院选择取消
 */
class CollegeCancelClickListener implements View.OnClickListener {
	final JoinClubAndChoiseActivity activity;

	CollegeCancelClickListener(JoinClubAndChoiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog may not be built yet or may already be closed; either way this does nothing.
		if (activity.collegeDialog != null && activity.collegeDialog.isShowing()) {
			activity.collegeDialog.dismiss();
		}
	}
}
