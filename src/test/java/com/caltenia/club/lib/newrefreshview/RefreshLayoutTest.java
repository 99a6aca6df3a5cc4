/*
 * Puts a 40-row ListView inside a RefreshLayout in a Robolectric activity, counts onLoad calls in
 * loads, and drives the layout with synthetic touch drags. The test walks one sequence: a drag in
 * the middle, a drag at the end, a drag while loading, then loading ended and a drag again, and
 * finally load-more turned off. loads carries over between the steps, so each expected count
 * includes the earlier ones.
 */
package com.caltenia.club.lib.newrefreshview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pulling up a list asks for the next page only at the list's end, and not again while loading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshLayoutTest {

	private RefreshLayout refreshLayout;
	private ListView listView;
	private int loads;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		refreshLayout = new RefreshLayout(activity);
		listView = new ListView(activity);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < 40; i++) {
			items.add("item " + i);
		}
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
			@Override
			public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				// Each row is 60 px high, so 40 rows make 2400 px; the list is taller than the
				// screen, and the first drag happens away from its end.
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 60));
				return view;
			}
		});
		refreshLayout.addView(listView);
		activity.setContentView(refreshLayout);
		refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
			@Override
			public void onLoad() {
				loads++;
			}
		});
		// Idling the main looper lets layout and queued posts finish before any test drags.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A short upward drag on the layout, as a finger does it. */
	private void pullUp() {
		// All four events share one down time. The finger moves from y 300 to y 200, a 100 px
		// upward drag in two steps.
		long t = SystemClock.uptimeMillis();
		refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 250, 0));
		refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 200, 0));
		refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 200, 0));
		// Idling again lets anything the layout posted for the gesture run before loads is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void scrollToEnd() {
		// Selecting the last row scrolls the list to its end.
		listView.setSelection(listView.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void asksForMoreAtTheEndOnlyAndNotWhileLoading() {
		pullUp();
		assertEquals("in the middle of the list nothing is asked", 0, loads);

		scrollToEnd();
		pullUp();
		assertEquals(1, loads);
		// the footer is shown while loading
		assertEquals(1, listView.getFooterViewsCount());

		pullUp();
		assertEquals("no second request while the first is loading", 1, loads);

		// Ending the load removes the footer; the list is scrolled to its end again before the
		// next drag.
		refreshLayout.setLoading(false);
		assertEquals(0, listView.getFooterViewsCount());
		scrollToEnd();
		pullUp();
		assertEquals(2, loads);

		refreshLayout.setLoading(false);
		// With load-more off, a drag at the end of the list no longer calls onLoad.
		refreshLayout.setLoadMoreEnable(false);
		scrollToEnd();
		pullUp();
		assertEquals("no request once there is no more", 2, loads);
	}
}
