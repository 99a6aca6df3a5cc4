package com.caltenia.club.jobs.account;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's own TabHost / TabActivity shadows keep the tabs in a list and start no tab page. With these
 * shadows the framework's TabHost and TabActivity run as on a phone, and the tab pages (activities inside the
 * LocalActivityManager) are started by Robolectric with the tab activity as their parent.
 * Use: {@code @Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class, RealTabs.Pages.class})}
 */
public final class RealTabs {
	/**
	 * Only a holder for the shadow classes, so it is never instantiated.
	 */
	private RealTabs() {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends Group {
	}

	/**
	 * Keeps one page per tab id. Only the first startActivity for an id builds a page; later calls
	 * for that id ignore the intent and bring the stored page back.
	 */
	@Implements(LocalActivityManager.class)
	public static class Pages {
		@RealObject
		LocalActivityManager real;
		private final Map<String, Activity> pages = new HashMap<String, Activity>();
		private Activity current;
		private String currentId;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			Activity page = pages.get(id);
			if (page == null) {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
				ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
				// Set on both the Activity field and its shadow, so getParent() and the shadow
				// agree that the tab activity is the parent.
				Activity parent = ReflectionHelpers.getField(real, "mParent");
				ReflectionHelpers.setField(Activity.class, c.get(), "mParent", parent);
				org.robolectric.Shadows.shadowOf(c.get()).setParent(parent);
				// The page is brought all the way to resumed before its window is handed to the
				// TabHost.
				c.create().start().postCreate(null).resume();
				page = c.get();
				pages.put(id, page);
			}
			current = page;
			currentId = id;
			return page.getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current;
		}

		@Implementation
		protected String getCurrentId() {
			return currentId;
		}

		@Implementation
		protected Activity getActivity(String id) {
			return pages.get(id);
		}
	}
}
