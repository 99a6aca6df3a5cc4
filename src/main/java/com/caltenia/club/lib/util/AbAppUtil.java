/*
 * Copies the context's display metrics into a new AbDisplayMetrics: width and height in pixels and
 * the density scale, read afresh on each call.
 */
package com.caltenia.club.lib.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.caltenia.club.lib.model.AbDisplayMetrics;

public class AbAppUtil {

	/**
	 * The screen's size and density.
	 */
	public static AbDisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		AbDisplayMetrics metrics = new AbDisplayMetrics();
		metrics.displayWidth = dm.widthPixels;
		metrics.displayHeight = dm.heightPixels;
		metrics.density = dm.density;
		return metrics;
	}
}
