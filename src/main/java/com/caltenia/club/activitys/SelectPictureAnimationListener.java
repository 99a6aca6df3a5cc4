/*
 * Hides SelectPictureActivity's folder list only when the animation ends, so the list stays
 * visible while it plays; repeat and start do nothing.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.animation.Animation;

class SelectPictureAnimationListener implements Animation.AnimationListener {
    final SelectPictureActivity activity;

    SelectPictureAnimationListener(SelectPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation) {
        activity.folderList.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
