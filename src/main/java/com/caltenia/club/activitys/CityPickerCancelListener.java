/*
 * Closes the region picker dialog when cancel is tapped and keeps the stored province and city
 * indexes; repeat taps do nothing.
 */
package com.caltenia.club.activitys;

import android.view.View;

/**
 * 城市选择器取消按钮点击事件
 */
class CityPickerCancelListener implements View.OnClickListener {
	final UserZiliaoActivity activity;

	CityPickerCancelListener(UserZiliaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.regionDialog != null && activity.regionDialog.isShowing()) {
			activity.regionDialog.dismiss();
		}
	}
}
