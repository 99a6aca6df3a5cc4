/*
 * Tests the ways of finding clubs: the 社团 tab's paged list for the user's school and its school
 * switch, the category tiles, the region popup, and the type and attribute filters. It also covers
 * keyword search with paging and a lost page, the recommendation lists, and adding a missing
 * school. Each test creates users and clubs through server calls, signs in, opens the screen under
 * test and waits on the rows it lists. count lets exact row numbers be checked across pages.
 * loadMore makes the refresh layout ask for the next page with a scroll and a pull-up gesture.
 */
package com.caltenia.club.jobs.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.caltenia.club.R;
import com.caltenia.club.activitys.ClubHomeActivity;
import com.caltenia.club.activitys.ClubNojoinActivity;
import com.caltenia.club.activitys.FindClubActivity;
import com.caltenia.club.activitys.GCTabActivity;
import com.caltenia.club.activitys.RecommendClubActivity;
import com.caltenia.club.activitys.SearchClubActivity;
import com.caltenia.club.activitys.XuexiaoFankuiActivity;
import com.caltenia.club.activitys.XuexiaoSearchActivity;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.jobs.events.Seed;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.view.wheel.WheelView;

import org.json.JSONArray;
import org.junit.Test;

/** The 社团 tab, finding clubs, adding a school. */
public class ClubFindTest extends ClubJobBase {

