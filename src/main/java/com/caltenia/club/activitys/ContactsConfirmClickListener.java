/*
 * Publishes the notice to the contacts selected in the adapter, sending the callBack flag as "1"
 * or "0", then closes the confirmation dialog; NoticePublishHandler handles the reply.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.api.ClubApi;

/**
 * 确认发布监听
 */
class ContactsConfirmClickListener implements
		android.view.View.OnClickListener {
	final ContactsActivity activity;

	ContactsConfirmClickListener(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String selectedIds = activity.contactAdapter.getSelectedUserIds();// 选中的用户id
		// 发布通知
		ClubApi.addShetuanNotice(activity.app.getHttpClient(), activity.currentUserId,
				activity.shetuanId, activity.content, activity.callBack ? "1" : "0", selectedIds,
				new NoticePublishHandler(activity));
		// The dialog closes as soon as the request is queued, before any reply arrives.
		activity.sendDialog.dismiss();
	}
}
