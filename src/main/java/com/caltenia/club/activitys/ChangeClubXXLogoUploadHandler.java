/*
 * Handles the logo upload response for ChangeClubXXActivity and chains the next request. onStart
 * shows the progress dialog. On status 1 it shows a success toast and sends ClubApi.editShetuan
 * with the name, title and intro currently in the text fields, the club's college id and the
 * school id, passing the result to ChangeClubXXSaveResultHandler. Statuses -1 and 0 only show a
 * toast.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.api.ClubApi;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;

class ChangeClubXXLogoUploadHandler extends AsyncHttpResponseHandler {
	final ChangeClubXXActivity activity;

	ChangeClubXXLogoUploadHandler(ChangeClubXXActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.showToast(MessageStrings.networkError);
		// The progress dialog is taken down on failure and on any answer other than success,
		// because on success the follow-up request's handler removes it in its own onFinish.
		activity.removeProgressDialog();
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("onFinish");
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		activity.showProgressDialog();
	}

	@Override
	public void onSuccess(int arg0, String content) {
		LogUtil.debugD("EditLogoCallBack onSuccess = " + content);
		// A null body ends the chain, so the progress dialog has to come down here.
		if (content == null) {activity.removeProgressDialog(); return;}
		// strip leading byte order marks
		while (content.startsWith("\uFEFF")) {
			content = content.substring(1);
		}
		int status = JsonUtils.getStatus(content);
		if (status != 1)
			activity.removeProgressDialog();
		switch (status) {
		case -1:
			activity.showToast("社团ID或会员ID为空");
			break;

		case 0:
			// The add or modify wording depends on whether shetuanInfo already held a logo before
			// this upload.
			if (StringUtils.isEmpty2(activity.shetuanInfo.getLogo()))
				activity.showToast("logo添加失败");
			else
				activity.showToast("logo修改失败");
			break;

		case 1:
			if (StringUtils.isEmpty2(activity.shetuanInfo.getLogo()))
				activity.showToast("logo添加成功");
			else
				activity.showToast("logo修改成功");
			final String shetuan_name = activity.nameText.getText() + "";
			final String shetuan_title = activity.titleText.getText() + "";
			String shetuan_intro = activity.introText.getText() + "";
			// An intro that isEmpty2 treats as empty is sent as an empty string.
			if (StringUtils.isEmpty2(shetuan_intro))
				shetuan_intro = "";

			// logo_url goes out empty, and four more fields are passed as empty strings.
			String logo_url = "";

			ClubApi.editShetuan(activity.httpUtils, activity.userId + "", activity.shetuanId + "",
					"", "", "", "", shetuan_title, shetuan_intro,
					shetuan_name, logo_url, activity.shetuanInfo.getCollege_id() + "",
					activity.schoolId + "",
					new ChangeClubXXSaveResultHandler(activity, shetuan_name, shetuan_intro));
			// RESULT_OK is set as soon as the upload succeeds, before the edit request has
			// answered.
			activity.setResult(Activity.RESULT_OK);
			break;
		}
	}
}
