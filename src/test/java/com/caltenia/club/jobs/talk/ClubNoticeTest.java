package com.caltenia.club.jobs.talk;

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
import com.caltenia.club.activitys.ClubFabuTongzhiActivity;
import com.caltenia.club.activitys.ClubTongzhiActivity;
import com.caltenia.club.activitys.ClubTongzhiDetail;
import com.caltenia.club.activitys.ClubTongzhiDetailTongji;
import com.caltenia.club.activitys.ClubTongzhiForNoDataActivity;
import com.caltenia.club.activitys.ContactsActivity;
import com.caltenia.club.im.activity.ChatActivity;
import com.caltenia.club.jobs.events.Seed;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Club notices: publish to picked members, the list, a notice (confirm, leave, call, SMS, chat), the statistics. */
public class ClubNoticeTest extends ServerTestBase {

	/** The club's notice list (通知公告) opened from the member home, with the extras the home builds. */
	private static ClubTongzhiActivity notices(int club, int creator) throws Exception {
		Intent i = ClubPostTest.clickWhenLoaded(ClubPostTest.home(club, creator), R.id.item_a);
		assertEquals(ClubTongzhiActivity.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(ClubTongzhiActivity.class, i).setup().get();
	}

	private static boolean recipientIn(String notice, String list, int user) throws Exception {
		JSONArray l = post("get_shetuan_notice_info", "notice_id", notice).getJSONArray(list);
		for (int i = 0; i < l.length(); i++) if (l.getJSONObject(i).getInt("user_id") == user) return true;
		return false;
	}

	@Test
	public void publishToPickedMembers() throws Exception {
		int owner = Seed.user("社长");
		int club = Seed.club(owner, "摄影社");
		int tom = Seed.user("小刚"), jerry = Seed.user("小杰");
		Seed.join(club, owner, tom);
		Seed.join(club, owner, jerry);
		Seed.signIn(owner);
		ClubTongzhiActivity list = notices(club, owner);
		list.findViewById(R.id.common_title_bar_button_right).performClick();
		Intent write = shadowOf(list).getNextStartedActivity();
		assertEquals(ClubFabuTongzhiActivity.class.getName(), write.getComponent().getClassName());

		ClubFabuTongzhiActivity f = Robolectric.buildActivity(ClubFabuTongzhiActivity.class, write).setup().get();
		((EditText) f.findViewById(R.id.fabu_tongzhi_content_input)).setText("周六例会");
		((CheckBox) f.findViewById(R.id.fabu_tongzhi_call_back)).setChecked(true);
		f.findViewById(R.id.fabu_tongzhi_send).performClick();
		Intent pick = shadowOf(f).getNextStartedActivity();
		assertEquals(ContactsActivity.class.getName(), pick.getComponent().getClassName());

		ContactsActivity c = Robolectric.buildActivity(ContactsActivity.class, pick).setup().get();
		ListView members = c.findViewById(R.id.contact_lv);
		assertTrue(Seed.waitUntil(() -> Seed.shows(members, "小刚") && Seed.shows(members, "小杰")));
		for (int k = 0; k < members.getAdapter().getCount(); k++) {
			View rowView = members.getAdapter().getView(k, null, members);
			if (Seed.shows(rowView, "小刚")) rowView.findViewById(R.id.checkLayout).performClick();
		}
		c.findViewById(R.id.right_btn).performClick();
		Seed.dialogView().findViewById(R.id.popup_dialog_sure).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> post("my_shetuan_notice_list", "shetuan_id", club, "user_id", tom, "page", 1)
				.getJSONArray("list").length() == 1) && c.isFinishing()));
		assertEquals(1, post("my_shetuan_notice_list", "shetuan_id", club, "user_id", tom, "page", 1)
				.getJSONArray("list").getJSONObject(0).getInt("need_reply"));
		assertEquals(0, post("my_shetuan_notice_list", "shetuan_id", club, "user_id", jerry, "page", 1).getInt("status"));

		shadowOf(f).receiveResult(pick, Activity.RESULT_OK, new Intent());
		assertTrue(f.isFinishing());
		shadowOf(list).receiveResult(write, Activity.RESULT_OK, new Intent());
		assertTrue(Seed.waitUntil(() -> Seed.shows(list.findViewById(R.id.club_tongzhi_activity_list_view), "周六例会")));
	}

	/** Opens the only notice of the list as the signed-in member. */
	private static ClubTongzhiDetail open(int club, int owner, int member) throws Exception {
		Seed.signIn(member);
		ClubTongzhiActivity a = notices(club, owner);
		ListView list = a.findViewById(R.id.club_tongzhi_activity_list_view);
		assertTrue(Seed.waitUntil(() -> Seed.shows(list, "周六例会")));
		shadowOf(list).performItemClick(list.getHeaderViewsCount());
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(ClubTongzhiDetail.class.getName(), i.getComponent().getClassName());
		ClubTongzhiDetail d = Robolectric.buildActivity(ClubTongzhiDetail.class, i).setup().get();
		assertTrue(Seed.waitUntil(() -> Seed.shows(d.getWindow().getDecorView(), "社长")));
		return d;
	}

	@Test
	public void membersConfirmOrAskForLeaveAndReachTheSender() throws Exception {
		int owner = Seed.user("社长");
		int club = Seed.club(owner, "摄影社");
		int tom = Seed.user("小刚"), jerry = Seed.user("小杰"), kate = Seed.user("小凯");
		for (int u : new int[] {tom, jerry, kate}) Seed.join(club, owner, u);
		post("add_shetuan_notice", "user_id", owner, "shetuan_id", club, "content", "周六例会", "need_reply", 1);
		String notice = post("my_shetuan_notice_list", "shetuan_id", club, "user_id", tom, "page", 1)
				.getJSONArray("list").getJSONObject(0).getString("notice_id");
		String phone = post("get_information", "user_id", owner).getJSONObject("info").getString("phone");

		ClubTongzhiDetail d = open(club, owner, tom);
		d.findViewById(R.id.clubs_member_info_phone_layout).performClick();
		assertEquals("tel:" + phone, shadowOf(d).getNextStartedActivity().getDataString());
		d.findViewById(R.id.clubs_member_info_sms_layout).performClick();
		assertEquals("smsto:" + phone, shadowOf(d).getNextStartedActivity().getDataString());
		d.findViewById(R.id.clubs_member_info_chat_layout).performClick();
		Intent chat = shadowOf(d).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("t" + owner, chat.getStringExtra("userId"));
		d.findViewById(R.id.club_tongzhi_detail_activity_confirm_button).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> recipientIn(notice, "has_read_list", tom))));

		ClubTongzhiDetail l = open(club, owner, jerry);
		l.findViewById(R.id.club_tongzhi_detail_activity_leave_button).performClick();
		View dialog = Seed.dialogView();
		((EditText) dialog.findViewById(R.id.dialog_content_input)).setText("要考试");
		dialog.findViewById(R.id.dialog_confirm_button).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> recipientIn(notice, "leave_list", jerry))));

		// the sender's list shows the notice as sent, and it opens the statistics
		Seed.signIn(owner);
		ClubTongzhiActivity sent = notices(club, owner);
		ListView rows = sent.findViewById(R.id.club_tongzhi_activity_list_view);
		assertTrue(Seed.waitUntil(() -> Seed.shows(rows, "周六例会")));
		assertFalse(Seed.shows(rows, "(已阅)"));
		shadowOf(rows).performItemClick(rows.getHeaderViewsCount());
		Intent i = shadowOf(sent).getNextStartedActivity();
		assertEquals(ClubTongzhiDetailTongji.class.getName(), i.getComponent().getClassName());
		ClubTongzhiDetailTongji t = Robolectric.buildActivity(ClubTongzhiDetailTongji.class, i).setup().get();
		View root = t.getWindow().getDecorView();
		assertTrue(Seed.waitUntil(() -> Seed.shows(root, "未读(1)")));
		assertTrue(Seed.shows(root, "已读(1)") && Seed.shows(root, "请假(1)"));
		assertTrue(Seed.shows(root, "小凯") && Seed.shows(root, "要考试"));
	}

	/** The club's notices opened from a notification with the club id only: the list loads by itself and opens a notice. */
	@Test
	public void noticesFromANotification() throws Exception {
		int owner = Seed.user("社长");
		int club = Seed.club(owner, "摄影社");
		int tom = Seed.user("小刚");
		Seed.join(club, owner, tom);
		post("add_shetuan_notice", "user_id", owner, "shetuan_id", club, "content", "周六例会", "need_reply", 1);
		Seed.signIn(tom);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ClubTongzhiForNoDataActivity.class);
		i.putExtra("shetuan_id", club + "");
		i.putExtra("has_join", true);
		ClubTongzhiForNoDataActivity a = Robolectric.buildActivity(ClubTongzhiForNoDataActivity.class, i).setup().get();
		ListView list = a.findViewById(R.id.club_tongzhi_activity_list_view);
		assertTrue(Seed.waitUntil(() -> Seed.shows(list, "周六例会") && Seed.shows(a.getWindow().getDecorView(), "摄影社")));
		shadowOf(list).performItemClick(list.getHeaderViewsCount());
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(ClubTongzhiDetail.class.getName(), open.getComponent().getClassName());
		assertEquals("周六例会", open.getStringExtra("tongzhi_content"));
		assertEquals(1, open.getIntExtra("need_reply", 0));
	}
}
