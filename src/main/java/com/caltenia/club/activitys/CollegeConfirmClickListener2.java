package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 学校选择确认按钮事件
 */
class CollegeConfirmClickListener2 implements OnClickListener
{ 

	final RegisterXinxiActivity activity;
	CollegeConfirmClickListener2(RegisterXinxiActivity registerxinxiactivity)
	{
		activity = registerxinxiactivity;
	}

	public void onClick(View view)
	{
		// An index outside colleges throws before any field changes, so the previous choice stays
		// on both the activity and editedUser. The dialog still closes.
		try
		{
			int i = activity.collegeWheel.getCurrentItem();
			com.caltenia.club.model.CollegeListBean.CollegeBean bean = (com.caltenia.club.model.CollegeListBean.CollegeBean)activity.colleges.get(i);
			activity.collegeId = bean.id;
			activity.collegeName = bean.name;
			activity.editedUser.setCollege_id(activity.collegeId);
			activity.editedUser.setCollege_name(activity.collegeName);
			activity.collegeText.setText(bean.name);
			activity.selectedCollegeIndex = i;
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		if (activity.collegeDialog != null && activity.collegeDialog.isShowing())
		{
			activity.collegeDialog.dismiss();
		}

	}
}
