/*
 * Swipe-to-refresh handler; each pull on the layout calls the owning fragment's loadActives to
 * reload its list.
 */
package com.caltenia.club.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class PinglunRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final PinglunFragment owner;

	@Override
	public void onRefresh() {
		this.owner.loadActives();
		
	}

	PinglunRefreshListener(PinglunFragment pinglunFragment) {
		this.owner = pinglunFragment;
	}
}
