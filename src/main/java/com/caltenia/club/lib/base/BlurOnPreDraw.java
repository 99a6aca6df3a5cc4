/*
 * One-shot pre-draw hook for the plain gaosiMoHuBg overload: on the next frame it snapshots the
 * background image's drawing cache and has the activity blur it onto mohu.
 */
package com.caltenia.club.lib.base;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

class BlurOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    private final ImageView bg;
    private final TextView mohu;
    final BaseActivity activity;

    BlurOnPreDraw(BaseActivity activity, ImageView bg, TextView mohu) {
        this.activity = activity;
        this.bg = bg;
        this.mohu = mohu;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so it fires only once; returning true lets the pending draw go ahead.
        bg.getViewTreeObserver().removeOnPreDrawListener(this);
        bg.buildDrawingCache();
        Bitmap bmp = bg.getDrawingCache();
        activity.blur(bmp, mohu);
        return true;
    }
}
