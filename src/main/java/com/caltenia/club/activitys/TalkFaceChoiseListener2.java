/*
 * Calls dissJianPan on the notification post detail activity when its face chooser opens, serving
 * as the face panel's show callback.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.view.facechoise.showFacechoiseListener;

class TalkFaceChoiseListener2 implements showFacechoiseListener {
	final ClubTalkDetail_from_notify_Activity activity;

	TalkFaceChoiseListener2(ClubTalkDetail_from_notify_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void showface() {

		activity.dissJianPan();
	}
}
