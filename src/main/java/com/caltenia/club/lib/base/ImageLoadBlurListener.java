/*
 * Image loader callback for the URI overload of gaosiMoHuBg. Success and failure both end in a
 * blurred copy of bg on mohu, through a one-shot pre-draw listener that fires on the next frame.
 * On failure bg first shows the fallback resource imgId, so the blur uses that image, while start
 * and cancel only log.
 */
package com.caltenia.club.lib.base;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.caltenia.club.lib.util.LogUtil;

class ImageLoadBlurListener implements ImageLoadingListener {
    private final ImageView bg;
    private final int imgId;
    private final TextView mohu;
    final BaseActivity activity;

    ImageLoadBlurListener(BaseActivity activity, ImageView bg, int imgId, TextView mohu) {
        this.activity = activity;
        this.bg = bg;
        this.imgId = imgId;
        this.mohu = mohu;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        LogUtil.debugD(activity.TAG, "gaosiMoHuBg onLoadingStarted");

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        bg.setImageResource(imgId);
        LogUtil.debugD(activity.TAG, "gaosiMoHuBg onLoadingFailed");

        // The blur waits for the next draw so the drawing cache shows the fallback image rather
        // than bg's earlier content.
        ViewTreeObserver observerBlur = bg.getViewTreeObserver();
        observerBlur.addOnPreDrawListener(new BlurOnPreDrawFailed(this, bg, mohu));

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        LogUtil.debugD(activity.TAG, "gaosiMoHuBg onLoadingComplete");
        ViewTreeObserver observerBlur = bg.getViewTreeObserver();
        observerBlur.addOnPreDrawListener(new BlurOnPreDrawComplete(this, bg, mohu));
    }


    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // No blur is scheduled here, so mohu keeps whatever background it already had.
        LogUtil.debugD(activity.TAG, "gaosiMoHuBg onLoadingCancelled");
    }
}
