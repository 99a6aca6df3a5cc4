package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.util.StringUtils;

/**
 * Rejects the application with the reason typed; an empty reason is refused.
 */
class ManDetail4checkRejectListener implements View.OnClickListener {
	final ManDetail4checkActivity activity;

	ManDetail4checkRejectListener(ManDetail4checkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String reason = activity.reasonInput.getText() + "";
		if (StringUtils.isEmpty2(reason)) {
			activity.showToast("请输入拒绝理由！");
			return;
		}
		// "2" marks a rejection. The department and position are sent empty.
		ClubApi.reviewShetuanMember(activity.httpUtils, activity.currentUserId, activity.applyId, "2",
				activity.active, reason, "", "", new ManDetail4checkResultHandler(activity));
		// The dialog closes right after sending, without waiting for the result.
		activity.rejectDialog.dismiss();
	}
}
