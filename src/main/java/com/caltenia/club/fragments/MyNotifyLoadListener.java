/*
 * Load-more handler that asks the owning fragment for its next page whenever the RefreshLayout
 * fires onLoad.
 */
package com.caltenia.club.fragments;

import com.caltenia.club.lib.newrefreshview.RefreshLayout;

class MyNotifyLoadListener implements RefreshLayout.OnLoadListener {

	final MyNotifyPinglun owner;

	@Override
	public void onLoad() {
		this.owner.loadNextPage();

	}

	MyNotifyLoadListener(MyNotifyPinglun myNotifyPinglun) {
		this.owner = myNotifyPinglun;
	}
}
