/*
 * Pull-to-refresh on the contacts screen reloads the contact list through the activity.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

/**
 * 刷新监听
 */
class ContactsRefreshListener implements OnRefreshListener {
	final ContactsActivity activity;

	ContactsRefreshListener(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadContacts();
	}
}
