/*
 * Handles the college list response for ChangeClubXXActivity. On status 1 it replaces the contents
 * of collegeList, drops the cached college dialog and its view, and points selectedCollegeIndex at
 * the club's current college; if built with refreshOnLoad it then opens the dialog. Statuses -1
 * and 0 and a network failure show toasts, and onFinish removes the progress dialog.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.CollegeListBean;

class ChangeClubXXCollegeListHandler extends AsyncHttpResponseHandler {
	final ChangeClubXXActivity activity;
	boolean refreshOnLoad;

	public ChangeClubXXCollegeListHandler(ChangeClubXXActivity activity, boolean refreshOnLoad) {
		this.activity = activity;
		this.refreshOnLoad = refreshOnLoad;
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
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
	}

	@Override
	public void onSuccess(int arg0, String content) {
		LogUtil.debugD("获取学院onSuccess = " + content);
		// A null body is ignored without any toast.
		if (content == null) {return;};
		// strip leading byte order marks
		while (content.startsWith("\uFEFF")) {
			content = content.substring(1);
		}
		CollegeListBean listBean = JsonUtils.getData(content, CollegeListBean.class);
		
		switch (listBean.status) {
		case -1:
			activity.showToast("请求参数不足");
			break;
		case 0:
			activity.showToast("无学院数据");
			break;
		case 1:
			activity.collegeList.clear();
			activity.collegeList.addAll(listBean.list);
			// Both cached references are cleared because they were built over the old list
			// contents.
			activity.collegeDialogView = null;
			activity.collegeDialog = null;
			
			if(activity.collegeList != null && activity.collegeList.size() > 0){
				// A college_id of 0 or less selects the first entry; a positive id that matches no
				// entry leaves selectedCollegeIndex at its earlier value. Example: ids [3, 7, 9]
				// with college_id 7 give index 1.
				if(activity.shetuanInfo.getCollege_id() > 0){
					for(int inx=0; inx<activity.collegeList.size(); inx++){
						if(activity.collegeList.get(inx).id == activity.shetuanInfo.getCollege_id())
							activity.selectedCollegeIndex = inx;
					}
				}else{
					activity.selectedCollegeIndex = 0;
				}
				
			}
			
			if(refreshOnLoad){
				activity.showCollegeDialog();
			}
			
			break;
		}
	}

}
