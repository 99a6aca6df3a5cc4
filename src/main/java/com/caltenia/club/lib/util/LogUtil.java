/*
 * Each level checks AppConfig.debugMode at call time, so switching it affects later calls; the
 * forms that take no tag use "club".
 */
package com.caltenia.club.lib.util;

import android.util.Log;

import com.caltenia.club.config.AppConfig;

/**
 * android.util.Log with one switch: nothing is logged unless AppConfig.debugMode is on.
 */
public class LogUtil {

	public static final String TAG = "club";

	public static void debugD(String msg) {
		debugD(TAG, msg);
	}

	public static void debugD(String tag, String msg) {
		if (AppConfig.debugMode) {
			// String.valueOf turns a null message into the text "null" before it reaches Log.
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void debugE(String msg) {
		debugE(TAG, msg);
	}

	public static void debugE(String tag, String msg) {
		if (AppConfig.debugMode) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void debugI(String tag, String msg) {
		if (AppConfig.debugMode) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void debugV(String msg) {
		if (AppConfig.debugMode) {
			Log.v(TAG, String.valueOf(msg));
		}
	}

	public static void debugW(String tag, String msg) {
		if (AppConfig.debugMode) {
			Log.w(tag, String.valueOf(msg));
		}
	}
}
