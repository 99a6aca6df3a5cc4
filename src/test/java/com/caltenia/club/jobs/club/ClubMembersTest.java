/*
 * Tests what a club's creator and members can do with the member list and powers. From the member
 * home's contacts list they call, send an SMS, open a profile, change a department and transfer
 * the club. The same list is filtered by gender, grade, department and position. Power requests
 * are tested through ClubPowerApplyActivity with their server states. club() fills the fields
 * head, clubId, red and gang, so each test calls it first. contacts() reaches the list the way the
 * app does, and filter() chooses one tab value and waits until no reload is running.
 */
package com.caltenia.club.jobs.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.activitys.ClubHasjoinActivity;
import com.caltenia.club.activitys.ClubPowerApplyActivity;
import com.caltenia.club.activitys.ContactsActivity;
import com.caltenia.club.activitys.EditStrAndIdActivity;
import com.caltenia.club.activitys.HisClubActivity;
import com.caltenia.club.activitys.ManDetailActivity;
import com.caltenia.club.im.activity.ChatActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** A club's members, transfer and power apply, the contact filters and the power states. */
public class ClubMembersTest extends ClubJobBase {

	private static ClubHasjoinActivity home(int clubId) throws Exception {
		// The club id goes in as a string, with has_join set to true, as the member home expects.
		ClubHasjoinActivity home = open(ClubHasjoinActivity.class, intent(ClubHasjoinActivity.class)
				.putExtra("shetuan_id", clubId + "").putExtra("has_join", true));
		// The header holds "社团号" only once the club has loaded.
		await("club loaded", () -> texts(clubHeader(home)).contains("社团号"));
		return home;
	}

	/** Contacts as the member home's 通讯录 opens it. */
	private static ContactsActivity contacts(int clubId) throws Exception {
		ClubHasjoinActivity home = home(clubId);
		clearStarted();
		// Header slot item_b opens the contacts list.
		clubHeader(home).findViewById(R.id.item_b).performClick();
		ContactsActivity c = open(started(ContactsActivity.class));
		// Waits for at least one row, since the list fills after the members arrive.
		await("members listed", () -> rowCount(c.findViewById(R.id.contact_lv)) > 0);
		return c;
	}

	private static void filter(ContactsActivity c, int tab, String choice) throws Exception {
		click(c, tab);
		// Clicking a tab shows the additional_info_lv list, and the value is chosen by its row
		// text.
		clickRow(c.findViewById(R.id.additional_info_lv), choice);
		// one reload at a time: answers that cross would leave an earlier filter's list on the screen
		await("the list reloaded", com.caltenia.club.jobs.events.Seed.running()::isEmpty);
	}

	/**
	 * Filled by club() and used by each test that comes after it.
	 */
	private int head, clubId, red, gang;

	private void club() throws Exception {
		head = newUser("社长", SYSU, "sex", 0, "school_year", "2024");
		// A random number below 100000 is added to the club name, so later checks for "话剧社" match
		// on the name's start.
		clubId = newClub(head, "话剧社" + new java.util.Random().nextInt(100000), 2, 1);
		// The members differ on purpose for the filters: 小红 is sex 1 with year 2023 and a short
		// number, 小刚 is sex 0 with year 2025, and the head is sex 0 with year 2024.
		red = newUser("小红", SYSU, "sex", 1, "school_year", "2023", "shot_phone", "6601");
		gang = newUser("小刚", SYSU, "sex", 0, "school_year", "2025");
		addMember(head, clubId, red, "宣传部", "社员");
		// 小红 and 小刚 are put in different departments, so the department filter can tell them
		// apart.
		addMember(head, clubId, gang, "主席团", "社员");
	}

