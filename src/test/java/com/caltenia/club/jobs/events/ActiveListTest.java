/*
 * Checks the 活动 tab and the category lists against the test server: paging and pull-to-refresh,
 * where banners, tiles and rows lead, how category and filter choices narrow the rows, and how a
 * detail screen's result updates the row that opened it. The tab test builds GCTabActivity with
 * tab 0 selected and works on its current page; the category tests build ActiveListActivity2
 * through category with a type and a title. Screen checks wait on Seed.waitUntil because each list
 * loads in the background.
 */
package com.caltenia.club.jobs.events;

import static com.caltenia.club.jobs.events.Seed.ok;
import static com.caltenia.club.jobs.events.Seed.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.ServerTestBase;
import com.caltenia.club.activitys.ActiveDetail2Activity;
import com.caltenia.club.activitys.ActiveDetailActivity;
import com.caltenia.club.activitys.ActiveListActivity2;
import com.caltenia.club.activitys.GCTabActivity;
import com.caltenia.club.activitys.WebViewActivity;
import com.caltenia.club.jobs.account.RealTabs;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.view.sliding.AbSlidingPlayView;
import com.caltenia.club.model.ActiveBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The 活动 tab and the category lists, and the filter mapping they rest on. */
public class ActiveListTest extends ServerTestBase {

