/*
 * Tells the user of ClubNojoinActivity the outcome of a club report through toasts, with the
 * progress dialog shown while the request runs. A null body shows the response-data error.
 * Otherwise leading BOMs are removed and the status from JsonUtils.getStatus picks the message: -1
 * for missing parameters, 0 for failure, 1 for success. Any other status shows nothing.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

 class ReportHandler extends AsyncHttpResponseHandler {

	final ClubNojoinActivity activity;
	
	ReportHandler(ClubNojoinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Throwable arg0, String arg1) {
		super.onFailure(arg0, arg1);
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
	public void onSuccess(int arg0, String arg1) {
		LogUtil.debugD("onSuccess = " + arg1);
		if (arg1 == null) {
			activity.showToast(MessageStrings.responseDataError);
		} else {
			// 去掉开头的 BOM
			if (arg1 != null && arg1.startsWith("\ufeff")) {
				while (arg1.startsWith("\ufeff")) {
					arg1 = arg1.substring(1);
				}
			}
			switch(JsonUtils.getStatus(arg1)) {
			case -1://参数不全
				activity.showToast("参数不全");
				break;
			case 0://举报失败
				activity.showToast("举报失败");
				break;
			case 1://成功
				activity.showToast("举报成功");
				break;
			}
		}
	}

}
