/*
 * Click handler that reloads the owning fragment's list by calling loadActives on every tap.
 */
package com.caltenia.club.fragments;

import android.view.View;

class PinglunClickListener implements View.OnClickListener {

	final PinglunFragment owner;

	@Override
	public void onClick(View view) {
		this.owner.loadActives();
	}

	PinglunClickListener(PinglunFragment pinglunFragment) {
		this.owner = pinglunFragment;
	}
}
