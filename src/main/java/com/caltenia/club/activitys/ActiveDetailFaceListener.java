/*
 * Hooks the face chooser on the active detail screen so that opening it calls dissJianPan on the
 * activity.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.view.facechoise.showFacechoiseListener;

class ActiveDetailFaceListener implements showFacechoiseListener {
	final ActiveDetail2Activity activity;

	ActiveDetailFaceListener(ActiveDetail2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void showface() {

		activity.dissJianPan();
	}
}