	@Test
	public void membersCallSmsProfileChangeDepartmentAndTransfer() throws Exception {
		club();
		signIn(head);
		ContactsActivity c = contacts(clubId);
		ListView list = c.findViewById(R.id.contact_lv);
		await("all members", () -> rows(list).contains("小红") && rows(list).contains("小刚") && rows(list).contains("社长"));

		// call (with a short number the dialog offers both) and SMS
		android.view.View row = null;
		// Builds each row's view in turn and stops at the first one that shows 小刚.
		for (int i = 0; i < list.getAdapter().getCount() && row == null; i++) {
			android.view.View v = list.getAdapter().getView(i, null, list);
			if (texts(v).contains("小刚")) row = v;
		}
		// hasWidth on the position text checks that the row lays it out.
		assertTrue(hasWidth(row, R.id.positionTextView));
		clearStarted();
		row.findViewById(R.id.callButton).performClick();
		// nextStarted returns the launched intents in order: first the call, then the SMS.
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		row.findViewById(R.id.sendSmsButton).performClick();
		Intent sms = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The call and the SMS go to the same number, compared by the URI's scheme-specific part.
		assertEquals(call.getData().getSchemeSpecificPart(), sms.getData().getSchemeSpecificPart());

		// a member's profile: chat, his clubs, change his department
		clickRow(list, "小红");
		Intent profileIntent = started(ManDetailActivity.class);
		ManDetailActivity profile = open(profileIntent);
		await("profile", () -> text(profile, R.id.school_name).equals("中山大学"));
		click(profile, R.id.message_button);
		// The chat id is "t" followed by the user id; for red 42 it is "t42".
		assertEquals("t" + red, started(ChatActivity.class).getStringExtra("userId"));
		click(profile, R.id.his_club);
		Intent his = started(HisClubActivity.class);
		HisClubActivity hisClubs = open(his);
		await("his clubs", () -> rows(hisClubs.findViewById(R.id.refresh_listview)).contains("话剧社"));
		click(profile, R.id.department_layout);
		Intent editIntent = started(EditStrAndIdActivity.class);
		EditStrAndIdActivity edit = open(editIntent);
		withText(edit.findViewById(R.id.str_container), "主席团").performClick();
		click(edit, R.id.right_btn);
		await("changed", edit::isFinishing);
		// The profile takes the picker's result, shows the new department, and sets RESULT_OK for
		// whatever opened it.
		shadowOf(profile).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals("主席团", text(profile, R.id.department_text));
		assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
		// The server is asked for the members of "主席团" to check that the change was saved.
		JSONArray m = call("shetuan_user_list", "shetuan_id", clubId, "structure_name", "主席团").getJSONArray("list");
		assertTrue(m.toString(), m.toString().contains("小红"));

		// transfer the club to 小刚
		ClubHasjoinActivity home = home(clubId);
		await("creator's menu", () -> texts(clubHeader(home)).contains("基本设置"));
		clearStarted();
		tap(withText(clubHeader(home), "转让社团"));
		Intent transferIntent = started(ContactsActivity.class);
		// The zhuanrang extra opens the contacts list for choosing the new creator.
		assertTrue(transferIntent.getBooleanExtra("zhuanrang", false));
		ContactsActivity transfer = open(transferIntent);
		ListView candidates = transfer.findViewById(R.id.contact_lv);
		await("members listed", () -> rows(candidates).contains("小刚"));
		clickRow(candidates, "小刚");
		clickInDialog(R.id.popup_dialog_sure);
		// The transfer is done when the contacts screen sets RESULT_OK.
		await("transferred", () -> shadowOf(transfer).getResultCode() == Activity.RESULT_OK);
		assertEquals(gang, club(clubId, head).getInt("create_user_id"));
	}

	@Test
	public void contactFiltersByDepartmentPositionGenderAndGrade() throws Exception {
		club();
		signIn(head);
		ContactsActivity c = contacts(clubId);
		ListView list = c.findViewById(R.id.contact_lv);
		await("all members", () -> rows(list).contains("小红") && rows(list).contains("小刚"));

		// Each filter is reset by choosing the tab's heading row ("性别", "年级", "部门") before the
		// next one, so the filters never add up.
		filter(c, R.id.gender_wrapper, "女");
		await("women only", () -> rows(list).contains("小红") && !rows(list).contains("小刚") && !rows(list).contains("社长"));
		// content_text echoes the gender chosen, and footer_text shows the grade with "级" added.
		assertEquals("女", text(c, R.id.content_text));
		filter(c, R.id.gender_wrapper, "性别");
		filter(c, R.id.grade_wrapper, "2025");
		await("grade 2025 only", () -> rows(list).contains("小刚") && !rows(list).contains("小红"));
		assertEquals("2025级", text(c, R.id.footer_text));
		filter(c, R.id.grade_wrapper, "年级");
		filter(c, R.id.department_wrapper, "宣传部");
		await("宣传部 only", () -> rows(list).contains("小红") && !rows(list).contains("小刚"));
		filter(c, R.id.department_wrapper, "部门");
		// Only the head holds the position 社长, so this filter leaves a single row.
		filter(c, R.id.job_wrapper, "社长");
		await("社长 only", () -> rows(list).contains("社长") && !rows(list).contains("小红") && !rows(list).contains("小刚"));
	}

