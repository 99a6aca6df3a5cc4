/*
 * Click handler that reloads the owning collection fragment's list through its loadActives each
 * time the view is tapped.
 */
package com.caltenia.club.fragments;

import android.view.View;

class MyCollectionClickListener implements View.OnClickListener {

	final MyCollectionActiveFragment owner;

	@Override
	public void onClick(View view) {
		this.owner.loadActives();
	}

	MyCollectionClickListener(MyCollectionActiveFragment myCollectionActiveFragment) {
		this.owner = myCollectionActiveFragment;
	}
}
