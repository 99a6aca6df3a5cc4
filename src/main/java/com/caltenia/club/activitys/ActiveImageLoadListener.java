/*
 * Keeps the hasShareImage flag in step with an image load: starting, failing or cancelling sets it
 * false, and only a completed load sets it true.
 */
package com.caltenia.club.activitys;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ActiveImageLoadListener implements ImageLoadingListener {

    final ActiveDetailActivity activity;

    ActiveImageLoadListener(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Resetting at start keeps an earlier successful load from counting for a new one.
        activity.hasShareImage = false;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
        activity.hasShareImage = false;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.hasShareImage = true;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        activity.hasShareImage = false;
    }
}
