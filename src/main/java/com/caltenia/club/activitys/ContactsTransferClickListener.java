/*
 * Confirms transferring the club to the selected contact. Picking yourself only shows a toast and
 * leaves the dialog open. Otherwise the transfer request is sent with TransferResponseHandler and
 * the dialog closes.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.api.ClubApi;

/**
 * 确认转让
 */
class ContactsTransferClickListener implements android.view.View.OnClickListener {
	final ContactsActivity activity;

	ContactsTransferClickListener(ContactsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Compares ids as strings, so currentUserId must be non-null here.
		if (activity.currentUserId.equals(activity.selectedUserId))
			activity.showToast("不能转让给自己哦！");
		else {
			// 转让社团
			ClubApi.transferShetuan(activity.app.getHttpClient(), activity.currentUserId,
					activity.selectedUserId, activity.shetuanId,
					new TransferResponseHandler(activity));
			activity.transferDialog.dismiss();
		}
	}
}
