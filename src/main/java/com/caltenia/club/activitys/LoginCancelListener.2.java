package com.caltenia.club.activitys;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class LoginCancelListener implements OnCancelListener
{ 

	final RegisterXinxiActivity activity;
	LoginCancelListener(RegisterXinxiActivity registerxinxiactivity)
	{
		activity = registerxinxiactivity;
	}

	public void onCancel(DialogInterface dialoginterface)
	{
		activity.loggingIn = false;
	}
}
