/*
 * Handles the reply to the publish request for a new post. onStart and onFinish open and close the
 * activity's progress dialog around the call, and onFailure shows a network-error toast. onSuccess
 * parses the JSON reply and maps its status to a toast.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class FabiaoPublishHandler extends AsyncHttpResponseHandler {

	final FabiaoDongtaiActivity activity;

	FabiaoPublishHandler(FabiaoDongtaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		LogUtil.debugD("onFailure ==>" + arg0.getMessage());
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
	public void onSuccess(String arg0) {
		LogUtil.debugD("onSuccess = " + arg0);
		if (arg0 != null) {
			if (arg0 != null) {
				// Leading U+FEFF byte-order marks are stripped one at a time, since JSONObject
				// would otherwise read them as part of the JSON text.
				if (arg0.startsWith("\uFEFF")) {
					while (arg0.startsWith("\uFEFF")) {
						arg0 = arg0.substring(1);
					}
				}
			}
			try {
				JSONObject json = new JSONObject(arg0);
				int status = json.getInt("status");
				// Only status 1 closes the screen with RESULT_OK; -1, 0 and -2 just show a toast,
				// and any other value does nothing.
				switch (status) {
					case -1:
						activity.showToast(MessageStrings.clubOrMemberIdEmpty);
						break;
					case 0:
						activity.showToast(MessageStrings.sendFailed);
						break;
					case 1:
						activity.showToast(MessageStrings.sendSuccess);
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
						break;
					case -2:
						activity.showToast(MessageStrings.imageUploadFailed);
						break;
					default:
						break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showToast(MessageStrings.dataError);
			}
		}
	}

}
