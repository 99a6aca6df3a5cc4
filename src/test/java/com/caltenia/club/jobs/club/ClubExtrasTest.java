/*
 * Covers a club's side features: the points page and saved clubs, sponsor offers and the rules for
 * applying to them, and albums with their photo wall. Users, clubs, members and saved marks are
 * set up by server calls before the app signs in. home opens a member's club screen and waits for
 * the header before any tile is clicked. Child screens are opened from the Intents the app starts,
 * and each result is checked both on screen and through the server's endpoints.
 */
package com.caltenia.club.jobs.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.activitys.ClubHasjoinActivity;
import com.caltenia.club.activitys.ClubPhotosActivity;
import com.caltenia.club.activitys.ClubPhotosDetailActivity;
import com.caltenia.club.activitys.ClubSponsorActivity;
import com.caltenia.club.activitys.ClubSponsorInfoActivity;
import com.caltenia.club.activitys.CreateAlbumActivity;
import com.caltenia.club.activitys.HisClubActivity;
import com.caltenia.club.activitys.MyClubActivity;
import com.caltenia.club.activitys.RecommendClubActivity;
import com.caltenia.club.activitys.SelectPictureActivity;
import com.caltenia.club.activitys.ShetuanJifen;
import com.caltenia.club.activitys.ShowImageForClubPhotoActivity;
import com.caltenia.club.fragments.MyCollectClub;
import com.caltenia.club.jobs.events.Seed;
import com.caltenia.club.lib.view.water.view.XListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Points and saved clubs, sponsors, albums. */
public class ClubExtrasTest extends ClubJobBase {

	/**
	 * Opens the club's home as a member, with the club id as a string extra.
	 */
	private static ClubHasjoinActivity home(int clubId) throws Exception {
		ClubHasjoinActivity home = open(ClubHasjoinActivity.class, intent(ClubHasjoinActivity.class)
				.putExtra("shetuan_id", clubId + "").putExtra("has_join", true));
		// 社团号 shows in the header only once the club has loaded, so the header tiles can be
		// clicked after this returns.
		await("club loaded", () -> texts(clubHeader(home)).contains("社团号"));
		return home;
	}

	@Test
	public void clubPointsAndSavedClubs() throws Exception {
		int head = newUser("社长", SYSU);
		int clubId = newClub(head, "天文社", 1, 1);
		addMember(head, clubId, newUser("社员", SYSU), "宣传部", "社员");
		int other = newClub(newUser("别人", SYSU), "书画社", 2, 1);
		call("my_action", "user_id", head, "obj_id", other, "type", 1, "action_type", 1);   // saved, as ClubNojoin's 收藏 does
		signIn(head);

		ClubHasjoinActivity home = home(clubId);
		await("my powers in the club", () -> ReflectionHelpers.getField(home, "myPower") != null);   // the points screen reads them
		clearStarted();
		// Tile item_e of the header opens the points page.
		clubHeader(home).findViewById(R.id.item_e).performClick();
		ShetuanJifen points = open(started(ShetuanJifen.class));
		// A new club starts at 0 points.
		assertEquals("0", text(points, R.id.shetuan_jifen_text).trim());
		// "/2" is the member count: the head plus the one added member.
		await("tasks loaded", () -> text(points, R.id.total_man_text).equals("/2"));
		assertEquals("未完成", text(points, R.id.shejiao_1_text));
		assertEquals("未认证", text(points, R.id.identification_status));
		// The card opens the recommend list for this club, with ui_type 1 and the club id.
		click(points, R.id.card_layout);
		Intent recommend = started(RecommendClubActivity.class);
		assertEquals(1, recommend.getIntExtra("ui_type", 0));
		assertEquals(clubId + "", recommend.getStringExtra("shetuan_id"));

		MyClubActivity mine = open(MyClubActivity.class, intent(MyClubActivity.class));
		// The saved clubs are shown by the MyCollectClub fragment of MyClubActivity.
		ListView saved = fragmentList(mine, MyCollectClub.class, R.id.refresh_listview);
		await("saved club listed", () -> rows(saved).contains("书画社"));
		// Only saved clubs are listed there, not the club the user heads.
		assertFalse(rows(saved).contains("天文社"));

		// someone who has joined no club still shows the clubs he saved
		int fan = newUser("书迷", SYSU);
		// This user has joined no club, yet his page must still list the club he saved.
		call("my_action", "user_id", fan, "obj_id", other, "type", 1, "action_type", 1);
		HisClubActivity his = open(HisClubActivity.class, intent(HisClubActivity.class).putExtra("person_id", fan + ""));
		await("his saved club", () -> rows(his.findViewById(R.id.refresh_listview)).contains("书画社"));
	}

