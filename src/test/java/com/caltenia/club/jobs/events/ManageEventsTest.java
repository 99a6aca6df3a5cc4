/*
 * Exercises the screens for managing an event and for listing a user's, a person's and a club's
 * events. clubEvents builds the club's event list with the extras the member home sends, and
 * openFirst clicks the first row and returns the intent it started. With addActivePre 3 and
 * certification the first row opens ActiveManagerActivity, which manager builds; with 0 the same
 * row opens the plain detail. The manager tests start from that screen and check each button's
 * target or server effect.
 */
package com.caltenia.club.jobs.events;

import static com.caltenia.club.jobs.events.Seed.ok;
import static com.caltenia.club.jobs.events.Seed.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.ServerTestBase;
import com.caltenia.club.activitys.ActiveDetailActivity;
import com.caltenia.club.activitys.ActiveManagerActivity;
import com.caltenia.club.activitys.ActiveTongzhiActivity;
import com.caltenia.club.activitys.AddHaibaoActivity;
import com.caltenia.club.activitys.CertificationActivity;
import com.caltenia.club.activitys.ClubHuoDongActivity;
import com.caltenia.club.activitys.ClubHuoDongForNoDataActivity;
import com.caltenia.club.activitys.HisActiveActivity;
import com.caltenia.club.activitys.HuodongBaomingActivity;
import com.caltenia.club.activitys.MyActiveActivity;
import com.caltenia.club.model.ActiveBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Managing an event; my, a person's and a club's events. */
public class ManageEventsTest extends ServerTestBase {

	/** A club's event list as the member home opens it. */
	private static ClubHuoDongActivity clubEvents(int club, int creator, int addActivePre, boolean certified) {
		// Ids are sent as strings; the certified flag and the rights value both decide what the
		// screen lets the user do.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ClubHuoDongActivity.class);
		i.putExtra("shetuan_id", club + "");
		i.putExtra("shetuan_face", "");
		i.putExtra("shetuan_name", "摄影社");
		i.putExtra("create_user_id", creator + "");
		i.putExtra("has_rezheng", certified);
		// The same value serves as both the publish right and the notice right.
		i.putExtra("add_active_pre", addActivePre);
		i.putExtra("notice_pre", addActivePre);
		i.putExtra("has_join", true);
		return Robolectric.buildActivity(ClubHuoDongActivity.class, i).setup().get();
	}

	/** Opens the list's first event and returns what that starts. */
	private static Intent openFirst(Activity a, int listId, String name) throws Exception {
		// Waits for the given title to show, then clicks the first row after any headers.
		ListView list = a.findViewById(listId);
		assertTrue(Seed.waitUntil(() -> Seed.shows(list, name)));
		shadowOf(list).performItemClick(list.getHeaderViewsCount());
		return shadowOf(a).getNextStartedActivity();
	}

	private static ActiveManagerActivity manager(int owner, int aid) throws Exception {
		// The event's obj_id is used as the club id to open the list as its owner.
		Intent open = openFirst(clubEvents(Integer.parseInt(Seed.activeBean(aid, owner).getObj_id() + ""), owner, 3, true),
				2131165326, "迎新晚会");
		assertEquals(ActiveManagerActivity.class.getName(), open.getComponent().getClassName());
		return Robolectric.buildActivity(ActiveManagerActivity.class, open).setup().get();
	}

