/*
 * Draws a vertical picker that centres the current item between two divider lines and fades its
 * neighbours, moving by drag or fling. Touch moves and Scroller steps both go into doScroll, which
 * steps currentItem by one through setCurrentItem, notifying listeners, each time scrollingOffset
 * passes half a row. justify then animates any leftover offset back to zero through computeScroll.
 * Without items it draws only the dividers and consumes touches without moving.
 */
package com.caltenia.club.lib.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.caltenia.club.lib.view.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或快速滑动选择一项，选中项居中显示；当前项改变时通知OnWheelChangedListener
 */
public class WheelView extends View {

	private AbstractWheelTextAdapter viewAdapter;
	private int visibleItems = 5;
	private boolean isCyclic = false;
	private int currentItem = 0;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	/**
	 * Row pitch in px, fixed at construction as 2.2 times the 18sp text size: at a density scale
	 * of 2 the text is 36 px and a row 79 px.
	 */
	private final int itemHeight;
	/** 拖动中当前项偏离中心的距离(px) */
	private int scrollingOffset = 0;
	private final Scroller scroller;
	private VelocityTracker velocityTracker;
	private float lastTouchY;
	/**
	 * Last Scroller y passed on by computeScroll; reset to 0 before each fling or justify since
	 * both start at y 0, so doScroll gets only the step since the previous frame.
	 */
	private int lastScrollY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
		itemHeight = (int) (textSize * 2.2f);
		scroller = new Scroller(context);
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		scrollingOffset = 0;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 设置当前项；超出范围时循环滚轮会绕回，否则忽略 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Wraps into 0..count-1 for negatives too: with 5 items, -1 gives ((-1 % 5) + 5) % 5 =
			// 4, and 7 gives 2.
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getHeight() / 2;
		int centerX = getWidth() / 2;
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// One row beyond each visible edge is painted so a row sliding in during a drag is already
		// there; with 5 visible, i runs from -3 to 3.
		int half = visibleItems / 2 + 1;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float baseline = -(fm.ascent + fm.descent) / 2;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset;
			// distance is 0 at the centre and reaches 1 at half rows away (3 with 5 visible), so
			// alpha falls from 255 to (int) 76.5 = 76.
			float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half)));
			int alpha = (int) (255 * (1f - 0.7f * distance));
			textPaint.setColor(i == 0 ? 0xFF333333 : 0xFF888888);
			textPaint.setAlpha(alpha);
			CharSequence text = viewAdapter.getItemText(index);
			canvas.drawText(text == null ? "" : text.toString(), centerX, y + baseline, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastTouchY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int dy = (int) (event.getY() - lastTouchY);
			// Advances by the truncated dy only, so a sub-pixel remainder carries into the next
			// move instead of being dropped.
			lastTouchY += dy;
			doScroll(dy);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			lastScrollY = 0;
			// A release faster than one row height per second flings, limited to count rows of
			// travel each way; a slower release only snaps to the nearest row.
			if (Math.abs(velocity) > itemHeight) {
				scroller.fling(0, 0, 0, velocity, 0, 0, -itemHeight * getItemsCount(), itemHeight * getItemsCount());
			} else {
				justify();
			}
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			doScroll(y - lastScrollY);
			lastScrollY = y;
			if (scroller.isFinished()) {
				justify();
			}
			invalidate();
		}
	}

	/** 拖回到最近一项的中心 */
	private void justify() {
		if (scrollingOffset != 0) {
			lastScrollY = 0;
			// Scrolls from 0 to -scrollingOffset over 200 ms; with an offset of 20, computeScroll
			// feeds steps summing to -20, bringing it back to 0.
			scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
			invalidate();
		}
	}

	/** 内容向下移动dy像素(负数向上)，越过半项时换当前项 */
	private void doScroll(int dy) {
		scrollingOffset += dy;
		int count = getItemsCount();
		// A positive offset means the content moved down, so the previous item takes the centre:
		// with rows of 79 px, an offset of 50 becomes -29 and currentItem drops by one.
		while (scrollingOffset > itemHeight / 2) {
			if (!isCyclic && currentItem <= 0) {
				scrollingOffset = 0;
				break;
			}
			scrollingOffset -= itemHeight;
			setCurrentItem(currentItem - 1 < 0 ? count - 1 : currentItem - 1);
		}
		while (scrollingOffset < -itemHeight / 2) {
			if (!isCyclic && currentItem >= count - 1) {
				scrollingOffset = 0;
				break;
			}
			scrollingOffset += itemHeight;
			setCurrentItem(currentItem + 1 >= count ? 0 : currentItem + 1);
		}
		// A non-cyclic wheel may not drift past its first or last item, so a leftover offset in
		// that direction is cleared.
		if (!isCyclic && ((currentItem <= 0 && scrollingOffset > 0) || (currentItem >= count - 1 && scrollingOffset < 0))) {
			scrollingOffset = 0;
		}
		invalidate();
	}
}
