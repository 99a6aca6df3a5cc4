package com.caltenia.club.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;

public class AbFileUtil {

	/**
	 * A bitmap from a class-path resource (e.g. "image/play_hide1.png"); null if it is missing.
	 */
	public static Bitmap getBitmapFormSrc(String src) {
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = AbFileUtil.class.getResourceAsStream("/" + src);
			if (in != null) {
				// decodeStream gives null for data it cannot decode.
				bitmap = BitmapFactory.decodeStream(in);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		return bitmap;
	}

	/**
	 * The directory saved images go to (created when missing).
	 */
	public static String getImageFileFullDir() {
		// Under external storage; mkdirs also makes missing parent directories.
		File dir = new File(Environment.getExternalStorageDirectory(), "school_club/images");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}
}
