/*
 * Handles the in-school search choice of the school change dialog: while changeSchoolNum is below
 * 3 it opens XuexiaoSearchActivity for a result with request code 10071; at 3 or more nothing
 * opens, and the dialog is dismissed in either case.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;

/**
 * 修改院校-点击校内搜索
 */
class ChangeClubXXSchoolSearchClickListener implements View.OnClickListener {

	final ChangeClubXXActivity activity;
	
	ChangeClubXXSchoolSearchClickListener(ChangeClubXXActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.changeSchoolNum < 3){
			Intent intent = new Intent();
			intent.setClass(activity, XuexiaoSearchActivity.class);
			// The user's region id goes out as a string extra.
			intent.putExtra("region_id", activity.user.getRegion_id()+"");
			activity.startActivityForResult(intent, 10071);
		}
		activity.schoolChangeDialog.dismiss();
	}

}
