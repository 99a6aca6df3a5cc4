/*
 * Reloads the reply statistics for ActiveTongzhiDetailTongji. It cleans the body the same way as
 * the detail handler and stores the parsed result in the screen's detailBean, and showCounts runs
 * only on status 1.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

//refresh tallies
class TongjiRefreshHandler extends AsyncHttpResponseHandler {
	
	final ActiveTongzhiDetailTongji tongji;
	 
	// when true, a success toast is shown after loading
	boolean refresh = false;
	
	TongjiRefreshHandler(ActiveTongzhiDetailTongji tongji, boolean refresh) {
		super();
		this.tongji = tongji;
		this.refresh =refresh;
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		// The dialog appears only while no statistics are loaded yet; a reload over existing
		// counts runs without it.
		if(tongji.detailBean==null)
		tongji.showProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, String response) {
		LogUtil.debugD("onSuccess = " + response);
		
		if(response==null){
			tongji.showToast(MessageStrings.dataError);
			return;
		}
		//  remove BOM
		if (null != response && response.startsWith("\uFEFF")) {
			
			while(response.startsWith("\uFEFF")){
				response = response.substring(1);
			}
		}
		//   empty list strings become null
		if (response.contains("\"leave_list\"")) {
			// The regex accepts any whitespace around the colon.
			response = response.replaceAll("\"leave_list\"\\s*:\\s*\"\"","\"leave_list\":null");
		}
		
		if (response.contains("\"has_read_list\"")) {
			response = response.replaceAll("\"has_read_list\"\\s*:\\s*\"\"","\"has_read_list\":null");
		}
		
		if (response.contains("\"no_read_list\"")) {
			response = response.replaceAll("\"no_read_list\"\\s*:\\s*\"\"","\"no_read_list\":null");
		}
		
		 // detailBean is overwritten even with null, so after a failed parse the next load shows
		 // the dialog again.
		 tongji.detailBean=JsonUtils.getActiveTongzhiListData(response);
		
		 if(tongji.detailBean!=null && tongji.detailBean.getStatus()==1){
			tongji.showCounts();
		 } else{
			tongji.showToast("参数不足");
		 }
		 if(refresh){
			tongji.showToast("刷新成功");
			
		 }
		
		
	
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		 super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>"+error.getMessage());
		tongji.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		// Called even when onStart showed no dialog.
		tongji.removeProgressDialog();
	}

}