	/**
	 * The RealTabs shadows stand in for the tab host and its parts so the tab's page is a real
	 * activity reachable through getCurrentActivity.
	 */
	@Test
	@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class, RealTabs.Pages.class})
	public void activeTabBannersTilesAndPagedFeed() throws Exception {
		int owner = Seed.user("社长");
		int club = Seed.club(owner, "摄影社");
		// Eleven events, more than the first page holds, so 活动1 only appears after loading more.
		for (int k = 1; k <= 11; k++) Seed.active(owner, club, "活动" + k);
		Seed.signIn(Seed.user("小明"));
		// A static field, so it must be set before the tab activity is built.
		GCTabActivity.selectedTab = 0;
		GCTabActivity tab = Robolectric.buildActivity(GCTabActivity.class).setup().get();
		Activity page = tab.getCurrentActivity();
		ListView list = page.findViewById(R.id.active_list);
		assertTrue(Seed.waitUntil(() -> Seed.shows(list, "活动11")));
		// An exact match is needed: 活动10 and 活动11 are different texts, so only a row showing
		// exactly 活动1 counts, and it is not on the first page.
		assertFalse(containsExactly(list, "活动1"));

		RefreshLayout refresh = page.findViewById(R.id.refresh_layout);
		Seed.loadMore(refresh);
		assertTrue(Seed.waitUntil(() -> containsExactly(list, "活动1")));
		// Added after the list loaded, so only the pull-to-refresh can bring it in.
		Seed.active(owner, club, "活动12");
		Seed.pull(refresh);
		assertTrue(Seed.waitUntil(() -> Seed.shows(list, "活动12")));

		// banners: the help page (type 1) and the newest events (by id)
		ViewPager banners = ((AbSlidingPlayView) page.findViewById(R.id.active_play_view)).getViewPager();
		((View) banners.getAdapter().instantiateItem(banners, 0)).performClick();
		// The first banner is the help page, opened in a web view whose url names the page.
		Intent web = Seed.nextStarted();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("url").contains("ass_activite"));
		((View) banners.getAdapter().instantiateItem(banners, 1)).performClick();
		Intent byId = Seed.nextStarted();
		assertEquals(ActiveDetail2Activity.class.getName(), byId.getComponent().getClassName());
		// The second banner carries the newest event's id as a string; with 活动12 not yet a banner
		// at build time, it resolves to 活动11.
		assertEquals("活动11", Seed.activeBean(Integer.parseInt(byId.getStringExtra("active_id")), 0).getName());

		page.findViewById(R.id.study_layout).performClick();
		Intent tile = Seed.nextStarted();
		assertEquals(ActiveListActivity2.class.getName(), tile.getComponent().getClassName());
		// The tile for this group starts the category list with type 3.
		assertEquals(3, tile.getIntExtra("type", 0));

		shadowOf(list).performItemClick(0);   // the header with the banners and tiles
		assertNull(Seed.nextStarted());
		// Rows start after the header views, so the first event is at the header count; after the
		// refresh it is the newest, 活动12.
		shadowOf(list).performItemClick(list.getHeaderViewsCount());
		Intent detail = Seed.nextStarted();
		assertEquals(ActiveDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("活动12", ((ActiveBean) detail.getSerializableExtra("active_info")).getName());
	}

	/**
	 * Compares whole texts, unlike Seed.shows, so a longer title containing the text does not
	 * count.
	 */
	private static boolean containsExactly(View v, String text) {
		return Seed.texts(v).contains(text);
	}

	/**
	 * Opens a category list the way a tile does: the type selects which event types are listed,
	 * and the title is only shown.
	 */
	private static ActiveListActivity2 category(int type) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ActiveListActivity2.class);
		i.putExtra("type", type);
		i.putExtra("title", "兴趣娱乐");
		return Robolectric.buildActivity(ActiveListActivity2.class, i).setup().get();
	}

	/** Filter mapping: a tile lists its types only; the popup's scope and date choices narrow the list once confirmed. */
	@Test
	public void categoryTypesAndTheScopeAndDateFilter() throws Exception {
		// The viewer and the first owner share school 3; the second owner is at school 1, which
		// makes its event 外校 for the viewer.
		int here = Seed.user("本校社长", "school_id", 3);
		int there = Seed.user("外校社长", "school_id", 1);
		long now = System.currentTimeMillis() / 1000;
		// start_time now + 600 is ten minutes ahead, so it falls today; the 聚会 starts nine days
		// ahead, outside today.
		Seed.active(here, 0, "本校今天演出", "type", 5, "start_time", now + 600, "end_time", now + 3600);
		Seed.active(there, 0, "外校今天球赛", "type", 6, "start_time", now + 600, "end_time", now + 3600);
		Seed.active(here, 0, "本校下周聚会", "type", 7, "start_time", now + 9 * 86400, "end_time", now + 9 * 86400 + 3600);
		Seed.active(here, 0, "本校讲座", "type", 1, "start_time", now + 600, "end_time", now + 3600);
		Seed.signIn(Seed.user("小明", "school_id", 3));

		ActiveListActivity2 a = category(1); // 兴趣娱乐: types 5, 6, 7
		ListView list = a.findViewById(R.id.swipe_target);
		assertTrue(Seed.waitUntil(() -> Seed.shows(list, "本校下周聚会")));
		assertTrue(Seed.shows(list, "本校今天演出") && Seed.shows(list, "外校今天球赛"));
		// The 讲座 is in the same school and today too, but its type 1 is not one of the types this
		// category lists.
		assertFalse(Seed.shows(list, "本校讲座"));

		// The back image opens the filter popup here; choices there only apply after the right
		// button confirms them.
		a.findViewById(R.id.back_image).performClick();
		View filter = Seed.popupView();
		filter.findViewById(R.id.radio_status_2).performClick(); // 校内
		filter.findViewById(R.id.radio_today).performClick(); // 今天
		assertEquals(View.VISIBLE, a.findViewById(R.id.right_btn).getVisibility());
		a.findViewById(R.id.right_btn).performClick(); // 完成
		// After 校内 and 今天 only the in-school event that starts today remains.
		assertTrue(Seed.waitUntil(() -> !Seed.shows(list, "外校今天球赛")));
		assertTrue(Seed.shows(list, "本校今天演出"));
		assertFalse(Seed.shows(list, "本校下周聚会"));
	}

	/** A detail screen's result updates its row: the sign-up sets is_baoming and leaves the collect flag alone. */
	@Test
	public void detailResultUpdatesTheRow() throws Exception {
		int owner = Seed.user("社长");
		int aid = Seed.active(owner, Seed.club(owner, "摄影社"), "迎新晚会", "type", 5);
		int me = Seed.user("小明");
		post("my_action", "user_id", me, "obj_id", aid, "type", 3, "action_type", 1); // collected before
		Seed.signIn(me);
		ActiveListActivity2 a = category(1);
		ListView list = a.findViewById(R.id.swipe_target);
		assertTrue(Seed.waitUntil(() -> Seed.shows(list, "迎新晚会")));
		// Opening the row starts the detail with the row's bean, and that intent is later handed
		// back as the request.
		shadowOf(list).performItemClick(list.getHeaderViewsCount());
		Intent open = shadowOf(a).getNextStartedActivity();

		ActiveDetailActivity d = Robolectric.buildActivity(ActiveDetailActivity.class, open).setup().get();
		d.findViewById(R.id.active_detail_join_button).performClick();
		Seed.dialogView().findViewById(R.id.select_dialog_yes).performClick();
		// Waits for the server sign-up and for the detail to have set a result before passing that
		// result on.
		assertTrue(Seed.waitUntil(() -> ok(() -> Seed.activeBean(aid, me).getIs_baoming() == 1) && shadowOf(d).getResultIntent() != null));
		// Delivers the detail's result to the list as if the detail had closed.
		shadowOf(a).receiveResult(open, Activity.RESULT_OK, shadowOf(d).getResultIntent());

		// The row's bean now has is_baoming 1, while has_save stays 1 from the earlier collect.
		ActiveBean row = (ActiveBean) list.getAdapter().getItem(list.getHeaderViewsCount());
		assertEquals(1, row.getIs_baoming());
		assertEquals(1, row.getHas_save());
	}
}