	@Test
	public void applyForAPowerChangesItsStateOnTheServer() throws Exception {
		club();
		signIn(red);
		ClubHasjoinActivity home = home(clubId);
		await("member's menu", () -> texts(clubHeader(home)).contains("权限申请"));
		clearStarted();
		tap(withText(clubHeader(home), "权限申请"));
		ClubPowerApplyActivity apply = open(started(ClubPowerApplyActivity.class));
		// A power never asked for shows "未开通".
		assertEquals("未开通", text(apply, R.id.at_club_power_apply_check_tv));
		click(apply, R.id.at_club_power_apply_check_ll);
		clickInDialog(R.id.dialog_power_apply_ok_btn);
		await("applied", () -> text(apply, R.id.at_club_power_apply_check_tv).equals("申请中"));
		assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
		// After the request, get_my_power reports check_pre as 1, the same value the next test
		// shows as "申请中".
		assertEquals(1, call("get_my_power", "shetuan_id", clubId, "user_id", red).getInt("check_pre"));
		JSONObject req = pending(head, clubId).getJSONObject(0);
		// The pending request names the power in its "active" field.
		assertEquals("check_pre", req.getString("active"));
	}

	@Test
	public void powerStatesShownAndWhatEachAllows() throws Exception {
		club();
		// Leaves the three powers in three states: add_notice_pre refused with a remark,
		// add_active_pre approved, and check_pre still waiting.
		call("power_apply", "user_id", red, "shetuan_id", clubId, "add_notice_pre", 1);
		JSONArray l = pending(head, clubId);
		// At this point the notice request is the only pending one, so index 0 is it; it is
		// handled with action 2 and a remark.
		call("shetuan_user_docheck", "user_id", head, "user_list_id", l.getJSONObject(0).getInt("id"), "action", 2, "remark", "暂不开放");
		call("power_apply", "user_id", red, "shetuan_id", clubId, "add_active_pre", 1);
		// Only the add_active_pre request is pending here, so approveAll grants just that power.
		approveAll(head, clubId);
		call("power_apply", "user_id", red, "shetuan_id", clubId, "check_pre", 1);

		signIn(red);
		ClubHasjoinActivity home = home(clubId);
		await("member's menu", () -> texts(clubHeader(home)).contains("权限申请"));
		clearStarted();
		tap(withText(clubHeader(home), "权限申请"));
		ClubPowerApplyActivity apply = open(started(ClubPowerApplyActivity.class));
		assertEquals("拒绝申请", text(apply, R.id.at_club_power_apply_notice_tv));
		assertEquals("申请中", text(apply, R.id.at_club_power_apply_check_tv));
		assertEquals("已开通", text(apply, R.id.at_club_power_apply_active_tv));

		click(apply, R.id.at_club_power_apply_active_ll);
		// A power already granted or still waiting only shows its state as a toast and opens no
		// dialog.
		assertEquals("已开通", toast());
		click(apply, R.id.at_club_power_apply_check_ll);
		assertEquals("申请中", toast());
		click(apply, R.id.at_club_power_apply_notice_ll);     // a refused power may be asked for again
		clickInDialog(R.id.dialog_power_apply_ok_btn);
		await("asked again", () -> text(apply, R.id.at_club_power_apply_notice_tv).equals("申请中"));
		assertEquals(1, call("get_my_power", "shetuan_id", clubId, "user_id", red).getInt("add_notice_pre"));
		// The granted power does not come back as a request.
		assertFalse(pending(head, clubId).toString().contains("add_active_pre"));
	}
}
