/*
 * Receives broadcasts and ignores them, since onReceive has an empty body.
 */
package com.caltenia.club.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * =================无用====================
 *
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
