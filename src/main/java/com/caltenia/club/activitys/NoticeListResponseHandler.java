/*
 * Handles one page of the notice list for ActiveTongzhiActivity, reading and changing its pageNo,
 * noticeList, views and refresh layout. Page 1 replaces the list and later pages are appended. A
 * no-data reply or a failure on a later page steps pageNo back by one. Load-more is turned off
 * when the server reports no data or when the whole list has fewer than five items. onFinish stops
 * both refresh indicators and removes the progress dialog.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.NoticeListBean;

import java.util.ArrayList;
import java.util.List;

//load data
class NoticeListResponseHandler extends AsyncHttpResponseHandler{

	final ActiveTongzhiActivity activity;
	
	
	NoticeListResponseHandler(ActiveTongzhiActivity activity) {
		super();
		this.activity = activity;
	}

	
	public void onStart() {
		LogUtil.debugD("onStart");
	}
	/**
	 * when success,will be called
	 * @param statusCode
	 * @param response
	 */
	public void onSuccess(int statusCode, String response) {
		LogUtil.debugD("onSuccess = " + response);
		
		if(response==null){
			activity.showToast(MessageStrings.dataError);
			return;
		}
		
		if (null != response && response.startsWith("\uFEFF")) {
			
			while(response.startsWith("\uFEFF")){
				response = response.substring(1);
			}
		}
		
		// An empty string for "list" is turned into null so it parses as a missing list, with any
		// spacing around the colon.
		if (response.contains("\"list\"")) {
			response = response.replaceAll("\"list\"\\s*:\\s*\"\"","\"list\":null");
		}

		
	// A body that does not parse is reported as a data error.
	NoticeListBean result = JsonUtils.getData(response,NoticeListBean.class);
	if (result == null) {
		activity.showToast(MessageStrings.dataError);
		return;
	}
		
		// response be parsed
		switch (result.getStatus()) {
		    // parameters not enough
			case -1: {
				activity.showToast("参数不足");
				// Only a failed first page swaps the list for the retry view; on later pages the
				// rows already loaded stay.
				if(activity.pageNo==1){
					activity.listView.setVisibility(View.GONE);
					activity.retryView.setVisibility(View.VISIBLE);
				}
				break;
			}
			// no data
			case 0: {
				if(activity.pageNo==1){
				activity.showToast("没有数据");
					activity.listView.setVisibility(View.GONE);
					activity.retryView.setVisibility(View.VISIBLE);

				}else{
				// An empty later page steps pageNo back, for example from 3 to 2, so it again
				// names the last page that had rows.
				--activity.pageNo;	
				}
				activity.refreshLayout.setLoadMoreEnable(false);
				
				break;
			}
			// parse successfully
			case 1: {
				List<NoticeListBean.NoticeBean> tongzhiList = result.getList();
				// A status of 1 with a null or empty list changes nothing on screen.
				if (tongzhiList != null&&tongzhiList.size()>0){
					// data
					activity.listView.setVisibility(View.VISIBLE);
					activity.retryView.setVisibility(View.GONE);
					if(activity.pageNo>1){
						activity.noticeList.addAll(tongzhiList);
					}else{
					// A reload of page 1 clears the old rows before adding, so rows are not
					// duplicated.
					if(activity.noticeList==null){
						activity.noticeList = new ArrayList<NoticeListBean.NoticeBean>();
					}else{
						activity.noticeList.clear();
					}
					activity.noticeList.addAll(tongzhiList);
					}
					// The count is the whole list, not this page, so with pages appended it stays
					// under five only when the first page was short.
					if(activity.noticeList.size()<5){
						activity.refreshLayout.setLoadMoreEnable(false);
					}
					activity.noticeAdapter.notifyDataSetChanged();
				}
				
				
				break;
			}
		}
	}
	
	
	

	
	
	

	
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>"+error.getMessage());
		activity.showToast(MessageStrings.networkError);
		// A failed later page steps pageNo back by one; page 1 is left as it is.
		if (activity.pageNo > 1) {
			activity.pageNo--;
		}
	}

	
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		// Both the pull refresh and the load-more indicator are stopped, whichever one started the
		// request.
		activity.refreshLayout.setRefreshing(false);
		activity.refreshLayout.setLoading(false);
		activity.removeProgressDialog();
	}
}
