/*
 * Handles the server reply to a collect or uncollect request from the activity detail screen.
 * onStart and onFinish show and remove the progress dialog, and a network failure or a reply that
 * is not JSON shows the network-error toast. On success, the reply's status picks a toast. Status
 * 1 also updates the activity model, the button label and the result intent that the detail screen
 * returns to its caller.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：活动收藏网络请求类
 * 
 */
class ActiveDetailCollectHandler extends AsyncHttpResponseHandler {

	final ActiveDetailActivity activity;
	private int mode = 1;// 标记是取消收藏还是收藏,1收藏，其他值取消收藏

	public ActiveDetailCollectHandler(ActiveDetailActivity activity, int mode) {
		super();
		this.activity = activity;
		this.mode = mode;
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
	public void onSuccess(int statusCode, String response) {
		LogUtil.debugD("onSuccess = " + response);

		if (response == null)
			activity.showToast(MessageStrings.responseDataError);
		else {
			// Leading byte-order marks are stripped one at a time, because org.json would not read
			// text that begins with U+FEFF as an object.
			if (response != null && response.startsWith("\ufeff")) {
				while (response.startsWith("\ufeff"))
					response = response.substring(1);
			}
			try {
				int ret = new JSONObject(response).getInt("status");
				// Status 1 is success, and 0, -1 and -2 each show a failure toast chosen by mode;
				// any other status shows nothing.
				switch (ret) {
				case 0:
					if (mode == 1)
						activity.showToast(MessageStrings.collectFailed);
					else
						activity.showToast(MessageStrings.uncollectFailed);
					break;
				case 1:
					// The flag is set before it is copied into collectChange, so after any
					// status-1 reply the caller sees true, in either mode.
					activity.isRegistering = true;
					if (mode == 1) {
						activity.active.setHas_save(1);
						activity.showToast(MessageStrings.collectSuccess);
						activity.saveButton.setText("已收藏");
						// The same result intent is reused and its extras are overwritten, so the
						// values from the latest successful call are the ones returned when the
						// screen closes.
						activity.resultIntent.putExtra("baoming", activity.active.getIs_baoming() == 1 ? true
								: false);
						activity.resultIntent.putExtra("position", activity.position);
						activity.resultIntent.putExtra("collect", true);
						activity.resultIntent.putExtra("collectChange", activity.isRegistering);
						activity.setResult(Activity.RESULT_OK, activity.resultIntent);
					} else {
						activity.active.setHas_save(0);
						activity.saveButton.setText("收藏");
						activity.resultIntent.putExtra("baoming", activity.active.getIs_baoming() == 1 ? true
								: false);
						activity.resultIntent.putExtra("position", activity.position);
						activity.resultIntent.putExtra("collect", false);
						activity.resultIntent.putExtra("collectChange", activity.isRegistering);
						activity.setResult(Activity.RESULT_OK, activity.resultIntent);
						activity.showToast(MessageStrings.uncollectSuccess);
					}
					break;
				case -1:
					if (mode == 1)
						activity.showToast(MessageStrings.objectOrMemberIdEmpty);
					else
						activity.showToast(MessageStrings.uncollectFailed);
					break;
				case -2:
					if (mode == 1)
						activity.showToast(MessageStrings.alreadyCollectedActivity);
					else
						activity.showToast(MessageStrings.uncollectFailed);
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showToast(MessageStrings.networkError);
			}
		}
	}
}