	@Test
	public void registrantsCanBeCalledTextedAndRejectedWithAReason() throws Exception {
		int owner = Seed.user("社长");
		int aid = Seed.active(owner, Seed.club(owner, "摄影社"), "迎新晚会");
		int tom = Seed.user("小刚");
		post("baoming", "active_id", aid, "user_id", tom);
		Seed.signIn(owner);
		ActiveManagerActivity m = manager(owner, aid);

		m.findViewById(R.id.manager_signup).performClick();
		Intent open = shadowOf(m).getNextStartedActivity();
		assertEquals(HuodongBaomingActivity.class.getName(), open.getComponent().getClassName());
		HuodongBaomingActivity b = Robolectric.buildActivity(HuodongBaomingActivity.class, open).setup().get();
		ExpandableListView list = b.findViewById(R.id.expand_list);
		assertTrue(Seed.waitUntil(() -> Seed.shows(list, "小刚")));
		// The registrant's actions sit in the child row, so the group is expanded first.
		list.expandGroup(0);
		ExpandableListAdapter ad = list.getExpandableListAdapter();
		// The phone the call and SMS intents must use is read from the server's registration
		// record.
		String phone = post("baoming_info", "active_id", aid).getJSONArray("list").getJSONObject(0).getString("phone");

		// A fresh child view is fetched for each action so each click acts on the adapter's
		// current row.
		ad.getChildView(0, 0, true, null, list).findViewById(R.id.ll_call).performClick();
		Intent call = shadowOf(b).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + phone, call.getDataString());
		ad.getChildView(0, 0, true, null, list).findViewById(R.id.ll_sms).performClick();
		assertEquals("smsto:" + phone, shadowOf(b).getNextStartedActivity().getDataString());

		// Rejecting asks for a reason; badId confirms it.
		ad.getChildView(0, 0, true, null, list).findViewById(R.id.ll_reject).performClick();
		View d = Seed.dialogView();
		((EditText) d.findViewById(R.id.alertTitleMsg)).setText("人数已满");
		d.findViewById(R.id.badId).performClick();
		// After rejection the registration lookup reports status 0, the viewer's is_baoming is no
		// longer 1, and the reason reaches the registrant's system notices.
		assertTrue(Seed.waitUntil(() -> ok(() -> post("baoming_info", "active_id", aid).getInt("status") == 0)));
		assertFalse(ok(() -> Seed.activeBean(aid, tom).getIs_baoming() == 1));
		assertTrue(post("system_notice", "user_id", tom, "page", 1).toString().contains("人数已满"));

