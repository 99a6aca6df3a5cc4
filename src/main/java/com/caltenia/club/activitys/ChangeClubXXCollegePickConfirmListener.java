/*
 * Confirm button of the college picker: copies the college under the wheel's current item into
 * shetuanInfo, the visible college text and selectedCollegeIndex, then closes the dialog if it is
 * showing.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.model.CollegeListBean;

class ChangeClubXXCollegePickConfirmListener implements View.OnClickListener {

	final ChangeClubXXActivity activity;
	
	ChangeClubXXCollegePickConfirmListener(ChangeClubXXActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Any exception here, such as a wheel position outside collegeList, is only printed, and
		// the dialog below is still dismissed.
		try{
			int position = activity.collegeWheel.getCurrentItem();
			CollegeListBean.CollegeBean collegeBean = activity.collegeList.get(position);
			activity.shetuanInfo.setCollege_id(collegeBean.id);
			activity.shetuanInfo.setCollege_name(collegeBean.name);
			activity.collegeText.setText(collegeBean.name);
			activity.selectedCollegeIndex = position;
		}catch(Exception e){
			e.printStackTrace();
		}
		if(activity.collegeDialog != null && activity.collegeDialog.isShowing())
			activity.collegeDialog.dismiss();
	}

}
