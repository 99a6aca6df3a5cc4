/*
 * Click listener that only closes the notice detail screen's leaveDialog.
 */
package com.caltenia.club.activitys;

import android.view.View;

class ClubTongzhiDetailDismissListener implements View.OnClickListener {
	final ClubTongzhiDetail detail;

    ClubTongzhiDetailDismissListener(ClubTongzhiDetail a) {
        detail = a;
	}

	@Override
	public void onClick(View v) {
		detail.leaveDialog.dismiss();
	}
}
