/*
 * Receives the server reply when AddActiveActivity publishes or edits an activity, with a progress
 * dialog shown at start and removed at finish. Leading byte-order marks are stripped from the
 * body, then its status code picks a toast worded by editMode. On success it pops
 * AddHaibaoActivity from the activity stack, sets the "refreshactive" preference and finishes the
 * activity.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;

class AddActiveSubmitHandler extends AsyncHttpResponseHandler {

	final AddActiveActivity activity;
	/**
	 * 0 means a new activity and 1 an edit; any non-zero value gets the edit wording.
	 */
	private int editMode;// 0：发布，1：修改
	public AddActiveSubmitHandler(AddActiveActivity activity,int editMode) {
		super();
		this.activity = activity;
		this.editMode = editMode;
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
		activity.showProgressDialog();

	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);
		if (content == null) {
			activity.showToast(MessageStrings.responseDataError);
		} else {
			if (content != null && content.startsWith("\uFEFF")) {
				while (content.startsWith("\uFEFF")) {
					content = content.substring(1);
				}
			}
			switch (JsonUtils.getStatus(content)) {
			case -2:
				if (editMode == 0) {
					activity.showToast("无发布活动权限");
				}else {
					activity.showToast("无修改活动权限");
				}
				break;
			case -3:
				activity.showToast("未实名认证");
				break;
			case 0:
				if (editMode == 0) {
					activity.showToast("发布失败");
				}else {
					activity.showToast("修改失败");
				}
				break;
			case 1:
				if (editMode == 0) {
					activity.showToast("发布成功");
				}else {
					activity.showToast("修改成功");

					// Only edits store activeId under "RefreshActivity_id"; new activities set
					// just the shared refresh flag below.
					SharedPreferencesUtil.saveStr(activity, "RefreshActivity_id", activity.activeId);
				}

				activity.activityStackUtil.popOnlyMeActivity(AddHaibaoActivity.class.getName());
				SharedPreferencesUtil.saveBoolean(activity, "refreshactive", true);
				activity.finish();
				break;
			case -1:
				activity.showToast("参数不足");
				break;
			// Unlisted status codes show nothing and leave the screen open.
			default:
				break;
			}
		}
	}

}
