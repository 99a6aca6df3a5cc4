/*
 * Runnable that reads badge counts from the local record store for this user and club. It stores
 * each count in a field on the activity and then calls updateBadges so the view shows the new
 * values.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.apply.RedpointRecordDao;

class ClubHasjoinLoadDataTask implements Runnable {
	final ClubHasjoinActivity activity;

	ClubHasjoinLoadDataTask(ClubHasjoinActivity instance) {
		activity = instance;
	}
	@Override
	public void run() {
		// The DAO is created lazily on the first run and kept on the activity for later runs.
		if (activity.actionRecorder == null) {
			activity.actionRecorder = new RedpointRecordDao(activity);
		}
		// 获取各分区的最新应用记录
		activity.noticeCount = activity.actionRecorder.countByField(
				activity.userId, "16", "shetuan_id",
				activity.shetuanId);
		activity.contactsCount = activity.actionRecorder.countByField(
				activity.userId, "10", "shetuan_id",
				activity.shetuanId);
		activity.activityCount = activity.actionRecorder.countByField(
				activity.userId, "11", "shetuan_id",
				activity.shetuanId);
		activity.jifenCount = activity.actionRecorder.countByField(
				activity.userId, "22,23", "shetuan_id",
				activity.shetuanId);
		activity.powerCount = activity.actionRecorder.countByField(
				activity.userId, "1,2,3", "shetuan_id",
				activity.shetuanId);
		activity.structureCount = activity.actionRecorder.countByField(
				activity.userId, "16", "shetuan_id",
				activity.shetuanId);
		// Called only after every count is assigned, so the badges show one consistent set.
		activity.updateBadges();
	}
}
