/*
 * Loads a club's details for ClubNojoinActivity; only a reply with status 1 stores the bean's info
 * in activity.shetuanInfo and calls bindData. onStart shows no progress dialog, but onFinish
 * removes one. Failures, unparsable bodies and other statuses leave the activity's state
 * unchanged.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ShetuanInfoBean;

 class ShetuanNojoinHandler extends AsyncHttpResponseHandler {

	final ClubNojoinActivity activity;
	
	ShetuanNojoinHandler(ClubNojoinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Throwable arg0, String arg1) {
		LogUtil.debugD("onFailure ==>" + arg0.getMessage());
		
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
		activity.removeProgressDialog();
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
	}

	@Override
	public void onSuccess(int arg0, String arg1) {
		LogUtil.debugD("MyShetuanInfoCallBack onSuccess = " + arg1);

		if (null != arg1) {
			// 去掉开头的 BOM
			if (null != arg1 && arg1.startsWith("\ufeff")) {
				while (arg1.startsWith("\ufeff")) {
					arg1 = arg1.substring(1);
				}
			}
			ShetuanInfoBean bean = JsonUtils.getData(arg1, ShetuanInfoBean.class);
			// A body that does not parse gives a null bean, which is skipped.
			if (null == bean) {
				return;
			}
			// Only status 1 is handled; every other status is ignored without a message.
			switch(bean.getStatus()) {
			case 1:
				//成功
				activity.shetuanInfo = bean.getList();
				activity.bindData();
				break;
			}
		}
	}
	
}
