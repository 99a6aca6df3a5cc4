/*
 * Tab strip stacked above a ViewPager of fragments. addItemViews appends titles and fragments to
 * parallel lists, builds one tab per new title and refreshes the FragmentPagerAdapter, which reads
 * fragments straight from mFragments. Clicking a tab moves the pager. Selecting a page runs
 * updateTabs, which recolours the texts and marks the selected tab, and then passes the event to
 * the optional outside listener. The styling setters store their values and reapply them through
 * updateTabs, so they work before or after tabs exist.
 */
package com.caltenia.club.lib.view.sliding;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部标签 + 下方可左右滑动的Fragment页；标签可显示小红点。Context须是FragmentActivity
 */
public class AbSlidingTabView extends LinearLayout {

	private final LinearLayout mTabLayout;
	private final ViewPager mViewPager;
	private final List<String> mTitles = new ArrayList<String>();
	private final List<Fragment> mFragments = new ArrayList<Fragment>();
	private final List<TextView> mTabTexts = new ArrayList<TextView>();
	private final List<View> mRedPoints = new ArrayList<View>();
	private final FragmentPagerAdapter mAdapter;
	private ViewPager.OnPageChangeListener mPageChangeListener;
	/**
	 * Both colours start as opaque black, so colour does not mark the selected tab until a setter
	 * changes one.
	 */
	private int mTabTextColor = 0xFF000000;
	private int mTabSelectColor = 0xFF000000;
	/**
	 * Zero means no background resource is applied to the tabs.
	 */
	private int mTabBackgroundResource = 0;
	/**
	 * The order is left, top, right, bottom, as passed to setPadding.
	 */
	private int[] mTabPadding = {0, 0, 0, 0};

	public AbSlidingTabView(Context context) {
		this(context, null);
	}

	public AbSlidingTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTabLayout = new LinearLayout(context);
		mTabLayout.setOrientation(HORIZONTAL);
		addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mViewPager = new ViewPager(context);
		// FragmentPagerAdapter needs the pager to have an id: it adds fragments to that container
		// and uses the id in their tags.
		mViewPager.setId(R.id.lib_sliding_tab_pager);
		// Height 0 with weight 1 makes the pager fill the space left below the tab strip.
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// The cast requires the context to be a FragmentActivity; any other context throws
		// ClassCastException here.
		mAdapter = new FragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}

			@Override
			public int getCount() {
				return mFragments.size();
			}
		};
		mViewPager.setAdapter(mAdapter);
		// The pager holds a single listener of this kind. A listener set later through
		// getViewPager() would replace this one and stop the tab updates, so outside listeners are
		// passed through setOnPageChangeListener instead.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateTabs();
				if (mPageChangeListener != null) {
					mPageChangeListener.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (mPageChangeListener != null) {
					mPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (mPageChangeListener != null) {
					mPageChangeListener.onPageScrollStateChanged(state);
				}
			}
		});
	}

	/** 加入标签和对应的页 */
	public void addItemViews(List<String> titles, List<Fragment> fragments) {
		// Titles and fragments are matched by index. The page count follows mFragments and the tab
		// count follows mTitles, so tabs and pages line up only when both lists have the same
		// length.
		mTitles.addAll(titles);
		mFragments.addAll(fragments);
		// Starting at the current tab count builds tabs only for the new titles: with 2 tabs and 3
		// new titles, indexes 2 to 4 are built.
		for (int i = mTabTexts.size(); i < mTitles.size(); i++) {
			addTab(i);
		}
		mAdapter.notifyDataSetChanged();
		updateTabs();
	}

	private void addTab(final int index) {
		Context context = getContext();
		FrameLayout tab = new FrameLayout(context);
		TextView text = new TextView(context);
		text.setText(mTitles.get(index));
		text.setGravity(Gravity.CENTER);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tab.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		View redPoint = new View(context);
		GradientDrawable dot = new GradientDrawable();
		dot.setShape(GradientDrawable.OVAL);
		dot.setColor(0xFFFF3B30);
		redPoint.setBackgroundDrawable(dot);
		// 8dp in pixels, for example 16px at density 2. Half of it offsets the dot from the tab's
		// top-right corner.
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT);
		dotParams.topMargin = dotParams.rightMargin = size / 2;
		// Dots start hidden until setRedPointVisiable shows them.
		redPoint.setVisibility(GONE);
		tab.addView(redPoint, dotParams);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The captured index is also the page number, because the fragment at the same
				// index is shown there.
				mViewPager.setCurrentItem(index);
			}
		});
		// Width 0 with weight 1 splits the strip evenly across the tabs.
		mTabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		// mTabTexts and mRedPoints grow together, so index i in each refers to tab i.
		mTabTexts.add(text);
		mRedPoints.add(redPoint);
	}

	private void updateTabs() {
		int current = mViewPager.getCurrentItem();
		for (int i = 0; i < mTabTexts.size(); i++) {
			TextView text = mTabTexts.get(i);
			text.setTextColor(i == current ? mTabSelectColor : mTabTextColor);
			text.setPadding(mTabPadding[0], mTabPadding[1], mTabPadding[2], mTabPadding[3]);
			// The text's parent is the FrameLayout built in addTab, which carries the background
			// and the selected state.
			View tab = (View) text.getParent();
			// With no resource set, any existing tab background is left as it is.
			if (mTabBackgroundResource != 0) {
				tab.setBackgroundResource(mTabBackgroundResource);
			}
			// The selected state lets a selector background highlight the current tab.
			tab.setSelected(i == current);
		}
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	/** 未选中标签的文字颜色 */
	public void setTabTextColor(int color) {
		mTabTextColor = color;
		updateTabs();
	}

	/** 选中标签的文字颜色 */
	public void setTabSelectColor(int color) {
		mTabSelectColor = color;
		updateTabs();
	}

	/** 每个标签的背景（可为selector，按选中状态变化） */
	public void setTabBackgroundResource(int resid) {
		mTabBackgroundResource = resid;
		updateTabs();
	}

	/** 标签栏的背景 */
	public void setTabLayoutBackgroundResource(int resid) {
		mTabLayout.setBackgroundResource(resid);
	}

	public void setTabPadding(int left, int top, int right, int bottom) {
		// A new array replaces the old one, and updateTabs applies it at once to every tab's text.
		mTabPadding = new int[]{left, top, right, bottom};
		updateTabs();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		// This only stores the listener; the pager's own listener forwards all three callbacks to
		// it.
		mPageChangeListener = listener;
	}

	/** 显示或隐藏第index个标签的小红点 */
	public void setRedPointVisiable(int index, boolean visiable) {
		// Out-of-range indexes, including those of tabs not added yet, are ignored.
		if (index >= 0 && index < mRedPoints.size()) {
			mRedPoints.get(index).setVisibility(visiable ? VISIBLE : GONE);
		}
	}
}
