/*
 * Two-column staggered list inside a ScrollView, with a pull-down header for refresh and a footer
 * for loading more. layoutItems rebuilds both columns from the adapter when the adapter is set,
 * when its data set notifies, and when the width changes. It puts each item into the column with
 * the smaller running height. The inner WaterScrollView turns touch moves at the top into header
 * height and calls onRefresh when the finger is released past the threshold. onLoadMore is called
 * when scrolling reaches the bottom or the footer is clicked. mRefreshing and mLoadingMore block
 * repeat calls until stopRefresh or stopLoadMore clears them.
 */
package com.caltenia.club.lib.view.water.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.view.water.intenal.PLA_AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 两列瀑布流：每项放进当前较短的一列。顶部下拉刷新，滑到底部（或点"查看更多"）加载更多
 */
public class XListView extends PLA_AdapterView<ListAdapter> {

	/** 刷新与加载更多 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final int COLUMN_COUNT = 2;
	/** 下拉多少(dp)松开后刷新 */
	private static final int PULL_REFRESH_DP = 60;

	private final WaterScrollView mScrollView;
	private final TextView mHeader;
	private final TextView mFooter;
	private final LinearLayout mColumnLayout;
	private final List<LinearLayout> mColumns = new ArrayList<LinearLayout>();
	private final int mPullRefreshHeight;
	private ListAdapter mAdapter;
	private IXListViewListener mListener;
	private boolean mPullLoadEnable = false;
	private boolean mRefreshing = false;
	private boolean mLoadingMore = false;

	/**
	 * Both callbacks rebuild every item from scratch, so any data change recreates all item views.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			layoutItems();
		}

		@Override
		public void onInvalidated() {
			layoutItems();
		}
	};

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// PULL_REFRESH_DP in pixels: 60dp is 180px at density 3.
		mPullRefreshHeight = (int) (PULL_REFRESH_DP * getResources().getDisplayMetrics().density);
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		// Inflating with the parent but attachToRoot false gives the header LinearLayout params,
		// which setHeaderHeight later edits.
		mHeader = (TextView) inflater.inflate(R.layout.lib_xlistview_header, content, false);
		content.addView(mHeader);
		mColumnLayout = new LinearLayout(context);
		mColumnLayout.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < COLUMN_COUNT; i++) {
			LinearLayout column = new LinearLayout(context);
			column.setOrientation(LinearLayout.VERTICAL);
			mColumnLayout.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			mColumns.add(column);
		}
		content.addView(mColumnLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mFooter = (TextView) inflater.inflate(R.layout.lib_xlistview_footer, content, false);
		// The footer stays hidden until setPullLoadEnable(true).
		mFooter.setVisibility(GONE);
		mFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		content.addView(mFooter);
		mScrollView = new WaterScrollView(context);
		mScrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The observer moves from the old adapter to the new one, so only the current adapter
		// triggers a relayout.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		layoutItems();
	}

	/** 刷新头不算作列表项，位置即Adapter的位置 */
	public int getHeaderViewsCount() {
		return 0;
	}

