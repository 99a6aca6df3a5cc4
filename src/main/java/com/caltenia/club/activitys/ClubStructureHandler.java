/*
 * Handles the club found by its number for JoinClubAndChoiseActivity, with a progress dialog shown
 * for the length of the request. On status 1 the bean is kept as clubData and its department and
 * position lists are copied into the activity; any other parsed result shows a data error toast
 * and leaves the earlier values.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.SearchClubBean;

/**
 * The club looked up by its number: on status 1 it becomes the club applied to, with its
 * departments and positions.
 */
class ClubStructureHandler extends AsyncHttpResponseHandler {
	final JoinClubAndChoiseActivity activity;

	ClubStructureHandler(JoinClubAndChoiseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		activity.showProgressDialog();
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
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);
		// A null body skips both branches, so no toast appears and nothing changes.
		if (content != null) {
			// Leading byte order marks (U+FEFF) are removed before parsing.
			while (content.startsWith("\uFEFF")) {
				content = content.substring(1);
			}
			SearchClubBean bean = JsonUtils.getData(content, SearchClubBean.class);
			if (bean != null && bean.getStatus() == 1) {
				activity.clubData = bean;
				activity.structureList = bean.getStructure();
				activity.positionList = bean.getPosition();
			} else {
				activity.showToast(MessageStrings.dataError);
			}
		}
	}
}
