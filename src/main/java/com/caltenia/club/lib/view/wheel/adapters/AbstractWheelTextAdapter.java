/*
 * Supplies WheelView with an item count and the text at each index; subclasses hold the backing
 * list.
 */
package com.caltenia.club.lib.view.wheel.adapters;

import android.content.Context;

/**
 * 滚轮的文字数据：项数与每项的文字
 */
public abstract class AbstractWheelTextAdapter {

	protected final Context context;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getItemsCount();

	public abstract CharSequence getItemText(int index);
}
