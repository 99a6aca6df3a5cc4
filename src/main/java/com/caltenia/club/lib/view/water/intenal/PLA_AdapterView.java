/*
 * Abstract base for FrameLayout views that show Adapter data. Subclasses supply the adapter getter
 * and setter and call performItemClick when an item is tapped, which passes the click to the one
 * registered OnItemClickListener.
 */
package com.caltenia.club.lib.view.water.intenal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 显示Adapter数据的瀑布流控件的基类：项的点击
 */
public abstract class PLA_AdapterView<T extends Adapter> extends FrameLayout {

	/** 点击某一项 */
	public interface OnItemClickListener {
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	private OnItemClickListener mOnItemClickListener;

	public PLA_AdapterView(Context context) {
		super(context);
	}

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	/**
	 * Passing null removes the listener, and later performItemClick calls return false.
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/** 通知点击了position项，有监听时返回true */
	public boolean performItemClick(View view, int position, long id) {
		if (mOnItemClickListener != null) {
			mOnItemClickListener.onItemClick(this, view, position, id);
			return true;
		}
		return false;
	}
}
