/*
 * Dialog with the given theme whose content is the passed view, set once in the constructor.
 */
package com.caltenia.club.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 自定义对话框：用给定的样式显示传入的View
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme, View contentView) {
		super(context, theme);
		setContentView(contentView);
	}
}
