/*
 * Receives the college list for UserZiliaoActivity, strips leading byte-order marks and maps the
 * JSON to a CollegeListBean. On status 1 it replaces the activity's collegeList, clears the cached
 * college dialog and its view, and derives collegeIndex from the current collegeId. Other known
 * statuses show a toast. onFinish removes the progress dialog, but onStart here does not show one.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.model.CollegeListBean;
import com.caltenia.club.model.CollegeListBean.CollegeBean;

class CollegeListResponseHandler2 extends AsyncHttpResponseHandler {
	final UserZiliaoActivity activity;
	/**
	 * When true, a successful load opens the college dialog at once; when false the list is only
	 * stored.
	 */
	boolean refresh;

	public CollegeListResponseHandler2(UserZiliaoActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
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
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("获取学院onSuccess = " + content);
		if (content != null) {
			String json = content;
			if (json != null && json.startsWith("\ufeff")) {
				while (json.startsWith("\ufeff")) {
					json = json.substring(1);
				}
			}
			
			CollegeListBean collegeListBean = JsonUtils
					.getData(json,CollegeListBean.class);
			
			int status = collegeListBean.status;
			switch (status) {
			case -1:
				activity.showToast("请求参数不足");
				break;
			case 0:
				activity.showToast("无学院数据");
				break;
			case 1:
				activity.collegeList.clear();
				activity.collegeList.addAll(collegeListBean.list);
				// Both cached references are cleared, so no dialog built from the old list is
				// kept.
				activity.collegeDialogView = null;
				activity.collegeDialog = null;
				
				//获取当前id在list中的位置
				if (activity.collegeList != null && activity.collegeList.size() > 0) {
					// The loop keeps the last position whose id equals collegeId and falls back to
					// 0 when none matches or no id is set; for ids [4, 7, 9] and collegeId 7, the
					// index is 1.
					if (activity.collegeId > 0) {
						activity.collegeIndex = 0;
						for (int i = 0; i < activity.collegeList.size(); i++) {
							CollegeBean item = activity.collegeList.get(i); 
							if (item.id == activity.collegeId) {
								activity.collegeIndex = i;
							}
						}
					}
					else {
						activity.collegeIndex = 0;
					}
				}
				
				if (refresh) {
					activity.showCollegeDialog();
				}
				break;
			default:
				break;
			}
		}
	}
}
