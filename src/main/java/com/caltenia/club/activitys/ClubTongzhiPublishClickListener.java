/*
 * Opens the publish action only when noticePre is 3 or userId equals createUserId; anyone else
 * gets a toast asking them to apply for the right.
 */
package com.caltenia.club.activitys;

import android.view.View;

class ClubTongzhiPublishClickListener implements View.OnClickListener {
	final ClubTongzhiActivity activity;

    ClubTongzhiPublishClickListener(ClubTongzhiActivity a) {
        activity = a;
	}

	@Override
	public void onClick(View v) {
		if (activity.noticePre != 3 && !activity.createUserId.equals(activity.userId)) {
			activity.showToast("请申请开通发布通知权限");
		} else {
			activity.ringhtClick();
		}
	}
}
