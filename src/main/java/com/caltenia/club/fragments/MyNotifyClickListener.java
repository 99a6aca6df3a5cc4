/*
 * Click handler that restarts the notification list from its first page via loadFirstPage on each
 * tap.
 */
package com.caltenia.club.fragments;

import android.view.View;

class MyNotifyClickListener implements View.OnClickListener {

	final MyNotifyPinglun owner;

	@Override
	public void onClick(View view) {
		this.owner.loadFirstPage();

	}

	MyNotifyClickListener(MyNotifyPinglun myNotifyPinglun) {
		this.owner = myNotifyPinglun;
	}
}
