/*
 * ViewPager subclass that changes one thing: it intercepts touch events inside a try block and
 * returns false when the superclass throws IllegalArgumentException.
 */
package com.caltenia.club.lib.view.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放图片缩放控件的ViewPager：多指缩放时ViewPager会抛IllegalArgumentException（pointerIndex out of range），吞掉它
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false leaves the event to the child page, so the zoomable image keeps
			// handling the gesture.
			return false;
		}
	}
}
