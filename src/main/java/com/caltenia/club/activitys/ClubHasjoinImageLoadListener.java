/*
 * Tracks whether the club logo has loaded by writing logoLoaded on the activity. Only a completed
 * load sets it true; start, failure and cancel all reset it to false, so a new load clears any
 * earlier success until that load completes.
 */
package com.caltenia.club.activitys;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ClubHasjoinImageLoadListener implements ImageLoadingListener {
	final ClubHasjoinActivity activity;

	ClubHasjoinImageLoadListener(ClubHasjoinActivity instance) {
		activity = instance;
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
		activity.logoLoaded = false;
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap loadedImage) {
		activity.logoLoaded = true;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.logoLoaded = false;
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {
		activity.logoLoaded = false;
	}
}
