/*
 * Adds load-more to a SwipeRefreshLayout. At layout it finds the first AbsListView inside itself
 * and takes over its scroll listener, still forwarding to the earlier one. It calls loadData when
 * the last item shows, either from a scroll or from a finger lifted after an upward pull. loadData
 * sets the loading flag and shows the footer before calling onLoad, so repeated triggers are
 * dropped until the owner calls setLoading(false).
 */
package com.caltenia.club.lib.newrefreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.caltenia.club.R;

import java.lang.reflect.Field;

/**
 * 下拉刷新 + 上拉加载更多：列表滑到最后一项时调用OnLoadListener.onLoad()，
 * 加载中显示底部footer，直到setLoading(false)
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

	/** 加载更多 */
	public interface OnLoadListener {
		void onLoad();
	}

	/** 列表滑动 */
	public interface OnRMoveListener {
		void onMove();
	}

	private AbsListView mListView;
	private AbsListView.OnScrollListener mListScrollListener;
	private View mFooterView;
	private OnLoadListener mOnLoadListener;
	private OnRMoveListener mOnMoveListener;
	private boolean isLoading = false;
	private boolean loadMoreEnable = true;
	private int mScrollState = SCROLL_STATE_IDLE;
	/**
	 * Scaled touch slop in pixels; an upward pull shorter than this is not taken as a load
	 * request.
	 */
	private final int mTouchSlop;
	private float mYDown;
	private float mLastY;

	public RefreshLayout(Context context) {
		this(context, null);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// One footer instance, added and removed by setLoading.
		mFooterView = LayoutInflater.from(context).inflate(R.layout.lib_refresh_footer, null, false);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The list is looked up on each layout until it is found, since children are attached
		// after construction.
		if (mListView == null) {
			mListView = findListView(this);
			if (mListView != null) {
				// Keeps a scroll listener the screen set before, and calls it first.
				mListScrollListener = getScrollListener(mListView);
				mListView.setOnScrollListener(this);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mYDown = event.getRawY();
			mLastY = mYDown;
			break;
		case MotionEvent.ACTION_MOVE:
			mLastY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			mLastY = event.getRawY();
			// A pull up at the end of a list that cannot scroll further
			if (mYDown - mLastY >= mTouchSlop && isBottom()) {
				loadData();
			}
			break;
		default:
			break;
		}
		// The event always goes on to SwipeRefreshLayout, so pull-down refresh and list touches
		// keep working.
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mListScrollListener != null) {
			mListScrollListener.onScrollStateChanged(view, scrollState);
		}
		// Stored so that onScroll can tell a user scroll from a layout pass.
		mScrollState = scrollState;
		if (scrollState == SCROLL_STATE_IDLE && isBottom()) {
			loadData();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mListScrollListener != null) {
			mListScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		if (mOnMoveListener != null) {
			// Called on every onScroll, including those that come from layout passes.
			mOnMoveListener.onMove();
		}
		// Only a scroll by the user asks for more, not a layout after new data arrived.
		if (mScrollState != SCROLL_STATE_IDLE && isBottom()) {
			loadData();
		}
	}

	/** 列表的最后一项已显示 */
	private boolean isBottom() {
		if (mListView == null || mListView.getAdapter() == null) {
			return false;
		}
		int count = mListView.getAdapter().getCount();
		// With 20 items the last visible position must be 19; an empty list never counts as the
		// bottom.
		return count > 0 && mListView.getLastVisiblePosition() == count - 1;
	}

	private void loadData() {
		if (isLoading || !loadMoreEnable || mOnLoadListener == null) {
			return;
		}
		// The flag is set before onLoad runs, so any trigger during or after it returns early
		// until setLoading(false).
		setLoading(true);
		mOnLoadListener.onLoad();
	}

	/** 设置是否在加载中：显示或移除底部footer */
	public void setLoading(boolean loading) {
		// Repeated calls with the same value do nothing, so the footer is never added twice.
		if (isLoading == loading) {
			return;
		}
		isLoading = loading;
		// Only a ListView takes the footer; other AbsListViews just keep the flag.
		if (mListView instanceof ListView) {
			ListView listView = (ListView) mListView;
			if (loading) {
				listView.addFooterView(mFooterView, null, false);
			} else {
				listView.removeFooterView(mFooterView);
			}
		}
	}

	/** 是否允许上拉加载更多 */
	public void setLoadMoreEnable(boolean enable) {
		this.loadMoreEnable = enable;
	}

	public void setOnLoadListener(OnLoadListener loadListener) {
		this.mOnLoadListener = loadListener;
	}

	public void setOnMoveListener(OnRMoveListener moveListener) {
		this.mOnMoveListener = moveListener;
	}

	private static AbsListView findListView(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof AbsListView) {
				return (AbsListView) child;
			}
			if (child instanceof ViewGroup) {
				AbsListView found = findListView((ViewGroup) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static AbsListView.OnScrollListener getScrollListener(AbsListView listView) {
		try {
			// Reads AbsListView's private mOnScrollListener by reflection; any failure gives null,
			// and the earlier listener is then no longer called.
			Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
			field.setAccessible(true);
			return (AbsListView.OnScrollListener) field.get(listView);
		} catch (Exception e) {
			return null;
		}
	}
}
