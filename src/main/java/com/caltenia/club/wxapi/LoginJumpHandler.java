/*
 * Message handler for WXEntryActivity: on message 12020 it opens LoginActivity and finishes that
 * activity, and it ignores any other message.
 */
package com.caltenia.club.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.caltenia.club.activitys.LoginActivity;

class LoginJumpHandler extends Handler {
	final WXEntryActivity activity;

	LoginJumpHandler(WXEntryActivity wXEntryActivity) {
		activity = wXEntryActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 12020:
			Intent i = new Intent(activity, LoginActivity.class);
			activity.startActivity(i);
			activity.finish();
			break;
		}
	}
}
