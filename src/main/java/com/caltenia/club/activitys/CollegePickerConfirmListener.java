/*
 * Applies the college chosen on the wheel to the profile being edited and to the shown label, then
 * closes the picker dialog.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.model.CollegeListBean.CollegeBean;

/**
 * 学院选择器确认按钮点击事件
 */
class CollegePickerConfirmListener implements View.OnClickListener {
	final UserZiliaoActivity activity;

	CollegePickerConfirmListener(UserZiliaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The wheel index reads collegeList directly, so the list must match the wheel's items. If
		// any step throws, the trace is printed and assignments already made stay in place.
		// collegeIndex is written last, so it only changes when all steps succeed. The dialog
		// closes either way.
		try {
			int currentIndex = activity.collegeWheel.getCurrentItem();
			CollegeBean college = activity.collegeList.get(currentIndex);
			
			activity.collegeId = college.id;
			activity.collegeName = college.name;
			activity.editedUser.setCollege_id(activity.collegeId);
			activity.editedUser.setCollege_name(activity.collegeName);
			activity.collegeNameText.setText(college.name);
			activity.collegeIndex = currentIndex;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (activity.collegeDialog != null && activity.collegeDialog.isShowing()) {
			activity.collegeDialog.dismiss();
		}
	}
}
