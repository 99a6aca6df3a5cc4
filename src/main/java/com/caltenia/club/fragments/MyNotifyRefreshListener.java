/*
 * Pull-to-refresh handler that first clears any pending load-more state, then reloads the
 * notification list from page one.
 */
package com.caltenia.club.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class MyNotifyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final MyNotifyPinglun owner;

	@Override
	public void onRefresh() {
		this.owner.refreshLayout.setLoading(false);
		this.owner.loadFirstPage();

	}

	MyNotifyRefreshListener(MyNotifyPinglun myNotifyPinglun) {
		this.owner = myNotifyPinglun;
	}
}
