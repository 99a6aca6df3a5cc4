/*
 * Closes the region picker dialog of XuexiaoFankuiActivity when cancel is tapped and keeps the
 * current selection; repeat taps do nothing.
 */
package com.caltenia.club.activitys;

import android.view.View;

/**
 * 城市选择器取消按钮点击事件
 */
class RegionPickerCancelListener implements View.OnClickListener {
	final XuexiaoFankuiActivity activity;

	RegionPickerCancelListener(XuexiaoFankuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.cityDialog != null && activity.cityDialog.isShowing()) {
			activity.cityDialog.dismiss();
		}
	}
}
