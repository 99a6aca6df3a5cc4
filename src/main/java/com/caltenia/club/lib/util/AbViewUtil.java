/*
 * Converts dip to pixels and restyles NumberPicker dividers.
 */
package com.caltenia.club.lib.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * View相关的尺寸与样式工具
 */
public class AbViewUtil {

	/** dip转为px，四舍五入 */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating to round: 3 dp at density 1.5 gives 4.5 + 0.5, so 5 px.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 设置NumberPicker分割线的颜色和高度（通过反射改它的私有字段）
	 */
	public static void setNumberPickerDivider(Context context, NumberPicker picker, int colorRes, int heightPx) {
		try {
			Field divider = NumberPicker.class.getDeclaredField("mSelectionDivider");
			divider.setAccessible(true);
			divider.set(picker, new ColorDrawable(context.getResources().getColor(colorRes)));
			Field height = NumberPicker.class.getDeclaredField("mSelectionDividerHeight");
			height.setAccessible(true);
			height.set(picker, heightPx);
			picker.invalidate();
		} catch (Exception e) {
			// A missing field or a failed set is only logged, and only in debug mode; a set that
			// already succeeded stays in place.
			LogUtil.debugE("AbViewUtil", "setNumberPickerDivider: " + e);
		}
	}
}
