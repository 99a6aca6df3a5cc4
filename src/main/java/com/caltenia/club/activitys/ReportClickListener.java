/*
 * Submits a club report from the dialog by reading the reason from reportDialogView. When
 * StringUtils.isEmpty reports the reason empty, a prompt is shown and the dialog stays open.
 * Otherwise the token, club id, user id and reason go through ClubApi.reportShetuan with a
 * ReportHandler and the dialog is closed.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.EditText;

import com.caltenia.club.R;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.util.StringUtils;

class ReportClickListener implements View.OnClickListener {

	final ClubNojoinActivity activity;

	ReportClickListener(ClubNojoinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		EditText reasonEdit = (EditText) activity.reportDialogView
				.findViewById(R.id.report_dialog_reason_edit);
		String reason = reasonEdit.getText().toString();
		if (StringUtils.isEmpty(reason)) {
			activity.showToast("请输入举报原因");
		} else {
			ClubApi.reportShetuan(((ClubNojoinActivity) activity).app.getToken(),
					String.valueOf(activity.shetuanId), activity.userId, reason,
					new ReportHandler(activity));
			activity.reportDialog.dismiss();
		}
	}

}
