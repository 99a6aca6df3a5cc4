/*
 * Closes the college picker dialog of the registration info screen when cancel is pressed, leaving
 * any selection unchanged. It does nothing if the dialog is null or already hidden.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;

class CollegePickerCancelListener implements OnClickListener
{ 

	final RegisterXinxiActivity activity;
	CollegePickerCancelListener(RegisterXinxiActivity registerxinxiactivity)
	{
		activity = registerxinxiactivity;
	}

	public void onClick(View view)
	{
		if (activity.collegeDialog != null && activity.collegeDialog.isShowing())
		{
			activity.collegeDialog.dismiss();
		}
	}
}
