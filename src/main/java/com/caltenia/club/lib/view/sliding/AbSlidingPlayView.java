/*
 * Carousel made of a ViewPager with a row of indicator dots layered at the bottom of a
 * FrameLayout. Views passed to addView go into mPages rather than the layout, and PlayPagerAdapter
 * hands them to the pager. Changes to the pages, the dot bitmaps, the dot size or the selected
 * page redraw the dots through updatePoints. startPlay posts mPlayRunnable on the main looper. The
 * runnable turns the page every five seconds when there is more than one page, and reposts itself
 * until stopPlay, or detaching from the window, clears the flag and removes it.
 */
package com.caltenia.club.lib.view.sliding;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：addView加入的每个View是一页，底部圆点指示当前页，startPlay后自动翻页
 */
public class AbSlidingPlayView extends FrameLayout {

	/** 点击某一页 */
	public interface AbOnItemClickListener {
		void onClick(int position);
	}

	/**
	 * Delay in milliseconds between automatic page turns; it also delays the first turn after
	 * startPlay.
	 */
	private static final long PLAY_INTERVAL = 5000;

	private final ViewPager mViewPager;
	private final LinearLayout mPointLayout;
	private final List<View> mPages = new ArrayList<View>();
	private final PlayPagerAdapter mAdapter = new PlayPagerAdapter();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Bitmap mDisplayImage;
	private Bitmap mHideImage;
	private int mPointHeight;
	private boolean mPlaying = false;
	private AbOnItemClickListener mOnItemClickListener;

	private final Runnable mPlayRunnable = new Runnable() {
		@Override
		public void run() {
			if (mPlaying && mPages.size() > 1) {
				// The modulo wraps past the last page: with 3 pages, item 2 advances to item 0.
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size(), true);
			}
			if (mPlaying) {
				// It reposts only while playing, so one callback stays pending; stopPlay both
				// clears the flag and removes that callback.
				mHandler.postDelayed(this, PLAY_INTERVAL);
			}
		}
	};

	public AbSlidingPlayView(Context context) {
		this(context, null);
	}

	public AbSlidingPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The default dot size is 8dp in pixels, for example 16px at density 2. The same value
		// sets the gap below the dot row.
		mPointHeight = (int) (8 * getResources().getDisplayMetrics().density);
		mViewPager = new ViewPager(context);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updatePoints();
			}
		});
		// super.addView is needed here because this class's addView is redirected to add pages.
		super.addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mPointLayout = new LinearLayout(context);
		mPointLayout.setOrientation(LinearLayout.HORIZONTAL);
		mPointLayout.setGravity(Gravity.CENTER);
		LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		pointParams.bottomMargin = mPointHeight;
		super.addView(mPointLayout, pointParams);
	}

	/** 加入一页 */
	@Override
	public void addView(View child) {
		// The index is captured when the page is added, so a click reports the page's insertion
		// order. After removeAllViews, numbering restarts at 0.
		final int position = mPages.size();
		child.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onClick(position);
				}
			}
		});
		mPages.add(child);
		mAdapter.notifyDataSetChanged();
		updatePoints();
	}

	/** 移除所有页 */
	@Override
	public void removeAllViews() {
		mPages.clear();
		mAdapter.notifyDataSetChanged();
		updatePoints();
	}

	/** 当前页圆点的图片 */
	public void setDisplayImage(Bitmap bitmap) {
		mDisplayImage = bitmap;
		updatePoints();
	}

	/** 其它页圆点的图片 */
	public void setHideImage(Bitmap bitmap) {
		mHideImage = bitmap;
		updatePoints();
	}

	/** 圆点的大小(px) */
	public void setPointHeight(int height) {
		mPointHeight = height;
		updatePoints();
	}

	public void setOnItemClickListener(AbOnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	/** 开始自动翻页 */
	public void startPlay() {
		// The guard stops repeated calls from posting a second self-reposting runnable, which
		// would cause extra page turns.
		if (!mPlaying) {
			mPlaying = true;
			mHandler.postDelayed(mPlayRunnable, PLAY_INTERVAL);
		}
	}

	/** 停止自动翻页 */
	public void stopPlay() {
		mPlaying = false;
		mHandler.removeCallbacks(mPlayRunnable);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stopping here removes the pending callback so it does not keep running after the view
		// leaves the window.
		stopPlay();
	}

	private void updatePoints() {
		mPointLayout.removeAllViews();
		// With zero or one page no dots are shown; the row was already emptied above.
		if (mPages.size() < 2) {
			return;
		}
		int current = mViewPager.getCurrentItem();
		for (int i = 0; i < mPages.size(); i++) {
			ImageView point = new ImageView(getContext());
			point.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Until the setters are called the bitmaps are null, and the dots show no image.
			point.setImageBitmap(i == current ? mDisplayImage : mHideImage);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mPointHeight, mPointHeight);
			// Each dot gets half its size as margin on both sides, so 8px dots sit 8px apart.
			lp.leftMargin = lp.rightMargin = mPointHeight / 2;
			mPointLayout.addView(point, lp);
		}
	}

	private class PlayPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return mPages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = mPages.get(position);
			// A page may still sit in a container from an earlier instantiation. It is detached
			// first because a view can have only one parent.
			if (page.getParent() != null) {
				((ViewGroup) page.getParent()).removeView(page);
			}
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Pages may have been removed: let the pager rebuild them all.
			return POSITION_NONE;
		}
	}
}
