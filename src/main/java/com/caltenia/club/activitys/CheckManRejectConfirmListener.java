/*
 * Confirm button of the reject dialog: reads the reason, and if isEmpty2 treats it as empty shows
 * a toast and keeps the dialog open. Otherwise it sends reviewShetuanMember for selectedItem with
 * "2" as the review value and the reason, then closes the dialog while the request runs.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.util.StringUtils;

class CheckManRejectConfirmListener implements View.OnClickListener {

	final CheckManActivity activity;
	
	CheckManRejectConfirmListener(CheckManActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String reason = activity.reasonInput.getText() + "";
		if (StringUtils.isEmpty2(reason)) {
			activity.showToast("请输入拒绝理由！");
			return;
		}

		ClubApi.reviewShetuanMember(activity.httpUtils, activity.userId, activity.selectedItem.getId() + "",
				"2", activity.selectedItem.getActive() + "", reason, "", "", new CheckManAuditHandler(activity, activity.selectedItem));

		activity.dialog.dismiss();
	}

}
