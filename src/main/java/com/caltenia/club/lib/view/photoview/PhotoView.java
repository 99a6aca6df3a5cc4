/*
 * Thin subclass of the library PhotoView that adds only the two standard view constructors, so
 * layouts can refer to it by this package's name.
 */
package com.caltenia.club.lib.view.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可双击、手势缩放的图片（PhotoView 1.2.4）
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
