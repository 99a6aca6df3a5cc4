/*
 * Handles the answer to the CheckAuthActivity submission, which serves both normal sign-up and
 * password reset as chosen by isFindPassword. A status of 1 or more is success: password reset
 * finishes the activity, otherwise user information is fetched with UserApi.getInformation into
 * CheckAuthLoginHandler. Status 0 shows a failure toast and finishes; -1 to -3 show a toast and
 * keep the activity open.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.api.UserApi;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CheckAuthSubmitHandler extends AsyncHttpResponseHandler {

	final CheckAuthActivity activity;
	
	CheckAuthSubmitHandler(CheckAuthActivity activity) {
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
	public void onSuccess(int arg0, String content) {
		LogUtil.debugD("onSuccess = " + content);
		if (content == null) {
			activity.showToast(MessageStrings.fetchFailed);
			return;
		}
		
		// strip leading byte order marks
		while (content.startsWith("\uFEFF")) {
			content = content.substring(1);
		}
		// A parse error, including a missing status key, shows the network-error toast.
		try {
			JSONObject jsonObject = new JSONObject(content);
			int statusCode = jsonObject.getInt("status");
			if(statusCode > 0){ //1或者1以上，成功
				if(activity.isFindPassword){ //修改密码，成功后退出当前页面
					activity.showToast("修改成功");
					activity.finish();
				}else{
					// With a qqBean the user id is read from the user_id field; otherwise the
					// positive status itself is used as the user id, so a status of 1057 requests
					// user 1057.
					if(activity.qqBean != null){
						String user_id = jsonObject.getString("user_id");
						UserApi.getInformation(activity.httpUtils, user_id+"", new CheckAuthLoginHandler(activity));
					}else{
						UserApi.getInformation(activity.httpUtils, statusCode+"", new CheckAuthLoginHandler(activity));
					}
				}
			}else{
				// Statuses below -3 match no case and show nothing.
				switch (statusCode) {
				case 0:
					if(activity.isFindPassword){ //修改失败
						activity.showToast("修改失败");
					}else{
						activity.showToast(MessageStrings.registerFailed);
					}
					activity.finish();
					break;
				case -1:
					activity.showToast(MessageStrings.phoneRegisteredOrCodeWrong);
					break;
				case -2:
					activity.showToast(MessageStrings.userExists);
					break;
				case -3:
					activity.showToast(MessageStrings.phoneOrPasswordEmpty);
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast(MessageStrings.networkError);
		}
	}
}
