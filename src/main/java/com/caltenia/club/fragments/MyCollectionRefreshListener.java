/*
 * Swipe-to-refresh handler for the collection fragment; every pull gesture reruns loadActives to
 * fetch the list afresh.
 */
package com.caltenia.club.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class MyCollectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final MyCollectionActiveFragment owner;

	@Override
	public void onRefresh() {
		this.owner.loadActives();

	}

	MyCollectionRefreshListener(MyCollectionActiveFragment myCollectionActiveFragment) {
		this.owner = myCollectionActiveFragment;
	}
}
