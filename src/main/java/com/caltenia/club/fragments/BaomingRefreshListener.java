/*
 * Swipe-to-refresh handler: each pull gesture on the owner's SwipeRefreshLayout triggers the
 * fragment's loadActives to reload its list.
 */
package com.caltenia.club.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class BaomingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final MyBaomingActiveFragment owner;

	@Override
	public void onRefresh() {
		this.owner.loadActives();
	}

	BaomingRefreshListener(MyBaomingActiveFragment myBaomingActiveFragment) {
		this.owner = myBaomingActiveFragment;
	}
}
