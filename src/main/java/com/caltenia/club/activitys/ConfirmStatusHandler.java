/*
 * Handles the server's reply to a read or leave confirmation on the detail screen. On status 1 it
 * marks the result as OK, moves the screen's status to the value given at construction and redraws
 * the buttons; otherwise only a failure toast appears.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

//confirm
class ConfirmStatusHandler extends AsyncHttpResponseHandler {

	final ActiveTongzhiDetail detail;
	
	/**
	 * The status the notice takes on success, such as 2 when LeaveSubmitClickListener sends a
	 * leave request.
	 */
	private int targetStatus = -1;
	
	
	public ConfirmStatusHandler(ActiveTongzhiDetail detail, int targetStatus) {
		super();
		this.detail = detail;
		this.targetStatus = targetStatus;
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		detail.showProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, String response) {
		LogUtil.debugD("onSuccess = " + response);
		
		if(response==null){
			detail.showToast(MessageStrings.dataError);
			return;
		}
		
		if (null != response && response.startsWith("\uFEFF")) {
			
			while(response.startsWith("\uFEFF")){
				response = response.substring(1);
			}
		}
		
		if(JsonUtils.getStatus(response)==1){
			detail.showToast("确认成功");
			// RESULT_OK goes back to the list screen, which started the detail for a result.
			detail.setResult(Activity.RESULT_OK);
			// status is set before updateButtons so the buttons are drawn for the new state.
			detail.status = targetStatus;
			detail.updateButtons();
			
		}else{
			detail.showToast("确认失败");
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		 super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>"+error.getMessage());
		detail.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		detail.removeProgressDialog();
	}

}
