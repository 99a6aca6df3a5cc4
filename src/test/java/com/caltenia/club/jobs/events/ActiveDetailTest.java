/*
 * Drives the event detail screens against the test server and checks each user action against both
 * the server's records and what the screen shows. Each test seeds an owner, a club and an event
 * through Seed, signs in a second user, then opens ActiveDetailActivity with the same extras the
 * lists send. open builds the screen; signedUp, reviews and review re-read the server's state; row
 * and showsReply search the comment list's adapter. Most checks wait on a server condition and the
 * matching screen text together, because the calls run in the background and the screen updates
 * some time after the server does.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.ServerTestBase;
import com.caltenia.club.activitys.ActiveDetail2Activity;
import com.caltenia.club.activitys.ActiveDetailActivity;
import com.caltenia.club.activitys.FillRegistrationInfoActivity;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.model.ActiveBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An event's detail screen, and the sign-up states it rests on. */
public class ActiveDetailTest extends ServerTestBase {

	/** Opens the detail as the lists do: {active_info, position}. */
	private static ActiveDetailActivity open(int activeId, int userId) throws Exception {
		// Builds the screen the same way a list row does, with a freshly fetched bean for this
		// viewer and position 0; setup() runs create, start and resume, so the join button already
		// shows its starting state.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ActiveDetailActivity.class);
		i.putExtra("active_info", Seed.activeBean(activeId, userId));
		i.putExtra("position", 0);
		return Robolectric.buildActivity(ActiveDetailActivity.class, i).setup().get();
	}

	/**
	 * Asks the server again each time rather than reading the screen, so it sees the sign-up as
	 * stored: only an is_baoming of 1 counts as signed up.
	 */
	private static boolean signedUp(int activeId, int userId) throws Exception {
		return Seed.activeBean(activeId, userId).getIs_baoming() == 1;
	}

	/**
	 * Both sign-up and cancel go through the same confirm dialog, so one yes-button click serves
	 * both.
	 */
	private static void confirm() {
		Seed.dialogView().findViewById(R.id.select_dialog_yes).performClick();
	}

	@Test
	public void signUpAndCancelAfterTheConfirmDialog() throws Exception {
		int owner = Seed.user("社长");
		int aid = Seed.active(owner, Seed.club(owner, "摄影社"), "迎新晚会");
		int me = Seed.user("小明");
		Seed.signIn(me);
		ActiveDetailActivity a = open(aid, me);
		Button join = a.findViewById(R.id.active_detail_join_button);
		// A new registrant on an open event starts on the sign-up label; after the confirm it
		// should flip to the cancel label.
		assertEquals("我要报名", join.getText().toString());

		join.performClick();
		assertTrue(Seed.shows(Seed.dialogView(), "是否报名"));
		confirm();
		assertTrue(Seed.waitUntil(() -> ok(() -> signedUp(aid, me)) && "取消报名".equals(join.getText().toString())));
		// The detail reports the sign-up back through its result intent, which the list screens
		// read to update their row.
		assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("baoming", false));