	@Test
	public void sponsorsListDetailAndApply() throws Exception {
		int head = newUser("社长", SYSU);
		int clubId = newClub(head, "志愿者协会", 4, 1);
		signIn(head);

		// as the member home opens it for a certified club of ten members
		Intent i = intent(ClubSponsorActivity.class).putExtra("shetuan_id", clubId + "")
				.putExtra("identify_status", 1).putExtra("user_num", 10);
		// The extras give a certified club (identify_status 1) of ten members, which the next test
		// shows is what applying needs.
		ClubSponsorActivity list = open(ClubSponsorActivity.class, i);
		ListView offers = list.findViewById(R.id.list_view);
		await("sponsor offers", () -> rows(offers).contains("校园书店赞助计划"));
		clearStarted();
		clickRow(offers, "校园书店赞助计划");
		Intent detailIntent = started(ClubSponsorInfoActivity.class);
		ClubSponsorInfoActivity detail = open(detailIntent);
		assertEquals("校园书店赞助计划", text(detail, R.id.text_name));
		assertEquals("联系人：王老师", text(detail, R.id.text_link_name));
		assertTrue(text(detail, R.id.text_remain).startsWith("剩余"));
		click(detail, R.id.button_apply);
		// The button text changes to 已申请 once the server has taken the application.
		await("applied", () -> text(detail, R.id.button_apply).equals("已申请"));
		// The detail screen sets result code 888 for the list that opened it.
		assertEquals(888, shadowOf(detail).getResultCode());
		// The server's list confirms the application was stored: has_apply 1 and apply_num 1.
		JSONObject offer = call("sponsor_list", "shetuan_id", clubId, "page", 1).getJSONArray("list").getJSONObject(0);
		assertEquals(1, offer.getInt("has_apply"));
		assertEquals(1, offer.getInt("apply_num"));
		click(detail, R.id.button_call);
		// The call button dials the offer's contact through a tel: Intent.
		assertEquals("tel:13800000001", nextStarted().getData().toString());
	}

	@Test
	public void sponsorApplyNeedsACertifiedClubOfTenMembers() throws Exception {
		int head = newUser("社长", SYSU);
		int clubId = newClub(head, "小社团", 4, 1);
		signIn(head);

		ClubHasjoinActivity home = home(clubId);     // not certified, one member
		clearStarted();
		// Tile item_d opens the sponsor list with the club as it really is: not certified, with
		// one member.
		clubHeader(home).findViewById(R.id.item_d).performClick();
		ClubSponsorActivity list = open(started(ClubSponsorActivity.class));
		ListView offers = list.findViewById(R.id.list_view);
		await("sponsor offers", () -> rows(offers).contains("校园书店赞助计划"));
		clickRow(offers, "校园书店赞助计划");
		ClubSponsorInfoActivity detail = open(started(ClubSponsorInfoActivity.class));
		click(detail, R.id.button_apply);
		// The certification rule stops the application with this dialog.
		assertTrue(texts(dialog().getWindow().getDecorView()).contains("认证的社团才能申请赞助"));

		// Reopens the detail with the offer set to certified but with 9 members, one short of 10,
		// so only the member rule is tested.
		ClubSponsorInfoActivity certified = open(ClubSponsorInfoActivity.class, intent(ClubSponsorInfoActivity.class)
				.putExtras(detailExtrasWith(offers, 1, 9, clubId)));
		click(certified, R.id.button_apply);
		assertTrue(texts(dialog().getWindow().getDecorView()).contains("社团人数需要达到10人以上"));
		// Neither refused attempt was stored: the offer still shows has_apply 0.
		assertEquals(0, call("sponsor_list", "shetuan_id", clubId, "page", 1).getJSONArray("list").getJSONObject(0).getInt("has_apply"));
	}

	/** The list's Intent for its first offer, with the club's certification and size set as given. */
	private static android.os.Bundle detailExtrasWith(ListView offers, int identify, int members, int clubId) {
		// Changes the adapter's own bean, then passes it under the SponsorBean key in place of the
		// list's Intent extras.
		com.caltenia.club.model.SponsorBean s = (com.caltenia.club.model.SponsorBean) offers.getAdapter().getItem(0);
		s.identify_status = identify;
		s.user_num = members;
		s.shetuan_id = clubId + "";
		android.os.Bundle b = new android.os.Bundle();
		b.putSerializable("SponsorBean", s);
		return b;
	}

