/*
 * Handles the reply after ChangeClubJGActivity saves its club structure changes, with a progress
 * dialog covering the request. The body, stripped of leading byte-order marks, is parsed as
 * CreateClubResult. Status 1 returns RESULT_OK with an empty intent and finishes, so the caller's
 * onActivityResult sees the save. Status -1 reports a missing member or club id.
 */
package com.caltenia.club.activitys;

import android.app.Activity;
import android.content.Intent;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.CreateClubResult;

class ChangeClubSaveHandler extends AsyncHttpResponseHandler {

	final ChangeClubJGActivity activity;

	ChangeClubSaveHandler(ChangeClubJGActivity activity) {
		super();
		this.activity = activity;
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
		LogUtil.debugD("获取社团组织架构信息onSuccess = " + content);
		// A null body is ignored silently.
		if (content != null) {
			if (content != null && content.startsWith("\uFEFF")) {
				while (content.startsWith("\uFEFF")) {
					content = content.substring(1);
				}

			}
			CreateClubResult createClub = JsonUtils.getData(content,CreateClubResult.class);
			// createClub is null when the body cannot be parsed; nothing to handle then.
			if (createClub == null) {
				return;
			}
			switch (createClub.getStatus()) {
			case 1:
				activity.showToast("修改成功");
				Intent intent=new Intent();
				
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
				break;

			case -1:
				activity.showToast("会员ID为空或社团ID为空");

				break;
			// Other statuses show nothing and keep the screen open.
			default:
				break;
			}

		}

	}

}
