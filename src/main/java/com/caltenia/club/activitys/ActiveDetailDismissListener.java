/*
 * Click handler that dismisses the activity's signUpDialog; that dialog must exist before any
 * click arrives.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;

class ActiveDetailDismissListener implements OnClickListener {
	final ActiveDetail2Activity activity;

	ActiveDetailDismissListener(ActiveDetail2Activity instance) {
		activity = instance;
	}

	@Override
	public void onClick(View v) {
		activity.signUpDialog.dismiss();
	}
}
