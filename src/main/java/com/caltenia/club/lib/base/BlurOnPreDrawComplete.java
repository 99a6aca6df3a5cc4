/*
 * One-shot pre-draw hook scheduled after a successful image load: on the next frame it snapshots
 * bg's drawing cache and blurs it onto mohu through the listener's activity.
 */
package com.caltenia.club.lib.base;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

class BlurOnPreDrawComplete implements ViewTreeObserver.OnPreDrawListener {
    private final ImageView bg;
    private final TextView mohu;
    final ImageLoadBlurListener listener;

    BlurOnPreDrawComplete(ImageLoadBlurListener listener, ImageView bg, TextView mohu) {
        this.listener = listener;
        this.bg = bg;
        this.mohu = mohu;
    }

    @Override
    public boolean onPreDraw() {
        // Unregisters itself before the work so later frames do not blur again; returning true
        // keeps the current draw.
        bg.getViewTreeObserver().removeOnPreDrawListener(this);
        bg.buildDrawingCache();
        Bitmap bmp = bg.getDrawingCache();
        listener.activity.blur(bmp, mohu);
        return true;
    }
}
