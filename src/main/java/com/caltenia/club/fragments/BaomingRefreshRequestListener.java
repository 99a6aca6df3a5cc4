/*
 * Result callback whose refresh simply reruns the owning fragment's loadActives, so whoever holds
 * this callback can make the list reload.
 */
package com.caltenia.club.fragments;

import com.caltenia.club.activitys.ResultCallback;

class BaomingRefreshRequestListener implements ResultCallback {

	final MyBaomingActiveFragment owner;

	@Override
	public void refresh() {
		this.owner.loadActives();	

	}

	BaomingRefreshRequestListener(MyBaomingActiveFragment myBaomingActiveFragment) {
		this.owner = myBaomingActiveFragment;
	}
}
