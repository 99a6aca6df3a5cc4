/*
 * Closes the transfer dialog of the contacts screen when the user gives up, and sends no request.
 */
package com.caltenia.club.activitys;

import android.view.View;

/**
 * 放弃点击事件
 */
class ContactsDismissClickListener implements
		android.view.View.OnClickListener {
	final ContactsActivity activity;

	ContactsDismissClickListener(ContactsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.transferDialog.dismiss();
	}
}
