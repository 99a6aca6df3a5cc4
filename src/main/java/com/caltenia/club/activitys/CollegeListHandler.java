package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.CollegeListBean;
import com.caltenia.club.model.CollegeListBean.CollegeBean;

/**
 * Handles the college list response. When showList is true, the picker dialog opens after a
 * successful load.
 */
class CollegeListHandler extends AsyncHttpResponseHandler {
	final JoinClubAndChoiseActivity activity;
	boolean showList;

	CollegeListHandler(JoinClubAndChoiseActivity activity, boolean showList) {
		this.activity = activity;
		this.showList = showList;
	}

	@Override
	public void onFailure(Throwable error, String content) {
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
			// Leading byte order marks are stripped because they would stop the JSON from parsing.
			while (content.startsWith("\ufeff")) {
				content = content.substring(1);
			}
			CollegeListBean collegeListBean = JsonUtils.getData(content, CollegeListBean.class);
			if (collegeListBean == null) {
				activity.showToast(MessageStrings.dataError);
				return;
			}
			// Only status 1 replaces the list. Every other status, and a null body, keeps the
			// previous list and picker.
			switch (collegeListBean.status) {
			case -1:
				activity.showToast("请求参数不足");
				break;
			case 0:
				activity.showToast("无学院数据");
				break;
			case 1:
				activity.collegeName.clear();
				activity.collegeName.addAll(collegeListBean.list);
				// The picker is rebuilt from the new list the next time it is shown.
				activity.collegePickerView = null;
				activity.collegeDialog = null;
				// Falls back to the first entry when collegeId is not in the new list. With
				// duplicate ids, the last match wins.
				activity.collegeIndex = 0;
				for (int i = 0; i < activity.collegeName.size(); i++) {
					CollegeBean item = activity.collegeName.get(i);
					if (item.id == activity.collegeId) {
						activity.collegeIndex = i;
					}
				}
				// onFinish removes the progress dialog after this returns, so the picker opens
				// once loading ends.
				if (showList) {
					activity.showCollegeDialog();
				}
				break;
			default:
				break;
			}
		}
	}
}