		b.findViewById(R.id.right_btn).performClick(); // 群发通知
		assertEquals(aid + "", shadowOf(b).getNextStartedActivity().getStringExtra("active_id"));
	}

	@Test
	public void noticesDetailAndDeleteFromTheManager() throws Exception {
		int owner = Seed.user("社长");
		int club = Seed.club(owner, "摄影社");
		int aid = Seed.active(owner, club, "迎新晚会");
		Seed.signIn(owner);
		ActiveManagerActivity m = manager(owner, aid);

		// The notices button opens the sender's list for this event with notice_pre 3.
		m.findViewById(R.id.manager_notice).performClick();
		Intent notices = shadowOf(m).getNextStartedActivity();
		assertEquals(ActiveTongzhiActivity.class.getName(), notices.getComponent().getClassName());
		assertEquals(aid + "", notices.getStringExtra("active_id"));
		assertEquals(3, notices.getIntExtra("notice_pre", -1));
		m.findViewById(R.id.manager_detail).performClick();
		assertEquals("迎新晚会", ((ActiveBean) shadowOf(m).getNextStartedActivity().getSerializableExtra("active_info")).getName());
		// Editing reopens the publish form.
		m.findViewById(R.id.manager_edit).performClick();
		assertEquals(AddHaibaoActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

		m.findViewById(R.id.manager_delete).performClick();
		Seed.dialogView().findViewById(R.id.delete_confirm).performClick();
		// Deleting makes the event lookup report status 0, and the manager finishes with delete
		// set in its result.
		assertTrue(Seed.waitUntil(() -> ok(() -> post("active_info", "active_id", aid).getInt("status") == 0) && m.isFinishing()));
		assertTrue(shadowOf(m).getResultIntent().getBooleanExtra("delete", false));
	}

	@Test
	public void myEventsAndAPersonsEvents() throws Exception {
		int owner = Seed.user("社长");
		int club = Seed.club(owner, "摄影社");
		int joined = Seed.active(owner, club, "报了名的活动");
		int saved = Seed.active(owner, club, "收藏了的活动");
		int me = Seed.user("小明");
		post("baoming", "active_id", joined, "user_id", me);
		// One event joined and one only collected, so the two tabs of my events and the person's
		// list can be told apart.
		post("my_action", "user_id", me, "obj_id", saved, "type", 3, "action_type", 1);
		Seed.signIn(me);

		MyActiveActivity my = Robolectric.buildActivity(MyActiveActivity.class).setup().get();
		View root = my.getWindow().getDecorView();
		// The tab labels show before anything loads.
		assertTrue(Seed.shows(root, "参加") && Seed.shows(root, "收藏"));
		assertTrue(Seed.waitUntil(() -> Seed.shows(root, "报了名的活动") && Seed.shows(root, "收藏了的活动")));

		Intent i = new Intent(RuntimeEnvironment.getApplication(), HisActiveActivity.class);
		i.putExtra("person_id", me + "");
		HisActiveActivity his = Robolectric.buildActivity(HisActiveActivity.class, i).setup().get();
		Intent open = openFirst(his, R.id.refresh_listview, "报了名的活动");
		assertEquals(ActiveDetailActivity.class.getName(), open.getComponent().getClassName());
		// A person's event list shows events they joined, not ones they only collected.
		assertFalse(Seed.shows(his.findViewById(R.id.refresh_listview), "收藏了的活动"));
	}

	@Test
	public void aClubsEventsOpenAndPublishForCertifiedClubsOnly() throws Exception {
		int owner = Seed.user("社长");
		int club = Seed.club(owner, "摄影社");
		Seed.active(owner, club, "迎新晚会");
		int member = Seed.user("小明");
		Seed.join(club, owner, member);
		Seed.signIn(member);

		// A member without the publish right (0) opens the plain detail from a row, and the
		// publish button only shows a toast.
		ClubHuoDongActivity plain = clubEvents(club, owner, 0, true);
		Intent open = openFirst(plain, 2131165326, "迎新晚会");
		assertEquals(ActiveDetailActivity.class.getName(), open.getComponent().getClassName());
		plain.findViewById(R.id.menu_btn).performClick();
		assertEquals("请申请开通发布活动权限", ShadowToast.getTextOfLatestToast());

		Seed.signIn(owner);
		// The owner has the right, but an uncertified club gets a dialog whose button leads to
		// certification.
		ClubHuoDongActivity uncertified = clubEvents(club, owner, 3, false);
		uncertified.findViewById(R.id.menu_btn).performClick();
		Seed.dialogView().findViewById(R.id.tdj_download).performClick();
		Intent certify = shadowOf(uncertified).getNextStartedActivity();
		assertEquals(CertificationActivity.class.getName(), certify.getComponent().getClassName());
		// Certified with the right, the publish button opens the form directly, passing the club
		// id as a string.
		ClubHuoDongActivity certified = clubEvents(club, owner, 3, true);
		certified.findViewById(R.id.menu_btn).performClick();
		Intent publish = shadowOf(certified).getNextStartedActivity();
		assertEquals(AddHaibaoActivity.class.getName(), publish.getComponent().getClassName());
		assertEquals(club + "", publish.getStringExtra("shetuan_id"));
	}

	/** The club's event list opened from a notification with the club id only. */
	@Test
	public void clubEventsFromANotification() throws Exception {
		int owner = Seed.user("社长");
		int club = Seed.club(owner, "摄影社");
		Seed.active(owner, club, "迎新晚会");
		int member = Seed.user("小明");
		Seed.join(club, owner, member);
		Seed.signIn(member);
		// Only the club id and membership are passed, so the screen loads the club's name itself
		// before listing its events.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ClubHuoDongForNoDataActivity.class);
		i.putExtra("shetuan_id", club + "");
		i.putExtra("has_join", true);
		ClubHuoDongForNoDataActivity a = Robolectric.buildActivity(ClubHuoDongForNoDataActivity.class, i).setup().get();
		assertTrue(Seed.waitUntil(() -> Seed.shows(a.getWindow().getDecorView(), "摄影社")));
		Intent open = openFirst(a, R.id.club_active_list, "迎新晚会");
		assertEquals(ActiveDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("迎新晚会", ((ActiveBean) open.getSerializableExtra("active_info")).getName());
	}
}
