/*
 * Publish button of the notice list. It opens the publish flow only for users with permission
 * level 3 or for the club's creator; anyone else gets a toast asking them to request permission.
 */
package com.caltenia.club.activitys;

import android.view.View;

/**
 * 发布按钮点击事件
 */
class PublishClickListener2 implements android.view.View.OnClickListener {
	final ClubTongzhiForNoDataActivity activity;

	PublishClickListener2(ClubTongzhiForNoDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.lastIndex == 3 || activity.lastUserId.equals(activity.userIdStr))
			activity.ringhtClick();
		else {// 不允许发布或者不是管理员
			activity.showToast("请申请开通发布通知权限");
		}
	}
}
