/*
 * Keeps one table from face codes such as "[f001]" to drawable ids, loaded by probing resource
 * names, and uses it to replace codes in text with ImageSpans; getFaceCodes and
 * getExpressionString load the table on first use.
 */
package com.caltenia.club.lib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：文字里的表情代码（如"[f001]"）与表情图片(drawable lib_face_f001)的对应，以及把文字里的代码换成图片
 */
public class FaceConversionUtil {

	/** 表情代码的格式 */
	public static final Pattern FACE_PATTERN = Pattern.compile("\\[f\\d{3}\\]");

	private static FaceConversionUtil mFaceConversionUtil;

	/** 表情代码 -> 图片资源id，按顺序 */
	private volatile Map<String, Integer> faceMap = Collections.emptyMap();

	private FaceConversionUtil() {
	}

	public static synchronized FaceConversionUtil getInstace() {
		if (mFaceConversionUtil == null) {
			mFaceConversionUtil = new FaceConversionUtil();
		}
		return mFaceConversionUtil;
	}

	/**
	 * 读入表情表：图片lib_face_f000、lib_face_f001……一直到缺的那个为止。读过一次后不再读
	 */
	public void getFileText(Context context) {
		// An empty map means not loaded, so with no face drawables at all, every call probes
		// again.
		if (!faceMap.isEmpty()) {
			return;
		}
		Map<String, Integer> map = new LinkedHashMap<String, Integer>();
		// Falls back to the given context when it has no application context.
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		for (int i = 0; ; i++) {
			String code = String.format("f%03d", i);
			int resId = app.getResources().getIdentifier("lib_face_" + code, "drawable", app.getPackageName());
			// Numbering stops at the first missing drawable: with f000 to f004 and f006, only five
			// codes load.
			if (resId == 0) {
				break;
			}
			map.put("[" + code + "]", resId);
		}
		// The finished map replaces the field in one volatile write, so readers see either the
		// empty table or the full one.
		faceMap = map;
	}

	/** 所有表情代码，按顺序 */
	public List<String> getFaceCodes(Context context) {
		getFileText(context);
		return new ArrayList<String>(faceMap.keySet());
	}

	/** 表情代码对应的图片，没有时为0 */
	public int getFaceRes(String code) {
		Integer resId = faceMap.get(code);
		return resId == null ? 0 : resId;
	}

	/**
	 * 把text里的表情代码换成size像素大小的表情图片，不认识的代码保持文字
	 */
	public SpannableString getExpressionString(Context context, CharSequence text, int size) {
		getFileText(context);
		SpannableString spannable = new SpannableString(text);
		Matcher matcher = FACE_PATTERN.matcher(text);
		while (matcher.find()) {
			int resId = getFaceRes(matcher.group());
			if (resId == 0) {
				continue;
			}
			Drawable drawable = context.getResources().getDrawable(resId);
			drawable.setBounds(0, 0, size, size);
			// The span keeps the code as its source text, and ALIGN_BOTTOM aligns the image with
			// the line's bottom.
			spannable.setSpan(new ImageSpan(drawable, matcher.group(), ImageSpan.ALIGN_BOTTOM),
					matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}
}
