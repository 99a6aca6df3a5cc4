/*
 * Closes the send-confirmation dialog of the contacts screen without publishing anything.
 */
package com.caltenia.club.activitys;

import android.view.View;

/**
 * 二次确认取消点击事件
 */
class ContactsCancelClickListener implements android.view.View.OnClickListener {
	final ContactsActivity activity;

	ContactsCancelClickListener(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendDialog.dismiss();
	}
}
