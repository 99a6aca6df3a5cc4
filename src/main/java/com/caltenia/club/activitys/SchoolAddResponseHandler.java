/*
 * Handles the reply to adding a school from XuexiaoFankuiActivity and shows a progress dialog
 * between onStart and onFinish. onSuccess strips leading byte-order marks and reads the status
 * with JsonUtils. On status 1 it returns RESULT_OK with the typed school name and the school_id
 * from the reply, then closes the keyboard and the screen. Statuses -1 and -2 only show toasts.
 */
package com.caltenia.club.activitys;

import android.app.Activity;
import android.content.Intent;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.config.MessageStrings;

class SchoolAddResponseHandler extends AsyncHttpResponseHandler {
	
	final XuexiaoFankuiActivity activity;
	/**
	 * The name in the result comes from this field, while school_id is read from the reply.
	 */
	String schoolName="";

	public SchoolAddResponseHandler(XuexiaoFankuiActivity activity, String schoolName) {
		this.activity = activity;
		this.schoolName = schoolName;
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
		if (content != null) {
			String json = content;
			if (json != null && json.startsWith("\ufeff")) {
				while (json.startsWith("\ufeff")) {
					json = json.substring(1);
				}
			}
			try {
				int status = JsonUtils.getStatus(json);
				String key = "";
				switch (status) {
				case 1:
					activity.showToast("学校添加成功！");
					Intent intent = new Intent();
					// Concatenating with "" turns a null key or name into the text "null" rather
					// than a null extra.
					key = JsonUtils.getKey(json, "school_id");
					intent.putExtra("result", schoolName + "");
					intent.putExtra("school_id", key + "");
					activity.setResult(Activity.RESULT_OK, intent);
					activity.dissJianPan();
					activity.finish();
					break;
				case -1:
					activity.showToast("参数不足！");
					break;
				case -2:
					activity.showToast("学校已存在！");
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
