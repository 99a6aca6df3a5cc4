/*
 * Closes the birthday picker dialog when cancel is tapped and keeps the stored birth indexes; the
 * null and isShowing checks make repeat taps harmless.
 */
package com.caltenia.club.activitys;

import android.view.View;

/**
 * 生日选择器取消按钮点击事件
 */
class BirthPickerCancelListener implements View.OnClickListener {
	final UserZiliaoActivity activity;

	BirthPickerCancelListener(UserZiliaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.birthdayDialog != null && activity.birthdayDialog.isShowing()) {
			activity.birthdayDialog.dismiss();
		}
	}
}
