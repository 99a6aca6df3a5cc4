/*
 * Submits a leave request for the open notice once a reason is typed, and keeps the dialog open
 * with a prompt when the reason is empty.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.util.StringUtils;

// 输入请假原因的Dialog
class ClubTongzhiDetailLeaveSubmitListener implements View.OnClickListener {
	final ClubTongzhiDetail detail;

    ClubTongzhiDetailLeaveSubmitListener(ClubTongzhiDetail a) {
        detail = a;
	}

	@Override
	public void onClick(View v) {
		// 得到输入框的内容
		String reason = detail.leaveReasonInput.getText() + "";
		// Appending "" turns the input's Editable into a String for the emptiness check.
		if (!StringUtils.isEmpty(reason)) {
			// 提交服务器，写入请假状态
			ClubApi.checkNoticeRead(detail.app.getHttpUtils(), detail.noticeId, detail.currentUserId,
					"2", reason, new ClubTongzhiDetailConfirmHandler(detail, 2));

			// The dialog closes right after sending, before the server replies; the reply goes to
			// ClubTongzhiDetailConfirmHandler with status 2.
			detail.leaveDialog.dismiss();
		} else {
			detail.showToast("请输入请假原因!");
		}
	}
}
