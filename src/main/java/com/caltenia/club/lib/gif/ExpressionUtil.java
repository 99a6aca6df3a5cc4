/*
 * Builds comment text for display: FaceConversionUtil turns face codes into images sized from the
 * screen width, and name parts get lib_name_color; the plain, name-prefix and reply forms all
 * share faceSize.
 */
package com.caltenia.club.lib.gif;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.caltenia.club.R;
import com.caltenia.club.lib.util.FaceConversionUtil;

/**
 * 评论文字的显示：表情代码换成图片，用户名着色。width为屏幕宽度，表情大小随它
 */
public class ExpressionUtil {

	private static int faceSize(int width) {
		// One fifteenth of the width, at least 1 px: a width of 1080 gives 72, and a width of 0
		// gives 1.
		return Math.max(width / 15, 1);
	}

	/** 只换表情 */
	public static CharSequence getExpressionString(Context context, String content, int width) {
		return FaceConversionUtil.getInstace().getExpressionString(context, content, faceSize(width));
	}

	/** 换表情，并给开头prefixLen个字（"用户名："）着色 */
	public static CharSequence getExpressionString(Context context, String text, int width, int prefixLen) {
		SpannableString spannable = FaceConversionUtil.getInstace().getExpressionString(context, text, faceSize(width));
		// Clamps the prefix to the text length, so a prefix longer than the text colors all of it
		// instead of throwing.
		int end = Math.min(prefixLen, spannable.length());
		spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lib_name_color)), 0, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/** 回复："from 回复 to"加内容，from和to着色 */
	public static CharSequence getExpressionString(Context context, String from, String to, String content, int width) {
		int color = context.getResources().getColor(R.color.lib_name_color);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(from);
		// Each span is set before the next append, and exclusive bounds keep later text out of it,
		// so for "Ann" and "Bo" only 0 to 3 and 7 to 9 are colored.
		builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(" 回复 ");
		int toStart = builder.length();
		builder.append(to);
		builder.setSpan(new ForegroundColorSpan(color), toStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(FaceConversionUtil.getInstace().getExpressionString(context, content, faceSize(width)));
		return builder;
	}
}
