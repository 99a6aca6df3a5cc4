/*
 * Handles the notice detail request for ActiveTongzhiDetail, showing a progress dialog on start
 * and removing it on finish. The body has leading byte order marks stripped and empty-string reply
 * lists rewritten to null, then it is parsed into the screen's detailBean. Only a status of 1
 * leads to bindSender; any other result shows a toast.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

// notice detail
class ActiveTongzhiDetailHandler extends AsyncHttpResponseHandler{
	
	final ActiveTongzhiDetail detail;

	ActiveTongzhiDetailHandler(ActiveTongzhiDetail detail) {
		super();
		this.detail = detail;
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
		// remove BOM
        if (response != null && response.startsWith("\uFEFF")) {
			
			// Each leading U+FEFF is removed in turn, so a body that starts with several byte
			// order marks still parses.
			while(response.startsWith("\uFEFF")){
				response = response.substring(1);
			}
		}
		
		// Each empty-string list field becomes null so it parses as an absent list, with any
		// spacing around the colon.
		if (response.contains("\"leave_list\"")) {
			response = response.replaceAll("\"leave_list\"\\s*:\\s*\"\"","\"leave_list\":null");
		}
		
		if (response.contains("\"has_read_list\"")) {
			response = response.replaceAll("\"has_read_list\"\\s*:\\s*\"\"","\"has_read_list\":null");
		}
		
		if (response.contains("\"no_read_list\"")) {
			response = response.replaceAll("\"no_read_list\"\\s*:\\s*\"\"","\"no_read_list\":null");
		}
		
		// detailBean is assigned before the status check, so a failed parse leaves it null on the
		// screen.
		detail.detailBean=JsonUtils.getActiveTongzhiListData(response);
		
		if(detail.detailBean!=null && detail.detailBean.getStatus()==1)
			
		{
			detail.bindSender();
		}else {
			detail.showToast("参数不足");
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
