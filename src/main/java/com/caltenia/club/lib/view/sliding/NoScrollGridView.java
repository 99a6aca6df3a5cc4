/*
 * GridView that measures itself tall enough for all its rows and reports touches that land outside
 * any cell. onMeasure replaces the height spec with an AT_MOST spec far larger than any screen.
 * onTouchEvent checks each event's point with pointToPosition before the normal handling runs.
 */
package com.caltenia.club.lib.view.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 不滚动的GridView：高度随内容全部展开，可放在ListView/ScrollView里；点到空白处（没有格子的位置）时通知监听
 */
public class NoScrollGridView extends GridView {

	/** 触摸落在空白位置 */
	public interface OnTouchInvalidPositionListener {
		/**
		 * @param motionEventAction MotionEvent的action，如MotionEvent.ACTION_UP
		 */
		boolean onTouchInvalidPosition(int motionEventAction);
	}

	private OnTouchInvalidPositionListener mTouchInvalidPosListener;

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
		mTouchInvalidPosListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by 2 keeps the size within the 30 bits a MeasureSpec leaves for size,
		// because the top two bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mTouchInvalidPosListener != null && isEnabled()
				&& pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
			boolean handled = mTouchInvalidPosListener.onTouchInvalidPosition(ev.getActionMasked());
			// The superclass still handles the event; the touch counts as consumed if either the
			// grid or the listener claims it.
			return super.onTouchEvent(ev) || handled;
		}
		return super.onTouchEvent(ev);
	}
}