	@Test
	public void createAnAlbumOfTenPicturesThenSeeLikeAndPage() throws Exception {
		int head = newUser("社长", SYSU);
		int clubId = newClub(head, "旅行社", 5, 1);
		int me = newUser("小明", SYSU);
		addMember(head, clubId, me, "宣传部", "社员");
		signIn(me);

		ClubHasjoinActivity home = home(clubId);
		clearStarted();
		// Tile item_f opens the club's albums.
		clubHeader(home).findViewById(R.id.item_f).performClick();
		Intent photosIntent = started(ClubPhotosActivity.class);
		ClubPhotosActivity albums = open(photosIntent);
		click(albums, R.id.right_btn);
		Intent createIntent = started(CreateAlbumActivity.class);
		CreateAlbumActivity create = open(createIntent);
		GridView grid = create.findViewById(R.id.picturegrid);

		// pick 4 pictures, then the rest up to ten
		ArrayList<String> first = new ArrayList<>(), second = new ArrayList<>();
		// Makes ten pictures: four for the first pick and six for the second.
		for (int k = 0; k < 10; k++) (k < 4 ? first : second).add(picture("p" + k, k % 2 == 0 ? "e0573c" : "4caf50"));
		// Cell 0 of the still-empty grid opens the picture picker.
		grid.performItemClick(null, 0, 0);
		Intent pick1 = started(SelectPictureActivity.class);
		shadowOf(create).receiveResult(pick1, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", first));
		// With four pictures picked, the add cell is the last one, at index 4.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		Intent pick2 = started(SelectPictureActivity.class);
		// The picker may return only what is left of ten: 10 - 4 = 6.
		assertEquals("six more may be picked", 6, pick2.getIntExtra("intent_max_num", 0));
		shadowOf(create).receiveResult(pick2, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", second));
		// At ten pictures the grid drops its add cell, so it holds exactly 10 cells.
		assertEquals("ten pictures, no add cell", 10, grid.getAdapter().getCount());
		type(create, R.id.album_name_edit, "春游");
		click(create, R.id.right_btn);
		// The screen finishing is the test's sign that creation completed; the server is then
		// asked for the album and its pictures.
		await("album created", create::isFinishing);

		JSONObject album = call("shetuan_xiangche_list", "user_id", me, "shetuan_id", clubId, "page", 1, "is_user", 0)
				.getJSONArray("list").getJSONObject(0);
		int albumId = album.getInt("id");
		// per_page 20 is enough to fetch all ten pictures in one page.
		JSONArray photos = call("xiangche_img_list", "user_id", me, "xiangche_id", albumId, "page", 1, "per_page", 20).getJSONArray("list");
		assertEquals("all ten pictures uploaded", 10, photos.length());

		// The albums screen is handed the creation result as if its child had returned, after
		// which the new album must show in its list.
		shadowOf(albums).receiveResult(createIntent, Activity.RESULT_OK, null);
		ListView albumList = albums.findViewById(R.id.album_list_view);
		await("album listed", () -> rows(albumList).contains("春游"));
		clickRow(albumList, "春游");
		ClubPhotosDetailActivity detail = open(started(ClubPhotosDetailActivity.class));
		XListView wall = detail.findViewById(R.id.at_club_categray_lv);
		await("photos shown", () -> wall.getAdapter() != null && wall.getAdapter().getCount() >= 10);
		// a refresh while a load-more is on its way waits for it, so the empty second page tells of the album's end
		await("page 1 done", () -> Seed.running().isEmpty());
		// Counting toasts beforehand lets the wait notice a new one, even if the same text was
		// shown before.
		int toasts = ShadowToast.shownToastCount();
		detail.onLoadMore();
		detail.onRefresh();
		await("page 2 answered", () -> ShadowToast.shownToastCount() > toasts);
		assertEquals("再没有照片了", toast());
		// Clicks the like control on a freshly made row view, then polls the server until photo
		// list page 1 reports has_like 1.
		wall.getAdapter().getView(0, null, wall).findViewById(R.id.detail_photos_item_like_layout).performClick();
		await("liked", () -> {
			// A failed call counts as not yet liked, so the wait tries again instead of failing.
			try {
				return call("xiangche_img_list", "user_id", me, "xiangche_id", albumId, "page", 1).toString().contains("\"has_like\":1");
			} catch (Exception e) {
				return false;
			}
		});

		// The item position counts the header rows, so photo 1 sits at 1 plus the number of
		// headers.
		wall.performItemClick(wall.getAdapter().getView(1, null, wall), 1 + wall.getHeaderViewsCount(), 0);
		ShowImageForClubPhotoActivity viewer = open(started(ShowImageForClubPhotoActivity.class));
		// The viewer counts from 1: photo index 1 shows as "2/N", and page 2 as "3/N".
		assertEquals("2/" + wall.getAdapter().getCount(), text(viewer, R.id.index_text));
		((android.support.v4.view.ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(2);
		assertEquals("3/" + wall.getAdapter().getCount(), text(viewer, R.id.index_text));
	}
}
