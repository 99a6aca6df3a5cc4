/*
 * Click handler that reloads the owning fragment's list by calling its loadActives on every tap of
 * the attached view.
 */
package com.caltenia.club.fragments;

import android.view.View;

class BaomingClickListener implements View.OnClickListener {

	final MyBaomingActiveFragment owner;

	@Override
	public void onClick(View view) {
		this.owner.loadActives();	
	}

	BaomingClickListener(MyBaomingActiveFragment myBaomingActiveFragment) {
		this.owner = myBaomingActiveFragment;
	}
}
