/*
 * Runnable that reloads the activity list, then shows or hides the message icon based on the tab
 * activity's message count for the logged-in user.
 */
package com.caltenia.club.activitys;

import android.view.View;

/**
 * 描述：活动页面提示视图显示/隐藏任务
 */
class FooterVisibilityTask implements Runnable{
	final ActiveListActivity activity;

	FooterVisibilityTask(ActiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshActives();
		// Only the type "17" red points decide whether the tip is shown.
		if (activity.tabActivity != null && activity.tabActivity.messageDao != null
				&& activity.tabActivity.messageDao.countByUserAndType(activity.app.getLoginUser().getUser_id() + "", "17") > 0) {
			// 计数大于0时显示提示视图
			activity.messageIcon.setVisibility(View.VISIBLE);
		} else {
			// A missing tab activity or message DAO hides the icon, just as a zero count does.
			activity.messageIcon.setVisibility(View.GONE);
		}
	}
}
