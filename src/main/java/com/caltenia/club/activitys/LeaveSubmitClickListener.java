/*
 * Sends a leave request with the typed reason and closes the dialog; ConfirmStatusHandler, built
 * with target status 2, updates the screen when the reply arrives.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.util.StringUtils;

//submit leave reason
class LeaveSubmitClickListener implements View.OnClickListener{
	
	final ActiveTongzhiDetail detail;
	
	LeaveSubmitClickListener(ActiveTongzhiDetail detail) {
		super();
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// Appending an empty string turns the editable text into a String.
		String leaveReason = detail.leaveReasonInput.getText()+"";
		// An empty reason keeps the dialog open and shows a prompt.
		if(StringUtils.isEmpty(leaveReason)){
			detail.showToast("请输入请假原因!");
			return;
		}else{
			//leave
			ActiveApi.checkActiveNotice(detail.app.getToken(), detail.noticeId, detail.currentUserId, "2"+"", leaveReason, new ConfirmStatusHandler(detail,2));
			detail.leaveDialog.dismiss();
		}
	}

}
