/*
 * Loads club structure for CheckManActivity before its check list. onSuccess copies departments
 * and positions into the activity and its list adapter. onFinish then starts the check list
 * request through CheckListResponseHandler, so the adapter already holds any departments and jobs
 * by the time the check items arrive.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ShetuanInfoBean;
import com.caltenia.club.model.ShetuanInfoBean.InfoBean;

class ShetuanInfoResponseHandler extends AsyncHttpResponseHandler {
	final CheckManActivity activity;

	ShetuanInfoResponseHandler(CheckManActivity instance) {
		super();
		activity = instance;
	}
	@Override
	public void onFailure(Throwable error, String content) {
		LogUtil.debugD("onFailure ==>" + error.getMessage());
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		activity.removeProgressDialog();
		// Loads the check list on finish whether the request failed or succeeded, so the list loads
		// even without structure info, and only once.
		ClubApi.getMemberCheckList(activity.httpUtils, activity.userId, activity.shetuanId, new CheckListResponseHandler(activity));
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		activity.showProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("MyShetuanInfoCallBack onSuccess = " + content);
		if (content != null) {
			while (content != null && content.startsWith("\uFEFF")) {
				content = content.substring(1);
			}
			ShetuanInfoBean shetuanInfoBean = JsonUtils.getData(content,
					ShetuanInfoBean.class);
			// Stops here when the body could not be parsed into a bean.
			if (shetuanInfoBean == null) {
				return;
			}
			switch (shetuanInfoBean.getStatus()) {
			case 1:
				// Status 1 hides the empty view even when the info bean is null.
				activity.emptyView.setVisibility(View.GONE);
				InfoBean infoBean = shetuanInfoBean.getList();
				if (infoBean != null) {
					// Each part is replaced only when it is present, so a reply without positions
					// keeps the earlier jobs.
					if (infoBean.getStructure() != null) {
						activity.departments = infoBean.getStructure();
						activity.listAdapter.setDepartments(infoBean.getStructure());
					}

					if (infoBean.getPosition() != null) {
						activity.jobs = infoBean.getPosition();
						activity.listAdapter.setJobs(infoBean.getPosition());
					}
				}
				break;
			default:
				// Any other status shows the empty view; the check list still loads in onFinish.
				activity.emptyView.setVisibility(View.VISIBLE);
				break;
			}
		}
	}
}
