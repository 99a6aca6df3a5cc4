package com.caltenia.club.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the keyboard on any touch and returns false, so the list still handles the event.
 */
class ChatHistoryTouchListener implements View.OnTouchListener {

	final ChatAllHistoryFragment owner;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		this.owner.hideKeyboard();
		return false;
	}

	ChatHistoryTouchListener(ChatAllHistoryFragment chatAllHistoryFragment) {
		this.owner = chatAllHistoryFragment;
	}
}
