/*
 * Sends a typed report for the active shown in ActiveDetail2Activity when the report dialog's
 * button is clicked. The request goes through ActiveApi.getDefaultImg with the activity's active
 * id and user id, and ActiveReportHandler gets the reply.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.caltenia.club.R;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.util.StringUtils;

class ActiveDetail2ReportClickListener implements OnClickListener {
	final ActiveDetail2Activity activity;

	ActiveDetail2ReportClickListener(ActiveDetail2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// 举报
		EditText report_edit = (EditText) activity.reportDialogView
				.findViewById(R.id.celltextnotedit);
		// With empty text, only a toast appears and the dialog stays open. With text, the dialog
		// closes as soon as the call returns, without waiting for ActiveReportHandler.
		String report = report_edit.getText().toString();
		if (!StringUtils.isEmpty(report)) {
			ActiveApi.getDefaultImg(activity.httpUtils, activity.activeId,
					activity.userId, report, new ActiveReportHandler(activity));
			activity.reportDialog.dismiss();
		} else {
			activity.showToast("请输入举报原因");
		}
	}
}
