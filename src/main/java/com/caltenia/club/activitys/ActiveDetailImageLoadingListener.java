/*
 * Tracks whether the image shown by ActiveDetail2Activity has finished loading, by setting the
 * activity's canShare flag from image-loader callbacks: only a completed load sets it true, while
 * a start, a failure or a cancellation clears it.
 */
package com.caltenia.club.activitys;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ActiveDetailImageLoadingListener implements ImageLoadingListener {

    final ActiveDetail2Activity activity;

    ActiveDetailImageLoadingListener(ActiveDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        activity.canShare = false;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The flag stays true until a later load through this listener starts, fails or is
        // cancelled.
        activity.canShare = true;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.canShare = false;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.canShare = false;
    }
}
