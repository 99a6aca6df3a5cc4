/*
 * On each tick on the Timer thread, when GCBGService.hongbao exists and its status is non-zero,
 * lowers leave_time by one and broadcasts action.login.for.update.HBTime so listeners can refresh
 * the time they show.
 */
package com.caltenia.club.service;

import android.content.Intent;

import com.caltenia.club.lib.util.LogUtil;

import java.util.TimerTask;

class HongbaoRefreshTask extends TimerTask {
	final GCBGService service;

	HongbaoRefreshTask(GCBGService hongbaoService) {
		service = hongbaoService;
	}

	@Override
	public void run() {
		LogUtil.debugI(service.TAG, "RefreshTask======>>>>>>running");
		// A status of 0 pauses the countdown: there is no decrement and no broadcast.
		if (GCBGService.hongbao == null
				|| GCBGService.hongbao.status == 0) {
			return;
		}
		GCBGService.hongbao.leave_time--;
		LogUtil.debugI(service.TAG,
				"hongbao.leave_time--======>>>>"
						+ GCBGService.hongbao.leave_time);

		Intent intent = new Intent();
		intent.setAction("action.login.for.update.HBTime");
		service.getApplicationContext().sendBroadcast(intent);
	};
}
