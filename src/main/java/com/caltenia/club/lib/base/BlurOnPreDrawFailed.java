/*
 * One-shot pre-draw hook scheduled after a failed image load: once bg shows the fallback image, it
 * snapshots bg's drawing cache and blurs it onto mohu through the listener's activity.
 */
package com.caltenia.club.lib.base;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

class BlurOnPreDrawFailed implements ViewTreeObserver.OnPreDrawListener {
    private final ImageView bg;
    private final TextView mohu;
    final ImageLoadBlurListener listener;

    BlurOnPreDrawFailed(ImageLoadBlurListener listener, ImageView bg, TextView mohu) {
        this.listener = listener;
        this.bg = bg;
        this.mohu = mohu;
    }

    @Override
    public boolean onPreDraw() {
        // Unregisters itself so the blur runs once; returning true lets the frame draw normally.
        bg.getViewTreeObserver().removeOnPreDrawListener(this);
        bg.buildDrawingCache();
        Bitmap bmp = bg.getDrawingCache();
        listener.activity.blur(bmp, mohu);
        return true;
    }
}
