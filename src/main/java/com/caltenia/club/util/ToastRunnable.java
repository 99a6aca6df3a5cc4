/*
 * Shows a short toast for AppUtil, cancelling the toast held in AppUtil.toast first; AppUtil posts
 * it to the UI thread via runOnUiThread.
 */
package com.caltenia.club.util;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable
{

	private final Activity	activity;
	private final String	message;

	ToastRunnable(Activity activity2, String message2)
	{
		this.activity = activity2;
		this.message = message2;
	}

	public void run()
	{

		if (AppUtil.toast != null)
		{
			AppUtil.toast.cancel();
			AppUtil.toast = null;
		}
		AppUtil.toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
		AppUtil.toast.show();
	}
}
