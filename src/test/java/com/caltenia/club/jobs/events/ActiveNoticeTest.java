/*
 * Covers event notices that ask for a reply, from the sender's publish form through recipients
 * answering to the sender's statistics. state and inState read a notice's per-state user lists
 * from the server; openFromBell signs a user in, opens the notice from the bell list and waits for
 * the sender's name. The second test depends on order: the first recipient confirms, the second
 * asks for leave, the third does nothing, and the statistics then show one of each.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.ServerTestBase;
import com.caltenia.club.activitys.ActiveFabuTongzhiActivity;
import com.caltenia.club.activitys.ActiveList2TongzhiActivity;
import com.caltenia.club.activitys.ActiveTongzhiActivity;
import com.caltenia.club.activitys.ActiveTongzhiDetail;
import com.caltenia.club.activitys.ActiveTongzhiDetailTongji;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Event notices that need a reply, the lists, a notice, and the sender's statistics. */
public class ActiveNoticeTest extends ServerTestBase {

	/**
	 * Fetches the notice's info and returns one of its named user lists, such as has_read_list or
	 * leave_list.
	 */
	private static JSONArray state(String notice, String list) throws Exception {
		return post("get_active_notice_info", "notice_id", notice).getJSONArray(list);
	}

	/**
	 * True only if some entry in that list has the given user id.
	 */
	private static boolean inState(String notice, String list, int user) throws Exception {
		JSONArray l = state(notice, list);
		for (int i = 0; i < l.length(); i++) if (l.getJSONObject(i).getInt("user_id") == user) return true;
		return false;
	}

	@Test
	public void publishANoticeThatNeedsReplies() throws Exception {
		int owner = Seed.user("社长");
		int aid = Seed.active(owner, Seed.club(owner, "摄影社"), "迎新晚会");
		int tom = Seed.user("小刚");
		post("baoming", "active_id", aid, "user_id", tom);
		Seed.signIn(owner);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ActiveTongzhiActivity.class);
		i.putExtra("active_id", aid + "");
		// The sender's list is opened with notice_pre 3, the same value the manager passes when it
		// opens notices.
		i.putExtra("notice_pre", 3);
		ActiveTongzhiActivity list = Robolectric.buildActivity(ActiveTongzhiActivity.class, i).setup().get();
		list.findViewById(R.id.right_btn).performClick();
		Intent write = shadowOf(list).getNextStartedActivity();
		assertEquals(ActiveFabuTongzhiActivity.class.getName(), write.getComponent().getClassName());

