package com.caltenia.club.activitys;

import android.app.Activity;
import android.content.Intent;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of the membership application: status 1 returns "success" to the caller and closes the
 * form.
 */
class JoinClubResultHandler extends AsyncHttpResponseHandler {
	final JoinClubAndChoiseActivity activity;

	JoinClubResultHandler(JoinClubAndChoiseActivity activity) {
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
		// A null body shows nothing; onFinish still removes the progress dialog.
		if (content != null) {
			while (content.startsWith("\uFEFF")) {
				content = content.substring(1);
			}
			try {
				// Text that is not JSON, or has no int status, throws JSONException and shows the
				// data error.
				JSONObject obj = new JSONObject(content);
				switch (obj.getInt("status")) {
				// Only status 1 sets a result and finishes; every other status keeps the form
				// open.
				case 1:
					activity.showToast("申请成功，请等待审核");
					Intent intent = new Intent();
					intent.putExtra("result", "success");
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
					break;
				case -1:
					activity.showToast("参数不足");
					break;
				case -2:
					activity.showToast("你已是该社团成员");
					break;
				case -3:
					activity.showToast("你已申请，请等待审核");
					break;
				default:
					activity.showToast("申请失败");
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showToast(MessageStrings.dataError);
			}
		}
	}
}
