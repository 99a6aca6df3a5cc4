package com.caltenia.club.activitys;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key does what the title's confirm button does.
 */
class JoinClubEditorActionListener implements TextView.OnEditorActionListener {
	final JoinClubActivity activity;

	JoinClubEditorActionListener(JoinClubActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		activity.dissJianPan();
		activity.ringhtClick();
		// Runs for any action id. Returning false also lets the editor's default action run.
		return false;
	}
}