		ActiveFabuTongzhiActivity f = Robolectric.buildActivity(ActiveFabuTongzhiActivity.class, write).setup().get();
		((EditText) f.findViewById(R.id.content_input)).setText("明早八点集合");
		((CheckBox) f.findViewById(R.id.callback_checkbox)).setChecked(true);
		// Sending asks for confirmation first; btn_right confirms.
		f.findViewById(R.id.right_btn).performClick();
		Seed.dialogView().findViewById(R.id.btn_right).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> post("my_active_notice_list", "active_id", aid, "user_id", tom, "page", 1)
				.getJSONArray("list").length() == 1) && f.isFinishing()));
		JSONObject n = post("my_active_notice_list", "active_id", aid, "user_id", tom, "page", 1).getJSONArray("list").getJSONObject(0);
		assertEquals("明早八点集合", n.getString("content"));
		assertEquals(1, n.getInt("need_reply"));
		assertEquals(owner, n.getInt("user_id"));
		assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());

		// Hands the form's OK result back to the list, which must then reload and show the new
		// notice.
		shadowOf(list).receiveResult(write, Activity.RESULT_OK, new Intent());
		assertTrue(Seed.waitUntil(() -> Seed.shows(list.findViewById(2131165326), "明早八点集合")));
	}

	/** Opens the notice from the 活动 tab's bell list, as the signed-in user. */
	private static ActiveTongzhiDetail openFromBell(int user, String content) throws Exception {
		// Signs in before building the bell list, so it loads that user's notices.
		Seed.signIn(user);
		ActiveList2TongzhiActivity bell = Robolectric.buildActivity(ActiveList2TongzhiActivity.class).setup().get();
		ListView list = bell.findViewById(R.id.club_tongzhi_activity_list_view);
		assertTrue(Seed.waitUntil(() -> Seed.shows(list, content)));
		// The first row after the headers is the only notice, and its intent must carry need_reply
		// 1 so the detail offers the reply buttons.
		shadowOf(list).performItemClick(list.getHeaderViewsCount());
		Intent open = shadowOf(bell).getNextStartedActivity();
		assertEquals(ActiveTongzhiDetail.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("need_reply", 0));
		ActiveTongzhiDetail d = Robolectric.buildActivity(ActiveTongzhiDetail.class, open).setup().get();
		assertTrue(Seed.waitUntil(() -> Seed.shows(d.findViewById(R.id.clubs_member_info_name_text), "社长")));
		return d;
	}

	@Test
	public void confirmOrAskForLeaveThenTheSendersStatistics() throws Exception {
		int owner = Seed.user("社长");
		int aid = Seed.active(owner, Seed.club(owner, "摄影社"), "迎新晚会");
		int tom = Seed.user("小刚"), jerry = Seed.user("小杰"), kate = Seed.user("小凯");
		// All three users sign up, so all three receive the notice.
		for (int u : new int[] {tom, jerry, kate}) post("baoming", "active_id", aid, "user_id", u);
		post("add_active_notice", "user_id", owner, "active_id", aid, "content", "明早八点集合", "need_reply", 1);
		// The notice id is read from a recipient's list, since the statistics lookups need it.
		String notice = post("my_active_notice_list", "active_id", aid, "user_id", tom, "page", 1)
				.getJSONArray("list").getJSONObject(0).getString("notice_id");

		ActiveTongzhiDetail d = openFromBell(tom, "明早八点集合");
		d.findViewById(R.id.clubs_member_info_chat_layout).performClick();
		// Chatting with the sender passes the sender's id prefixed with "t".
		assertEquals("t" + owner, shadowOf(d).getNextStartedActivity().getStringExtra("userId"));
		assertTrue(Seed.clickText(d.getWindow().getDecorView(), "确认收到"));
		assertTrue(Seed.waitUntil(() -> ok(() -> inState(notice, "has_read_list", tom))));
		// After confirming, the detail either closes or shows 已确认; either counts.
		assertTrue(Seed.waitUntil(() -> d.isFinishing() || Seed.shows(d.getWindow().getDecorView(), "已确认")));

		ActiveTongzhiDetail l = openFromBell(jerry, "明早八点集合");
		assertTrue(Seed.clickText(l.getWindow().getDecorView(), "请假"));
		View dialog = Seed.dialogView();
		((EditText) dialog.findViewById(R.id.dialog_content_input)).setText("生病了");
		// Asking for leave sends the typed reason, which the server keeps as the entry's remark.
		dialog.findViewById(R.id.dialog_confirm_button).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> inState(notice, "leave_list", jerry))));
		assertEquals("生病了", state(notice, "leave_list").getJSONObject(0).getString("remark"));

		// the sender's list shows the notice as sent, and it opens the statistics
		Seed.signIn(owner);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ActiveTongzhiActivity.class);
		i.putExtra("active_id", aid + "");
		i.putExtra("notice_pre", 3);
		ActiveTongzhiActivity sent = Robolectric.buildActivity(ActiveTongzhiActivity.class, i).setup().get();
		ListView rows = sent.findViewById(2131165326);
		// Also waits until the list has no footer views, so the next check sees the loaded list.
		assertTrue(Seed.waitUntil(() -> Seed.shows(rows, "明早八点集合") && rows.getFooterViewsCount() == 0));
		assertFalse(Seed.shows(rows, "(已阅)"));
		// The sender's notice row has no header before it, so position 0 opens its statistics.
		shadowOf(rows).performItemClick(0);
		Intent stats = shadowOf(sent).getNextStartedActivity();
		assertEquals(ActiveTongzhiDetailTongji.class.getName(), stats.getComponent().getClassName());
		ActiveTongzhiDetailTongji t = Robolectric.buildActivity(ActiveTongzhiDetailTongji.class, stats).setup().get();
		View root = t.getWindow().getDecorView();
		// Of the three recipients: 小刚 has read, 小杰 is on leave and 小凯 has not read, so each count
		// is 1 and all three names appear.
		assertTrue(Seed.waitUntil(() -> Seed.shows(root, "未读(1)")));
		assertTrue(Seed.shows(root, "已读(1)") && Seed.shows(root, "请假(1)"));
		assertTrue(Seed.shows(root, "小刚") && Seed.shows(root, "小杰") && Seed.shows(root, "小凯"));
	}
}
