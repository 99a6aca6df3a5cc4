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
		// Only counts[0] decides whether the tip is shown.
		if (activity.unreadInfo.counts[0] > 0) {
			// 计数大于0时显示提示视图
			activity.tipView.setVisibility(View.VISIBLE);
		} else {
			activity.tipView.setVisibility(View.GONE);
		}
	}
}
