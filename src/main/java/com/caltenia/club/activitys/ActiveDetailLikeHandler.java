/*
 * Handles the reply to a like or unlike request from the activity detail screen. The progress
 * dialog spans the request, and a network failure shows the network-error toast. On success, the
 * status read by JsonUtils together with likeType picks the toast, and a status of 1 in either
 * mode also calls refreshList.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

/**
 * 
 * 描述：   活动喜欢，取消喜欢网络请求类
 */
 class ActiveDetailLikeHandler extends AsyncHttpResponseHandler{
	
	final ActiveDetailActivity activity;
	private int likeType;	// 标记喜欢类型,1喜欢，2取消喜欢
	public ActiveDetailLikeHandler(ActiveDetailActivity activity, int likeType) {
		super();
		this.activity = activity;
		this.likeType = likeType;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>"+ error.getMessage());
		activity.showToast(MessageStrings.networkError);
	}


	@Override
	public void onFinish() {
		LogUtil.debugD("onFinish");
		activity.removeProgressDialog();
	}


	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		activity.showProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, String response) {
		LogUtil.debugD("onSuccess = "+response);
		if(response !=null){
			if(response !=null && response.startsWith("\ufeff")){
				while(response.startsWith("\ufeff"))
					response = response.substring(1);
				}
			try {
				int res = JsonUtils.getStatus(response);
				// The switch is on likeType, not on the status, so a likeType other than 1 or 2
				// shows no toast at all.
				switch (likeType) {
				case 1:
					if(res == 1){
						activity.showToast("喜欢成功");
						 activity.refreshList();//成功后刷新列表
					}else{
						activity.showToast("喜欢失败");
					}
					break;
				case 2:
					if(res == 1){
						activity.showToast("取消喜欢成功");
						activity.refreshList();
					}else{
						activity.showToast("取消喜欢失败");
					}
					break;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
