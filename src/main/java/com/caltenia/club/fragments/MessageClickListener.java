/*
 * Click handler whose tap calls the owning message fragment's loadActives to reload its list.
 */
package com.caltenia.club.fragments;

import android.view.View;

class MessageClickListener implements View.OnClickListener {

	final MessageFragment owner;

	@Override
	public void onClick(View view) {
		this.owner.loadActives();		
	}

	MessageClickListener(MessageFragment messageFragment) {
		this.owner = messageFragment;
	}
}
