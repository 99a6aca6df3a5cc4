/*
 * Answers the face picker's showface callback by calling dissJianPan on the owning
 * ClubTalkDetailActivity.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.view.facechoise.showFacechoiseListener;

class TalkFaceChoiseListener implements showFacechoiseListener{

    final ClubTalkDetailActivity activity;
    
    TalkFaceChoiseListener(ClubTalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showface() {
        this.activity.dissJianPan();
    }

}
