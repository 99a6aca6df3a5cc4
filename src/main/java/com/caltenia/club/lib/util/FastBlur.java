/*
 * doBlur copies the pixels into an int array and alternates boxBlur between it and a second array,
 * rows then columns, three times, so the result ends up in the first array.
 */
package com.caltenia.club.lib.util;

import android.graphics.Bitmap;

/**
 * 快速模糊：对每行、每列做三次盒式模糊，效果近似高斯模糊
 */
public class FastBlur {

	public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		// Works in place only when reuse is allowed and the bitmap is mutable; otherwise it works
		// on a mutable copy.
		Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
				: sentBitmap.copy(sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
		// A radius below 1 returns null.
		if (radius < 1) {
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		int[] tmp = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 3; pass++) {
			boxBlur(pix, tmp, radius, 1, w, w); // rows
			boxBlur(tmp, pix, radius, w, h, 1); // columns
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * Box-blurs every line of src into dst: a line has len pixels step apart, and lines start
	 * lineOffset apart (rows: 1, w, w; columns: w, h, 1).
	 */
	private static void boxBlur(int[] src, int[] dst, int radius, int step, int len, int lineOffset) {
		int lines = src.length / len;
		for (int line = 0; line < lines; line++) {
			int start = line * lineOffset;
			// The first window holds those pixels from 0 to radius that exist, and n counts them,
			// so edges average fewer pixels: radius 1 starts with 2.
			int a = 0, r = 0, g = 0, b = 0, n = 0;
			for (int i = -radius; i <= radius; i++) {
				if (i >= 0 && i < len) {
					int p = src[start + i * step];
					a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff; n++;
				}
			}
			for (int i = 0; i < len; i++) {
				dst[start + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
				// Then the window slides: pixel i - radius leaves it and pixel i + radius + 1
				// enters it, each only when inside the line.
				int out = i - radius;
				if (out >= 0) {
					int p = src[start + out * step];
					a -= p >>> 24; r -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff; n--;
				}
				int in = i + radius + 1;
				if (in < len) {
					int p = src[start + in * step];
					a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff; n++;
				}
			}
		}
	}
}
