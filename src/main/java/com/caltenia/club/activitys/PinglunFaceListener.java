/*
 * When the face chooser asks to show, calls PinglunActivity.dissJianPan, which the submit handler
 * also calls after a successful post.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.view.facechoise.showFacechoiseListener;

class PinglunFaceListener implements showFacechoiseListener {

    final PinglunActivity activity;

    PinglunFaceListener(PinglunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showface() {
        activity.dissJianPan();
    }

}
