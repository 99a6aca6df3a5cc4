package com.caltenia.club.lib.view.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.caltenia.club.lib.view.wheel.adapters.CollegeWheelAdapter;
import com.caltenia.club.model.CollegeListBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The wheel's selection, by call and by dragging, and the change callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

	private WheelView wheel;
	private final List<int[]> changes = new ArrayList<int[]>();

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		CollegeListBean listBean = new CollegeListBean();
		ArrayList<CollegeListBean.CollegeBean> colleges = new ArrayList<CollegeListBean.CollegeBean>();
		// Six items, indices 0 to 5.
		for (int i = 0; i < 6; i++) {
			CollegeListBean.CollegeBean bean = listBean.new CollegeBean();
			bean.name = "college " + i;
			colleges.add(bean);
		}
		wheel = new WheelView(app);
		wheel.setViewAdapter(new CollegeWheelAdapter(app, colleges));
		wheel.setVisibleItems(5);
		wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView w, int oldValue, int newValue) {
				changes.add(new int[]{oldValue, newValue});
			}
		});
		// The width is fixed at 300 and the height left open, so the wheel sizes itself from its 5
		// visible items.
		wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
	}

	@Test
	public void selectionAndChangeCallback() {
		wheel.setCyclic(false);
		wheel.setCurrentItem(4);
		assertEquals(4, wheel.getCurrentItem());
		assertEquals(1, changes.size());
		// The callback carries the old item, 0, and the new one, 4.
		assertEquals(0, changes.get(0)[0]);
		assertEquals(4, changes.get(0)[1]);

		wheel.setCurrentItem(9);
		// 9 is past the last index, 5.
		assertEquals("out of range on a plain wheel is ignored", 4, wheel.getCurrentItem());
		wheel.setCurrentItem(4);
		assertEquals("no callback without a change", 1, changes.size());

		wheel.setCyclic(true);
		wheel.setCurrentItem(7);
		// 7 wraps around the six items to 7 - 6 = 1.
		assertEquals("a cyclic wheel wraps around", 1, wheel.getCurrentItem());
	}

	@Test
	public void draggingUpSelectsFollowingItems() {
		// Each visible row gets an equal share of the measured height.
		int rowHeight = wheel.getMeasuredHeight() / 5;
		long t = SystemClock.uptimeMillis();
		wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 200, 0));
		// slow moves, so the release does not fling
		float y = 200;
		// Ten moves of a fifth of a row each make two rows up; 500 ms between them keeps the speed
		// low.
		for (int i = 1; i <= 10; i++) {
			y -= rowHeight / 5f;
			wheel.onTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, 150, y, 0));
		}
		wheel.onTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, 150, y, 0));

		assertEquals(2, wheel.getCurrentItem());
		// One callback per row crossed: 0 to 1, then 1 to 2.
		assertEquals(2, changes.size());
		assertEquals(1, changes.get(0)[1]);
		assertEquals(2, changes.get(1)[1]);

		// a plain wheel stops at its last item however far it is dragged
		wheel.onTouchEvent(MotionEvent.obtain(t, t + 7000, MotionEvent.ACTION_DOWN, 150, 400, 0));
		// A drag of 20 rows ends at item 5, the last of six.
		wheel.onTouchEvent(MotionEvent.obtain(t, t + 8000, MotionEvent.ACTION_MOVE, 150, 400 - rowHeight * 20, 0));
		assertEquals(5, wheel.getCurrentItem());
		assertTrue(changes.size() >= 3);
	}
}
