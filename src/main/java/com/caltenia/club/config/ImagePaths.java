package com.caltenia.club.config;

import android.os.Environment;

import java.io.File;

public class ImagePaths {

	/** Cache directory of downloaded images; null when there is no external storage. */
	public static String imageDownloadDir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
			? new File(Environment.getExternalStorageDirectory(), "school_club/cache_images").getAbsolutePath()
			: null;
}
