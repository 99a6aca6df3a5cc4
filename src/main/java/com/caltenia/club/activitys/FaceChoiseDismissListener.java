/*
 * Links the face chooser's show event to the activity's dissJianPan method; it holds no state
 * beyond the activity reference.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.view.facechoise.showFacechoiseListener;

/**
 * 表情显示时 隐藏键盘 回调
 */
class FaceChoiseDismissListener implements showFacechoiseListener {
    final ActiveDetailActivity activity;
    FaceChoiseDismissListener(ActiveDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void showface() {
        activity.dissJianPan();
    }

}
