/*
 * Gates publishing in ClubHuoDongForNoDataActivity. Before permissions load, a click only calls
 * loadPower, so the user has to click again. After that, the creator or a holder of add_active_pre
 * 3 reaches ringhtClick, and anyone else gets a toast.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;

class ClubHuoDongForNoDataPublishClickListener implements OnClickListener {
	final ClubHuoDongForNoDataActivity activity;

	ClubHuoDongForNoDataPublishClickListener(ClubHuoDongForNoDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.myPower == null) {
			activity.loadPower();
			return;
		}
		if (activity.lastUserId.equals(activity.userId)||activity.myPower.getAdd_active_pre()==3) {
			activity.ringhtClick();
		}else{
			activity.showToast("请申请开通发布活动权限");
		}
	}
}
