/*
 * Lets a user with add_active_pre 3, or the club's creator, go on through ringhtClick. Anyone else
 * gets a toast asking them to apply for the publishing permission.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;

class ClubHuoDongPublishClickListener implements OnClickListener {
	final ClubHuoDongActivity activity;

	ClubHuoDongPublishClickListener(ClubHuoDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.addActivePre==3||activity.createUserId.equals(activity.userIdStr)){
			activity.ringhtClick();
		}else{
			activity.showToast("请申请开通发布活动权限");
		}
	}
}