		// The same button now cancels, with its own question in the dialog, and the label goes
		// back to the sign-up text.
		join.performClick();
		assertTrue(Seed.shows(Seed.dialogView(), "是否取消报名"));
		confirm();
		assertTrue(Seed.waitUntil(() -> ok(() -> !signedUp(aid, me)) && "我要报名".equals(join.getText().toString())));
	}

	@Test
	public void extraFieldsAreFilledInBeforeTheSignUp() throws Exception {
		int owner = Seed.user("社长");
		// The extra pair asks registrants for one more field, 学号, so confirming opens the fill-in
		// screen instead of signing up at once.
		int aid = Seed.active(owner, Seed.club(owner, "摄影社"), "摄影比赛", "baoming_add_info", "学号");
		int me = Seed.user("小明");
		Seed.signIn(me);
		ActiveDetailActivity a = open(aid, me);
		a.findViewById(R.id.active_detail_join_button).performClick();
		confirm();
		Intent fill = shadowOf(a).getNextStartedActivity();
		assertEquals(FillRegistrationInfoActivity.class.getName(), fill.getComponent().getClassName());

		FillRegistrationInfoActivity f = Robolectric.buildActivity(FillRegistrationInfoActivity.class, fill).setup().get();
		LinearLayout rows = f.findViewById(R.id.fill_registration_info_additional_info_layout);
		assertTrue(Seed.shows(rows, "学号"));
		((TextView) rows.findViewById(R.id.fill_registration_info_item_content_edit)).setText("2024001");
		// Submitting the filled row signs up; the fill screen must then finish with RESULT_OK.
		f.findViewById(R.id.right_btn).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> signedUp(aid, me)) && f.isFinishing()));
		// The stored registration keeps the extra answers under add_info, keyed by the field name.
		JSONObject info = post("baoming_info", "active_id", aid).getJSONArray("list").getJSONObject(0).getJSONObject("add_info");
		assertEquals("2024001", info.getString("学号"));
		assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
		assertTrue(SharedPreferencesUtil.getBoolean(f, "RefreshActive", false)); // the 活动 tab reloads on its next resume
	}

	@Test
	public void collectAndUncollect() throws Exception {
		int owner = Seed.user("社长");
		int aid = Seed.active(owner, Seed.club(owner, "摄影社"), "迎新晚会");
		int me = Seed.user("小明");
		Seed.signIn(me);
		ActiveDetailActivity a = open(aid, me);
		Button save = a.findViewById(R.id.active_detail_save_button);
		save.performClick();
		// Collecting sets has_save to 1 on the server and the button label to 已收藏; both must hold
		// before the result is read.
		assertTrue(Seed.waitUntil(() -> ok(() -> Seed.activeBean(aid, me).getHas_save() == 1) && "已收藏".equals(save.getText().toString())));
		Intent result = shadowOf(a).getResultIntent();
		assertTrue(result.getBooleanExtra("collect", false));
		// collectChange marks that the flag moved, and collect carries the new value.
		assertTrue(result.getBooleanExtra("collectChange", false));

		save.performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> Seed.activeBean(aid, me).getHas_save() == 0) && "收藏".equals(save.getText().toString())));
		// The default of true makes this pass only if the result really holds false after
		// uncollecting.
		assertEquals(false, shadowOf(a).getResultIntent().getBooleanExtra("collect", true));
	}

	/** The group row of the comment with this text, made by the screen's adapter. */
	private static View row(ExpandableListView list, String text) {
		ExpandableListAdapter ad = list.getExpandableListAdapter();
		for (int g = 0; g < ad.getGroupCount(); g++) {
			// A null convert view makes the adapter build a new row each call, so each lookup
			// reflects the adapter's current data, and a row must be fetched again after every
			// reload rather than kept.
			View v = ad.getGroupView(g, true, null, list);
			if (Seed.shows(v, text)) return v;
		}
		return null;
	}

	/**
	 * Searches every child row of every group, where the adapter puts replies, for the given text.
	 */
	private static boolean showsReply(ExpandableListView list, String text) {
		ExpandableListAdapter ad = list.getExpandableListAdapter();
		for (int g = 0; g < ad.getGroupCount(); g++)
			for (int c = 0; c < ad.getChildrenCount(g); c++) if (Seed.shows(ad.getChildView(g, c, false, null, list), text)) return true;
		return false;
	}

	private static JSONArray reviews(int aid, int uid) throws Exception {
		// Reads only the first page of reviews as seen by uid, which is enough for the few
		// comments these tests add.
		JSONObject r = post("active_review_list", "active_id", aid, "user_id", uid, "page", 1);
		return r.getJSONArray("list");
	}

	/**
	 * Returns the review whose content equals the text exactly, or null when none matches, which
	 * is how the deletion check below detects removal.
	 */
	private static JSONObject review(int aid, int uid, String content) throws Exception {
		JSONArray l = reviews(aid, uid);
		for (int i = 0; i < l.length(); i++) if (l.getJSONObject(i).getString("content").equals(content)) return l.getJSONObject(i);
		return null;
	}

	@Test
	public void commentReplyLikeAndDeleteOwnComment() throws Exception {
		int owner = Seed.user("社长");
		int aid = Seed.active(owner, Seed.club(owner, "摄影社"), "迎新晚会");
		int red = Seed.user("小红");
		// The other user's comment exists before the screen opens, so the first load must show it.
		post("active_add_review", "active_id", aid, "user_id", red, "content", "有人一起吗");
		int me = Seed.user("小明");
		Seed.signIn(me);
		ActiveDetailActivity a = open(aid, me);
		ExpandableListView list = a.findViewById(R.id.refresh_list);
		assertTrue(Seed.waitUntil(() -> row(list, "有人一起吗") != null));
		EditText edit = a.findViewById(R.id.comment_edit);

		// The comment button opens a top-level comment; clicking a row's reply control instead
		// makes the next send a reply to that comment.
		a.findViewById(R.id.active_detail_comment_button).performClick();
		edit.setText("很期待");
		a.findViewById(R.id.send_comment).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> review(aid, me, "很期待") != null) && row(list, "很期待") != null));

		row(list, "有人一起吗").findViewById(R.id.comments_listview_jz).performClick();
		edit.setText("我去");
		a.findViewById(R.id.send_comment).performClick();
		// each step waits until the screen shows it too: a reload asked while one is running is dropped
		assertTrue(Seed.waitUntil(() -> ok(() -> review(aid, me, "有人一起吗").getJSONArray("reply_info").length() == 1) && showsReply(list, "我去")));
		// The reply is stored under the parent comment and aimed at that comment's author, so
		// to_user_id must be the other user's id.
		JSONObject reply = review(aid, me, "有人一起吗").getJSONArray("reply_info").getJSONObject(0);
		assertEquals("我去", reply.getString("content"));
		assertEquals(red, reply.getInt("to_user_id"));
		Seed.settle();

		assertTrue(Seed.waitUntil(() -> row(list, "有人一起吗") != null));
		// The row is fetched again after the reload above, since the earlier view no longer
		// matches the list.
		row(list, "有人一起吗").findViewById(R.id.reply_zan).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> review(aid, me, "有人一起吗").getInt("has_like") == 1)
				&& ok(() -> "1".equals(((TextView) row(list, "有人一起吗").findViewById(R.id.reply_zancount)).getText().toString()))));
		Seed.settle();

		// Only the viewer's own comment offers the delete control; someone else's has it hidden.
		View mine = row(list, "很期待");
		assertEquals(View.VISIBLE, mine.findViewById(R.id.drop_item).getVisibility());
		assertEquals(View.GONE, row(list, "有人一起吗").findViewById(R.id.drop_item).getVisibility());
		mine.findViewById(R.id.drop_item).performClick();
		// Deletion goes through a confirm dialog; afterwards the review is gone both on the server
		// and from the list.
		Seed.dialogView().findViewById(R.id.btn_queren).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> review(aid, me, "很期待") == null) && row(list, "很期待") == null));
	}

	@Test
	public void reportWithAReasonAndShare() throws Exception {
		int owner = Seed.user("社长");
		int aid = Seed.active(owner, Seed.club(owner, "摄影社"), "迎新晚会");
		int me = Seed.user("小明");
		Seed.signIn(me);
		ActiveDetailActivity a = open(aid, me);
		a.findViewById(R.id.report_active).performClick();
		View d = Seed.dialogView();
		// Confirming with an empty reason only shows a toast and keeps the dialog open, so the
		// same dialog view is filled in and confirmed again.
		d.findViewById(R.id.select_dialog_yes).performClick();
		assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());
		((EditText) d.findViewById(R.id.select_dialog_edit)).setText("虚假活动");
		d.findViewById(R.id.select_dialog_yes).performClick();
		assertTrue(Seed.waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));

		// Sharing is counted on the server as a task: the viewer's share_num goes from 0 to 1.
		a.findViewById(R.id.right_btn).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> post("my_task", "user_id", me).getInt("share_num") == 1)));
	}

	/** Sign-up states: what the join button says for a closed, ended, full, joined and open event. */
	@Test
	public void joinButtonFollowsTheSignUpState() throws Exception {
		int owner = Seed.user("社长");
		int club = Seed.club(owner, "摄影社");
		int other = Seed.user("小红");
		int me = Seed.user("小明");
		// Times are in seconds, so the ended event's sign-up deadline lies 60 seconds in the past.
		long now = System.currentTimeMillis() / 1000;
		int closed = Seed.active(owner, club, "不报名的", "can_baoming", 0);
		int ended = Seed.active(owner, club, "截止了的", "baoming_endtime", now - 60);
		// A capacity of 1 taken by the other user makes the event full for the viewer.
		int full = Seed.active(owner, club, "满员的", "max_user_num", 1);
		post("baoming", "active_id", full, "user_id", other);
		int joined = Seed.active(owner, club, "已报的");
		post("baoming", "active_id", joined, "user_id", me);
		int open = Seed.active(owner, club, "开放的");
		Seed.signIn(me);

		int[] ids = {closed, ended, full, joined, open};
		String[] says = {"不可报名", "报名已结束", "已满员", "取消报名", "我要报名"};
		for (int k = 0; k < ids.length; k++) {
			Button join = open(ids[k], me).findViewById(R.id.active_detail_join_button);
			assertEquals(says[k], join.getText().toString());
			// Only the last two states, joined (index 3) and open (index 4), leave the button
			// clickable; the first three only show why sign-up is not possible.
			assertEquals(k >= 3, join.isClickable());
		}
	}

	/** The server splits tags at commas, so an event can come with more tags than the four places for them. */
	@Test
	public void bothDetailScreensShowTheFirstFourOfFiveTags() throws Exception {
		int owner = Seed.user("社长");
		// Five tags sent as one comma-separated value; the fourth, 朗诵, must show and the fifth,
		// 公益, must not.
		int aid = Seed.active(owner, Seed.club(owner, "摄影社"), "迎新晚会", "tag", "音乐,舞蹈,戏剧,朗诵,公益");
		int me = Seed.user("小明");
		Seed.signIn(me);
		View page = open(aid, me).getWindow().getDecorView();
		assertTrue(Seed.shows(page, "朗诵"));
		assertFalse(Seed.shows(page, "公益"));
		// The id-based screen loads the event itself, so its tags appear only after the load and
		// are waited for.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ActiveDetail2Activity.class);
		i.putExtra("active_id", aid + "");
		View byId = Robolectric.buildActivity(ActiveDetail2Activity.class, i).setup().get().getWindow().getDecorView();
		assertTrue(Seed.waitUntil(() -> Seed.shows(byId, "朗诵")));
		assertFalse(Seed.shows(byId, "公益"));
	}

	/** The id-based detail (banner, notifications, a person's page) loads the event and signs up too. */
	@Test
	public void detailById() throws Exception {
		int owner = Seed.user("社长");
		int aid = Seed.active(owner, Seed.club(owner, "摄影社"), "迎新晚会");
		int me = Seed.user("小明");
		Seed.signIn(me);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ActiveDetail2Activity.class);
		i.putExtra("active_id", aid + "");
		// This screen gets only the event id as a string and fetches the rest, so the name is
		// waited for before clicking.
		ActiveDetail2Activity a = Robolectric.buildActivity(ActiveDetail2Activity.class, i).setup().get();
		assertTrue(Seed.waitUntil(() -> Seed.shows(a.getWindow().getDecorView(), "迎新晚会")));
		Button join = a.findViewById(R.id.sign_up);
		join.performClick();
		// Here the sign-up is confirmed with the okedit button of this screen's own dialog.
		Seed.dialogView().findViewById(R.id.okedit).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> signedUp(aid, me))));
	}
}
