package com.caltenia.club.activitys;

import android.os.Handler;
import android.os.Message;

class ChangeClubXXSuccessMessageHandler extends Handler  {
	final ChangeClubXXSuccessActivity activity;

	ChangeClubXXSuccessMessageHandler(ChangeClubXXSuccessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The progress dialog appears for every message except what 4, including unknown codes, and
		// nothing here removes it.
		if (msg.what != 4) {
			activity.showProgressDialog();
		}
		switch (msg.what) {
		// what values 0 to 2 pass straight through as the share target index.
		case 0:
			activity.share(0);
			break;
		case 1:
			activity.share(1);
			break;
		case 2:
			activity.share(2);
			break;
		case 4:
			try {
				activity.showToast("没有安装微信客户端，或客户端版本过低！");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	
}
