/*
 * Swipe-to-refresh handler: each pull on the message fragment's layout calls its loadActives to
 * fetch the list again.
 */
package com.caltenia.club.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final MessageFragment owner;

	@Override
	public void onRefresh() {
		this.owner.loadActives();
	}

	MessageRefreshListener(MessageFragment messageFragment) {
		this.owner = messageFragment;
	}
}
