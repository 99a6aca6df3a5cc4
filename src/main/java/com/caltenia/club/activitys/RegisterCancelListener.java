package com.caltenia.club.activitys;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class RegisterCancelListener implements OnCancelListener
{ 

	final RegisterXinxiActivity activity;
	RegisterCancelListener(RegisterXinxiActivity registerxinxiactivity)
	{
		activity = registerxinxiactivity;
	}

	public void onCancel(DialogInterface dialoginterface)
	{
		activity.loggingIn = false;
	}
}