	/**
	 * Counts matches of part in s, restarting one past each match, so overlaps count: "aaa" holds
	 * "aa" twice, and a page of ten 中大社团 rows gives 10.
	 */
	private static int count(String s, String part) {
		int n = 0;
		for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1)) n++;
		return n;
	}

	/** Scrolls the list to its end and pulls up, as a finger asks for more. */
	private static void loadMore(RefreshLayout layout, ListView list) {
		// Scrolls to the last item and lets the main looper lay it out, so the following gesture
		// is a pull at the bottom of the list.
		list.setSelection(list.getAdapter().getCount() - 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// A down, a 100 px upward move and an up, 100 ms apart, make the pull-up.
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 200, 0));
	}

	@Test
	public void clubTabListsMySchoolPagedThenAnotherSchoolAndOpensACategory() throws Exception {
		int me = newUser("小明", SYSU);
		int sysuHead = newUser("中大社长", SYSU);
		// Twelve clubs at the user's school fill one page of ten and a second page of two.
		for (int i = 1; i <= 12; i++) newClub(sysuHead, String.format("中大社团%02d", i), 5, 1);
		// A club at another school must stay out of the list until that school is chosen.
		newClub(newUser("华工社长", SCUT), "华工篮球社", 3, 1);
		signIn(me);

		// The static field selects tab index 1, the 社团 tab, and must be set before the tab screen
		// is created.
		GCTabActivity.selectedTab = 1;
		GCTabActivity tabs = open(GCTabActivity.class, intent(GCTabActivity.class));
		ClubHomeActivity home = currentTab(tabs);
		ListView list = home.findViewById(R.id.list);
		await("page 1 of my school's clubs", () -> count(rows(list), "中大社团") == 10);
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		// Checks that the name and member-count cells of the first club row, after the header,
		// have been given a width.
		assertTrue(hasWidth(row, R.id.t_name_shetuan) && hasWidth(row, R.id.t_nums_shetuan));
		assertFalse(rows(list).contains("华工篮球社"));

		loadMore(home.findViewById(R.id.refresh_layout), list);
		await("page 2 appended", () -> count(rows(list), "中大社团") == 12);
		// Waits for the footer to go, so the load has ended before the next click.
		await("no load running", () -> list.getFooterViewsCount() == 0);
		clearStarted();
		shadowOf(list).performItemClick(0);   // the category grid above the clubs
		// Clicking the category grid's row itself starts nothing; only its tiles do.
		assertNull(shadowOf(GCApplication.getInstance()).getNextStartedActivity());

		// another school: the title's left icon opens the school picker
		clearStarted();
		click(home, R.id.img_back);
		Intent pick = started(XuexiaoSearchActivity.class);
		XuexiaoSearchActivity search = open(pick);
		ListView schools = search.findViewById(R.id.list);
		await("schools of my region", () -> rows(schools).contains("华南理工大学"));
		clickRow(schools, "华南理工大学");
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		// Hands the picker's result to the tab's child screen, as its parent would.
		deliverToChild(home, 10071, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		// The list is replaced, not added to: no 中大社团 row may remain.
		await("the other school's clubs", () -> rows(list).contains("华工篮球社") && !rows(list).contains("中大社团"));

		// a category tile opens the finder for that category and this school
		View header = list.getAdapter().getView(0, null, list);
		header.findViewById(R.id.interest_layout).performClick();
		Intent find = started(FindClubActivity.class);
		assertEquals("兴趣爱好", find.getStringExtra("shetuan_type_name"));
		// The finder gets the chosen school, not the user's own.
		assertEquals(SCUT + "", find.getStringExtra("school_id"));
	}

	@Test
	public void regionPopupKeepsEachProvincesCities() throws Exception {
		signIn(newUser("小明", SYSU));
		FindClubActivity find = open(FindClubActivity.class, intent(FindClubActivity.class));
		// Reads the first province's city count before the popup opens.
		int cities = find.provinceList.get(0).getCity_list().size();
		click(find, R.id.province_layout);
		View popup = com.caltenia.club.jobs.events.Seed.popupView();
		ListView provinces = popup.findViewById(R.id.city_1_listview);
		// Picks another province and then the first one again; the first province must still list
		// all of its cities after the switch.
		shadowOf(provinces).performItemClick(1);
		shadowOf(provinces).performItemClick(0);
		assertTrue(cities > 0);
		assertEquals(cities, ((ListView) popup.findViewById(R.id.city_2_listview)).getAdapter().getCount());
	}

	private static int idOf(JSONArray list, String name) throws Exception {
		for (int i = 0; i < list.length(); i++) {
			if (list.getJSONObject(i).getString("name").equals(name)) return list.getJSONObject(i).getInt("id");
		}
		throw new AssertionError(name + " is not a category of the server: " + list);
	}

	@Test
	public void everyCategoryTileFindsItsClubs() throws Exception {
		// Category ids are read from the server by name through idOf, which fails with the
		// server's list if a name is not there.
		JSONArray types = call("get_shetuan_type", "type", 1).getJSONArray("list");
		int school = idOf(call("get_shetuan_type", "type", 2).getJSONArray("list"), "校级社团");
		int college = idOf(call("get_shetuan_type", "type", 2).getJSONArray("list"), "院级社团");
		int head = newUser("深大社长", SZU);
		String[] names = {"兴趣爱好", "社会实践", "文化艺术", "体育竞技", "学术科研", "爱心公益"};
		int[] tiles = {R.id.interest_layout, R.id.practice_layout, R.id.art_layout, R.id.sport_layout, R.id.academic_layout,
				R.id.charity_layout};
		// One 校级社团 club per category, named after it with 之家.
		for (String n : names) newClub(head, n + "之家", idOf(types, n), school);
		// A 院级社团 club of one category lets the two level tiles be told apart.
		newClub(head, "院系联谊会", idOf(types, "兴趣爱好"), college);
		signIn(newUser("小明", SZU));
		GCTabActivity.selectedTab = 1;
		ClubHomeActivity home = currentTab(open(GCTabActivity.class, intent(GCTabActivity.class)));
		ListView list = home.findViewById(R.id.list);
		// Row 0 of the list is the header holding the tiles; it is made once and used for every
		// click below.
		View header = list.getAdapter().getView(0, null, list);

		for (int t = 0; t < tiles.length; t++) {
			clearStarted();
			header.findViewById(tiles[t]).performClick();
			FindClubActivity find = open(started(FindClubActivity.class));
			ListView found = find.findViewById(R.id.club_list);
			String name = names[t];
			await(name + " tile", () -> rows(found).contains(name + "之家"));
			// Each tile must list its own category's club and none of the other five.
			for (String other : names) assertEquals(name + " tile: " + other, other.equals(name), rows(found).contains(other + "之家"));
		}
		clearStarted();
		header.findViewById(R.id.school_club_layout).performClick();
		FindClubActivity schoolLevel = open(started(FindClubActivity.class));
		await("校级社团 tile", () -> rows(schoolLevel.findViewById(R.id.club_list)).contains("体育竞技之家"));
		// The school-level tile leaves out the college-level club.
		assertFalse(rows(schoolLevel.findViewById(R.id.club_list)).contains("院系联谊会"));
		header.findViewById(R.id.collage_club_layout).performClick();
		FindClubActivity collegeLevel = open(started(FindClubActivity.class));
		await("院级社团 tile", () -> rows(collegeLevel.findViewById(R.id.club_list)).contains("院系联谊会"));
		// The college-level tile shows only the college-level club, not the school-level ones.
		assertFalse(rows(collegeLevel.findViewById(R.id.club_list)).contains("体育竞技之家"));
	}

	@Test
	public void findClubsByTypeThenAttributeAndOpenOne() throws Exception {
		int head = newUser("社长甲", SYSU);
		newClub(head, "摄影社", 5, 1);       // 兴趣爱好, 校级社团
		newClub(head, "书法社", 5, 2);       // 兴趣爱好, 院级社团
		newClub(head, "辩论社", 1, 1);       // 学术科研
		newClub(newUser("社长乙", SCUT), "华工棋社", 5, 1);
		signIn(newUser("小明", SYSU));

		// as the 兴趣爱好 tile of the 社团 tab starts it
		Intent i = intent(FindClubActivity.class).putExtra("shetuan_type", "13").putExtra("school_id", SYSU + "")
				.putExtra("shetuan_type_name", "兴趣爱好");
		// The extras are what the 兴趣爱好 tile sends, with the type and school ids as strings.
		FindClubActivity find = open(FindClubActivity.class, i);
		ListView list = find.findViewById(R.id.club_list);
		await("clubs of the type at my school", () -> rows(list).contains("摄影社") && rows(list).contains("书法社"));
		// Clubs of another type, or at another school, are left out.
		assertFalse(rows(list).contains("辩论社"));
		assertFalse(rows(list).contains("华工棋社"));

		click(find, R.id.style_layout);
		// The attribute filter opens as a popup list.
		PopupWindow popup = shadowOf(GCApplication.getInstance()).getLatestPopupWindow();
		clickRow(popup.getContentView().findViewById(R.id.listview), "校级社团");
		// After choosing 校级社团, the 院级社团 club 书法社 drops out of the list.
		await("narrowed to the attribute", () -> !rows(list).contains("书法社"));
		assertTrue(rows(list).contains("摄影社"));
		assertEquals("校级社团", text(find, R.id.style_text));

		clearStarted();
		clickRow(list, "摄影社");
		// A club the user hasn't joined opens ClubNojoinActivity with has_join false; the default
		// of true makes a missing extra fail the test.
		assertFalse(started(ClubNojoinActivity.class).getBooleanExtra("has_join", true));
	}

	@Test
	public void searchClubsByKeyword() throws Exception {
		int head = newUser("社长", SYSU);
		newClub(head, "街舞社", 5, 1);
		newClub(head, "街头篮球社", 3, 1);
		newClub(head, "话剧社", 2, 1);
		signIn(newUser("小明", SYSU));

		SearchClubActivity search = open(SearchClubActivity.class, intent(SearchClubActivity.class));
		// "街" matches both 街舞社 and 街头篮球社 by substring.
		type(search, R.id.search_text, "街");
		click(search, R.id.btn_search);
		ListView list = search.findViewById(R.id.club_list_view);
		await("matching clubs", () -> rows(list).contains("街舞社") && rows(list).contains("街头篮球社"));
		assertFalse(rows(list).contains("话剧社"));

		clearStarted();
		clickRow(list, "街舞社");
		started(ClubNojoinActivity.class);

		// twelve matches come in two pages; a load-more whose answer is lost is asked for again by the next one
		for (int i = 1; i <= 10; i++) newClub(head, String.format("街区社团%02d", i), 1, 1);
		// Ten more matches make twelve, and the new search starts again at page 1 with ten rows.
		click(search, R.id.btn_search);
		// Nothing may be in flight, so the lost load-more below can't overlap page 1.
		await("page 1 of the twelve", () -> count(rows(list), "街") == 10 && Seed.running().isEmpty());
		// Inside this block, shetuan_list answers with a 500 through the proxy.
		try (Failing lost = new Failing("shetuan_list")) {
			loadMore(search.findViewById(R.id.refresh_layout), list);
			// The failed request must have been sent and settled before the proxy closes.
			await("the lost load-more", () -> lost.asked("shetuan_list") && Seed.running().isEmpty());
		}
		// The next pull must ask for page 2 again, bringing the rows to 12.
		loadMore(search.findViewById(R.id.refresh_layout), list);
		await("page 2", () -> count(rows(list), "街") == 12);
	}

	@Test
	public void recommendedClubsForAClubAndForItsCreator() throws Exception {
		int head = newUser("推荐人", SYSU);
		int a = newClub(head, "老社团", 5, 1);
		String number = club(a, head).getString("shetuan_no");
		int other = newUser("新社长", SYSU);
		// The new club gives the old club's number as tuijian_no, which makes the old club and its
		// head its recommenders.
		assertEquals(1, call("create_shetuan", "user_id", other, "name", "新社团", "structure", "主席团", "position", "社长",
				"real_name", "新社长", "qq", "1", "shetuan_type", 5, "shetuan_style", 1, "tuijian_no", number).getInt("status"));
		signIn(head);

		// from the club's points page (card) and from my tasks
		RecommendClubActivity forClub = open(RecommendClubActivity.class,
				intent(RecommendClubActivity.class).putExtra("ui_type", 1).putExtra("shetuan_id", a + ""));
		// With ui_type 1 and a club id, the list shows the clubs that club recommended.
		await("recommended by the club", () -> rows(forClub.findViewById(R.id.listView_tuijian)).contains("新社团"));
		// With ui_type 0 and no club, the list shows what the signed-in user recommended, and the
		// same new club must appear.
		RecommendClubActivity forMe = open(RecommendClubActivity.class, intent(RecommendClubActivity.class).putExtra("ui_type", 0));
		await("recommended by me", () -> rows(forMe.findViewById(R.id.listView_tuijian)).contains("新社团"));
	}

	@Test
	public void addAMissingSchoolIsStoredAndChosen() throws Exception {
		signIn(newUser("小明", SYSU));
		XuexiaoSearchActivity search = open(XuexiaoSearchActivity.class,
				intent(XuexiaoSearchActivity.class).putExtra("region_id", "5"));
		clearStarted();
		// The right button opens the form for adding a school that is not listed.
		click(search, R.id.right_btn);
		Intent add = started(XuexiaoFankuiActivity.class);
		XuexiaoFankuiActivity fankui = open(add);

		click(fankui, R.id.city_select_layout);
		WheelView province = (WheelView) dialog().findViewById(R.id.province_picker);
		province.setCurrentItem(1);           // 广东
		((WheelView) dialog().findViewById(R.id.city_picker)).setCurrentItem(1);   // 深圳市
		clickInDialog(R.id.confirm_btn);
		// The city text joins the province and the city with a space.
		assertEquals("广东 深圳市", text(fankui, R.id.city_text));
		type(fankui, R.id.xuexiao_name_edit, "深圳技术大学");
		click(fankui, R.id.right_btn);
		// The form sets RESULT_OK once the school has been stored.
		await("school stored", () -> shadowOf(fankui).getResultCode() == Activity.RESULT_OK);

		JSONArray inCity = call("get_school", "city_id", 5).getJSONArray("list");
		// The server's get_school list now includes the new school.
		assertTrue(inCity.toString(), inCity.toString().contains("深圳技术大学"));
		// Handing the form's result back to the search makes it choose that school at once,
		// returning the same name and id to its own caller.
		shadowOf(search).receiveResult(add, Activity.RESULT_OK, shadowOf(fankui).getResultIntent());
		Intent chosen = shadowOf(search).getResultIntent();
		assertEquals("深圳技术大学", chosen.getStringExtra("result"));
		assertEquals(shadowOf(fankui).getResultIntent().getStringExtra("school_id"), chosen.getStringExtra("school_id"));
	}
}
