/*
 * Handles the club information save response. onStart shows and onFinish removes the progress
 * dialog. On status 1 it opens ChangeClubXXSuccessActivity with the club id, logo URL, the name
 * captured when the request was sent, the title and intro read from the text fields at answer
 * time, and the activity's create flag, creator id, style, type and member count. Any other status
 * shows the server's msg or a fallback text.
 */
package com.caltenia.club.activitys;

import android.app.Activity;
import android.content.Intent;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;

class ChangeClubXXSaveResultHandler extends  AsyncHttpResponseHandler {
	final ChangeClubXXActivity activity;
	private String intro;
	private String name;

	public ChangeClubXXSaveResultHandler(ChangeClubXXActivity activity,String name, String intro) {
		this.activity = activity;
		this.intro = intro;
		this.name = name;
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
	public void onSuccess(int arg0, String content) {
		LogUtil.debugD("获取社团组织架构信息onSuccess = " + content);
		// A null body is ignored; the progress dialog still comes down in onFinish.
		if (content == null) {return;}
		// strip leading byte order marks
		while (content.startsWith("\uFEFF")) {
			content = content.substring(1);
		}
		switch (JsonUtils.getStatus(content)) {
			case 1:
				Intent intent = new Intent(activity, ChangeClubXXSuccessActivity.class);
				intent.putExtra("shetuan_id", activity.shetuanInfo.getShetuan_id() + "");
				intent.putExtra("shetuan_logo", activity.logoUrl + "");
				intent.putExtra("shetuan_name", this.name+"");
				intent.putExtra("shetuan_title", activity.titleText.getText() + "");
				intent.putExtra("shetuan_intro", activity.introText.getText() + "");
				intent.putExtra("create_club", activity.createClub);
				intent.putExtra("create_user_id", activity.createUserId);
				intent.putExtra("str_style",activity.styleName);
				intent.putExtra("str_type",activity.typeName);
				intent.putExtra("str_user_num",activity.userNum);
				if (activity.createClub)
					activity.showToast("信息添加成功");
				else
					activity.showToast("信息修改成功");
				// The activity is taken off activityStackUtil's stack, and setResult runs before
				// finish so the caller receives RESULT_OK.
				activity.activityStackUtil.removeActivity(activity);
				activity.setResult(Activity.RESULT_OK);
				activity.startActivity(intent);
				activity.finish();
				break;

			default:
				String msg = JsonUtils.getKey(content, "msg");
				if (StringUtils.isEmpty2(msg))
					activity.showToast("会员ID为空或社团ID为空");
				else
					activity.showToast(msg + "");
				break;
		}
	}
}
