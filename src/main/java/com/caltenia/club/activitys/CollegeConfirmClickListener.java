package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.model.CollegeListBean.CollegeBean;

/**
 * 学院选择确认
 */
class CollegeConfirmClickListener implements View.OnClickListener {
	final JoinClubAndChoiseActivity activity;

	CollegeConfirmClickListener(JoinClubAndChoiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An index outside collegeName throws before any field is set, so the previous choice is
		// kept and the dialog still closes.
		try {
			int currentIndex = activity.collegeWheelView.getCurrentItem();
			CollegeBean college = activity.collegeName.get(currentIndex);
			activity.collegeId = college.id;
			activity.collegeNameText = college.name;
			activity.collegeText.setText(college.name);
			activity.collegeIndex = currentIndex;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (activity.collegeDialog != null && activity.collegeDialog.isShowing()) {
			activity.collegeDialog.dismiss();
		}
	}
}
