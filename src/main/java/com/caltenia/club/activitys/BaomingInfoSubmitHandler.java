/*
 * Handles the server reply when AddActiveBaomingXinxiActivity submits the sign-up settings of a
 * new or edited activity, with a progress dialog shown for the duration of the request. After
 * leading byte-order marks are stripped, the status code picks a toast worded by editMode. On
 * success it pops both AddHaibaoActivity and AddActiveActivity from the activity stack, sets
 * "refreshactive" and finishes, closing the earlier screens together with this one.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;

class BaomingInfoSubmitHandler extends AsyncHttpResponseHandler {

	final AddActiveBaomingXinxiActivity activity;
	private int editMode;// 0：发布，1：修改

	public BaomingInfoSubmitHandler(AddActiveBaomingXinxiActivity activity, int editMode) {
		super();
		this.activity = activity;
		this.editMode = editMode;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.showToast(MessageStrings.networkError);

	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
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
		// A null body does nothing here and shows no toast, unlike AddActiveSubmitHandler.
		if (content != null) {
			if (content != null && content.startsWith("\uFEFF")) {
				while (content.startsWith("\uFEFF")) {
					content = content.substring(1);
				}
			}

			switch (JsonUtils.getStatus(content)) {
			case -2:
				if (editMode == 0) {
					activity.showToast("无发布活动权限");
				} else {
					activity.showToast("无修改活动权限");
				}
				break;
			case -3:
				activity.showToast("未实名认证");
				break;
			case 0:
				if (editMode == 0) {
					activity.showToast("发布失败");
				} else {
					// For an edit, status 0 may also mean nothing changed, so the message covers
					// both cases.
					activity.showToast("未作修改或修改失败");
				}
				break;
			case 1:
				if (editMode == 0) {
					activity.showToast("发布成功");
				} else {
					activity.showToast("修改成功");
					// Only edits store activeId under "RefreshActivity_id".
					SharedPreferencesUtil.saveStr(activity, "RefreshActivity_id", activity.activeId);
				}
				activity.activityStackUtil.popOnlyMeActivity(AddHaibaoActivity.class.getName());
				activity.activityStackUtil.popOnlyMeActivity(AddActiveActivity.class.getName());

				SharedPreferencesUtil.saveBoolean(activity, "refreshactive", true);
				activity.finish();
				break;
			case -1:
				activity.showToast("参数不足");
				break;
			default:
				break;
			}

		}
	}

}
