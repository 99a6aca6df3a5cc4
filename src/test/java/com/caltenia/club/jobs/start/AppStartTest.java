/*
 * Follows the app's launch path. The launcher intent must resolve to WelcomeActivity, and the
 * first run goes to a four-page guide. The guide's enter button, clicked on its last page, leads
 * to four tabs with 社团 current and hosting ClubHomeActivity. A second launch must skip the guide.
 * The start, follow, click and idle helpers are inherited from the base class.
 */
package com.caltenia.club.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.caltenia.club.R;
import com.caltenia.club.activitys.ClubHomeActivity;
import com.caltenia.club.activitys.GCTabActivity;
import com.caltenia.club.activitys.GuideActivity;
import com.caltenia.club.activitys.WelcomeActivity;
import com.caltenia.club.jobs.account.AccountTestBase;

import org.junit.Test;

/** The start — launcher, guide on the first run, the main tabs after its start button; then straight to the tabs. */
public class AppStartTest extends AccountTestBase {

	@Test
	public void firstStartShowsGuideThenTabsAndSecondStartGoesStraightToTabs() throws Exception {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertNotNull("no launcher activity", launch);
		assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
		// selectedTab is static and outlives activity instances, so it is reset to 0 before each
		// launch.
		GCTabActivity.selectedTab = 0;

		start(WelcomeActivity.class, launch);
		GuideActivity guide = follow(GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vPager);
		assertEquals(4, pager.getAdapter().getCount());
		// The test jumps straight to the last page (index 3 of 4) without animation, then idles so
		// the pager settles before the enter button is clicked.
		pager.setCurrentItem(3, false);
		idle();
		click(guide, R.id.enter_button);

		GCTabActivity tabs = follow(GCTabActivity.class);
		assertEquals(4, tabs.getTabWidget().getTabCount());
		assertEquals("社团", tabs.getTabHost().getCurrentTabTag());
		assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof ClubHomeActivity);

		// follow expects GCTabActivity directly, so the first run's passage through the guide must
		// be remembered.
		GCTabActivity.selectedTab = 0;
		start(WelcomeActivity.class, launch);
		GCTabActivity again = follow(GCTabActivity.class);
		assertEquals("社团", again.getTabHost().getCurrentTabTag());
	}
}