	/** 是否可加载更多（显示"查看更多"） */
	public void setPullLoadEnable(boolean enable) {
		mPullLoadEnable = enable;
		mFooter.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	/** 刷新结束，收起刷新头 */
	public void stopRefresh() {
		mRefreshing = false;
		// Collapsing to zero hides the header until the next pull.
		setHeaderHeight(0);
		mHeader.setText(R.string.lib_pull_refresh);
	}

	/** 加载更多结束 */
	public void stopLoadMore() {
		mLoadingMore = false;
		mFooter.setText(R.string.lib_load_more);
	}

	/** 把Adapter的每一项放进较短的一列 */
	private void layoutItems() {
		for (LinearLayout column : mColumns) {
			column.removeAllViews();
		}
		if (mAdapter == null) {
			return;
		}
		int[] heights = new int[COLUMN_COUNT];
		// Before the first layout getWidth is 0, so items cannot be measured yet; onSizeChanged
		// reruns this once the width is known.
		int columnWidth = getWidth() / COLUMN_COUNT;
		for (int i = 0; i < mAdapter.getCount(); i++) {
			int shortest = 0;
			// Ties go to the lower index, so with equal heights the item lands in the left column.
			for (int c = 1; c < COLUMN_COUNT; c++) {
				if (heights[c] < heights[shortest]) {
					shortest = c;
				}
			}
			LinearLayout column = mColumns.get(shortest);
			// convertView is passed as null, so the adapter creates a fresh view for every item.
			View item = mAdapter.getView(i, null, column);
			final int position = i;
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is the adapter index, and the id is looked up from mAdapter at the
					// moment of the click.
					performItemClick(v, position, mAdapter.getItemId(position));
				}
			});
			column.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			if (columnWidth > 0) {
				// Measuring at exactly the column width with a free height gives the height the
				// item will take. For example, a ScaleImageView set to 400x600 in a 540px column
				// measures 810px.
				item.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				heights[shortest] += item.getMeasuredHeight();
			} else {
				// Without a width each item counts as 1, so items alternate: 0, 2 and 4 go to the
				// left column, and 1, 3 and 5 to the right.
				heights[shortest] += 1;
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only width changes matter, since the column width drives item heights. The rebuild is
		// posted so it runs after the current layout pass.
		if (w != oldw && mAdapter != null) {
			// Column heights are known only now: place the items again.
			post(new Runnable() {
				@Override
				public void run() {
					layoutItems();
				}
			});
		}
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
		// Negative heights from pushing the header up are clamped to 0.
		lp.height = Math.max(height, 0);
		mHeader.setLayoutParams(lp);
	}

	private void startLoadMore() {
		// Loading more is skipped while disabled, already loading, refreshing or with no listener.
		// The footer text changes only when onLoadMore will actually be called.
		if (!mPullLoadEnable || mLoadingMore || mRefreshing || mListener == null) {
			return;
		}
		mLoadingMore = true;
		mFooter.setText(R.string.lib_refreshing);
		mListener.onLoadMore();
	}

	/** 处理下拉与滑到底部 */
	private class WaterScrollView extends ScrollView {
		/**
		 * -1 marks that no touch is in progress. A MOVE that arrives without a DOWN takes its own
		 * position, so its delta is 0.
		 */
		private float mLastY = -1;

		WaterScrollView(Context context) {
			super(context);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (mLastY == -1) {
					mLastY = ev.getRawY();
				}
				float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// The header follows the finger only at the top of the scroll. Once open, it also
				// shrinks on upward moves (negative delta) until it closes.
				if (!mRefreshing && getScrollY() == 0 && (deltaY > 0 || mHeader.getHeight() > 0)) {
					// Pulling down at the top opens the header by half the finger's distance.
					setHeaderHeight(mHeader.getLayoutParams().height + (int) (deltaY / 2));
					// The header grows by half the finger's travel, so with a 180px threshold the
					// finger must move more than 360px before the release text shows.
					mHeader.setText(mHeader.getLayoutParams().height > mPullRefreshHeight
							? R.string.lib_release_refresh : R.string.lib_pull_refresh);
					// Returning true skips ScrollView's own handling, so the content does not
					// scroll while the header moves.
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mLastY = -1;
				if (!mRefreshing && mHeader.getLayoutParams().height > 0) {
					// Past the threshold with a listener, the header holds at the threshold height
					// while refreshing; otherwise it collapses.
					if (mHeader.getLayoutParams().height > mPullRefreshHeight && mListener != null) {
						mRefreshing = true;
						setHeaderHeight(mPullRefreshHeight);
						mHeader.setText(R.string.lib_refreshing);
						mListener.onRefresh();
					} else {
						setHeaderHeight(0);
					}
				}
				break;
			default:
				break;
			}
			return super.onTouchEvent(ev);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			super.onScrollChanged(l, t, oldl, oldt);
			View content = getChildAt(0);
			// This fires only when scrolling down and the bottom edge reaches the end of the
			// content. startLoadMore's flags stop repeats while a load is running.
			if (t > oldt && content != null && t + getHeight() >= content.getHeight()) {
				startLoadMore();
			}
		}
	}
}
