/*
 * Drives the join flow end to end through the real activities: an applicant finds a club by its
 * number, fills the membership form, and the creator reviews the request in CheckManActivity,
 * where they can change the department, approve or reject. Both helpers feed the tests: fillForm
 * sends a form and checks its "success" result, and openReview signs the creator in and reaches
 * the review list from the member home. Activities are opened one by one, so each result is handed
 * back by hand with shadowOf(...).receiveResult. The server side is read back through pending and
 * members to check what the screens did.
 */
package com.caltenia.club.jobs.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.activitys.CheckManActivity;
import com.caltenia.club.activitys.ClubHasjoinActivity;
import com.caltenia.club.activitys.ClubNojoinActivity;
import com.caltenia.club.activitys.EditStrAndIdActivity;
import com.caltenia.club.activitys.JoinClubActivity;
import com.caltenia.club.activitys.JoinClubAndChoiseActivity;
import com.caltenia.club.activitys.ManDetail4checkActivity;
import com.caltenia.club.activitys.MyClubActivity;
import com.caltenia.club.fragments.MyCanjianClub;

import org.json.JSONArray;
import org.junit.Test;

/** Joining a club and its review, and the review states it rests on. */
public class ClubJoinTest extends ClubJobBase {

	/** Fills the membership form (department, position, a note) and sends it. */
	private static JoinClubAndChoiseActivity fillForm(Intent form, String department, String note) throws Exception {
		// The form opens from the intent the caller captured, so it carries whatever club extras
		// the launching screen put in.
		JoinClubAndChoiseActivity choose = open(form);
		click(choose, R.id.department_tv);
		// Each picker is a dialog holding a ListView, and the row is chosen by its text.
		clickRow((ListView) dialog().findViewById(R.id.list), department);
		click(choose, R.id.position_tv);
		clickRow((ListView) dialog().findViewById(R.id.list), "社员");
		type(choose, R.id.desc_edit, note);
		click(choose, R.id.right_btn);
		// The form finishes only once the request has been answered, and only then does its result
		// intent hold "result".
		await("request sent", choose::isFinishing);
		assertEquals("success", shadowOf(choose).getResultIntent().getStringExtra("result"));
		return choose;
	}

	/** The review list as the creator opens it from the member home (权限审核). */
	private static CheckManActivity openReview(int head, int clubId) throws Exception {
		// signIn comes before open, so the member home loads with the creator's session.
		signIn(head);
		ClubHasjoinActivity home = open(ClubHasjoinActivity.class, intent(ClubHasjoinActivity.class)
				.putExtra("shetuan_id", clubId + "").putExtra("has_join", true));
		await("creator's menu", () -> texts(clubHeader(home)).contains("权限审核"));
		// Clearing the started intents first lets started() pick up the intent that this tap
		// launches, not one left over from earlier.
		clearStarted();
		tap(withText(clubHeader(home), "权限审核"));
		return open(started(CheckManActivity.class));
	}

	@Test
	public void joinByNumberThenTheAdminApprovesThenTheMemberFindsTheClub() throws Exception {
		int head = newUser("社长", SYSU);
		int clubId = newClub(head, "吉他社", 5, 1);
		// The club number is read back from the server and typed in as the search text.
		String number = club(clubId, head).getString("shetuan_no");
		int me = newUser("小明", SYSU, "college_id", 301, "class", "计科1班");
		signIn(me);

		JoinClubActivity join = open(JoinClubActivity.class, intent(JoinClubActivity.class));
		type(join, R.id.club_search_code, number);
		await("club found by its number", () -> text(join, R.id.club_search_name).contains("吉他社"));
		clearStarted();
		click(join, R.id.right_btn);
		clickInDialog(R.id.dialog_confirm_btn);    // not certified: join anyway
		Intent form = started(JoinClubAndChoiseActivity.class);
		JoinClubAndChoiseActivity choose = fillForm(form, "宣传部", "我会弹吉他");
		// The join screen finishes only after the form's result is handed back to it.
		shadowOf(join).receiveResult(form, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		assertTrue(join.isFinishing());
		// Exactly one request waits, and the note from the form comes back as its "remark".
		JSONArray req = pending(head, clubId);
		assertEquals(1, req.length());
		assertEquals("我会弹吉他", req.getJSONObject(0).getString("remark"));

		// the creator reviews it: the applicant's page, another department, approve
		CheckManActivity check = openReview(head, clubId);
		ExpandableListView list = check.findViewById(R.id.list_view);
		await("the request listed", () -> rows(list).contains("小明"));
		clearStarted();
		// The adapter builds a fresh group view for the only request, and its visitorIcon opens
		// the applicant's detail page.
		list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.visitorIcon).performClick();
		Intent detailIntent = started(ManDetail4checkActivity.class);
		ManDetail4checkActivity detail = open(detailIntent);
		await("applicant shown", () -> text(detail, R.id.man_detail_name).contains("小明"));
		// Both texts are joined with a space, so the form's department and position must both
		// reach the detail page unchanged.
		assertEquals("宣传部 社员", text(detail, R.id.structureView) + " " + text(detail, R.id.positionView));
		click(detail, R.id.structureLayout);
		Intent pickIntent = started(EditStrAndIdActivity.class);
		EditStrAndIdActivity pick = open(pickIntent);
		withText(pick.findViewById(R.id.str_container), "主席团").performClick();
		click(pick, R.id.right_btn);
		// The picker's result has to be handed back before approving, or the approval would still
		// carry "宣传部".
		shadowOf(detail).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		assertEquals("主席团", text(detail, R.id.structureView));
		click(detail, R.id.approveButton);
		clickInDialog(R.id.enter_button);
		await("approved", detail::isFinishing);
		// Only after the detail page's result comes back does the review list drop the approved
		// row.
		shadowOf(check).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
		assertFalse(rows(list).contains("小明"));
		assertEquals(0, pending(head, clubId).length());
		// The full member list is the failure message, so a failed check shows what the server
		// holds.
		assertTrue(members(clubId), members(clubId).contains("\"real_name\":\"小明\""));
		assertTrue(members(clubId).contains("主席团"));

		// the new member finds it under 我的社团 / 加入
		signIn(me);
		MyClubActivity mine = open(MyClubActivity.class, intent(MyClubActivity.class));
		// The joined clubs come from the MyCanjianClub fragment's list inside MyClubActivity.
		ListView joined = fragmentList(mine, MyCanjianClub.class, R.id.refresh_listview);
		await("joined club listed", () -> rows(joined).contains("吉他社"));
		clearStarted();
		clickRow(joined, "吉他社");
		// The club id travels as a string extra.
		assertEquals(clubId + "", started(ClubHasjoinActivity.class).getStringExtra("shetuan_id"));
	}

	@Test
	public void reviewOpenedFromANoticeLoadsTheRequestsAndTheClubsDepartments() throws Exception {
		int head = newUser("社长", SYSU);
		int clubId = newClub(head, "排球社", 3, 1);
		requestJoin(newUser("阿丙", SYSU), clubId, "宣传部", "社员");
		signIn(head);
		// as a pushed notice (AlertDialogActivity) opens it: the club and the reviewer only
		CheckManActivity check = open(CheckManActivity.class, intent(CheckManActivity.class)
				.putExtra("shetuan_id", clubId + "").putExtra("user_id", head + ""));
		ExpandableListView list = check.findViewById(R.id.list_view);
		await("the request listed", () -> rows(list).contains("阿丙"));
		// The one request must be the only row.
		assertEquals(1, rowCount(list));
		clearStarted();
		list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.visitorIcon).performClick();
		StringBuilder departments = new StringBuilder();
		// The "department" extra is a serializable list of StrPosItemBean, so the club's
		// departments reach the detail page already loaded.
		for (Object d : (java.util.List<?>) started(ManDetail4checkActivity.class).getSerializableExtra("department")) {
			// The names are joined with commas so that the failure message shows every department
			// that arrived.
			departments.append(((com.caltenia.club.model.StrPosItemBean) d).getName()).append(',');
		}
		assertTrue(departments.toString(), departments.toString().contains("宣传部"));
	}

	@Test
	public void reviewStatesApprovedRejectedWithReasonAndAskAgain() throws Exception {
		int head = newUser("社长", SYSU);
		int clubId = newClub(head, "篮球社", 3, 1);
		// The two applicants differ in college and class; 阿甲 gets newUser's defaults.
		int a = newUser("阿甲", SYSU), b = newUser("阿乙", SYSU, "college_id", 302, "class", "经管2班");
		requestJoin(a, clubId, "宣传部", "社员");
		requestJoin(b, clubId, "宣传部", "社员");

		CheckManActivity check = openReview(head, clubId);
		ExpandableListView list = check.findViewById(R.id.list_view);
		await("both requests listed", () -> rows(list).contains("阿甲") && rows(list).contains("阿乙"));
		// ia is 阿甲's group index: 0 if 阿甲 is listed first, or else 1, and 1 - ia is 阿乙. If 阿乙 is
		// row 0, then ia = 1 and group 0 is the one rejected.
		int ia = rows(list).indexOf("阿甲") < rows(list).indexOf("阿乙") ? 0 : 1;

		// reject 阿乙: a reason is needed
		list.getExpandableListAdapter().getChildView(1 - ia, 0, true, null, list).findViewById(R.id.ll_cancle).performClick();
		clickInDialog(R.id.dialog_common_view_submit);
		// Sending with an empty reason only shows this toast and leaves the dialog open for the
		// reason typed next.
		assertEquals("请输入拒绝理由！", toast());
		((EditText) dialog().findViewById(R.id.dialog_common_view_input)).setText("名额已满");
		clickInDialog(R.id.dialog_common_view_submit);
		await("rejected", () -> !rows(list).contains("阿乙"));
		// approve 阿甲
		list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.ll_approve).performClick();
		await("approved", () -> !rows(list).contains("阿甲"));

		assertEquals(0, pending(head, clubId).length());
		assertTrue(members(clubId).contains("阿甲"));
		assertFalse(members(clubId).contains("阿乙"));
		// The reason typed in the dialog reaches the rejected user's system notices after "未通过：".
		String notices = call("system_notice", "user_id", b).toString();
		assertTrue(notices, notices.contains("未通过：名额已满"));

		// a rejected applicant may ask again from the club's page; a member's page offers no second request
		signIn(b);
		ClubNojoinActivity page = open(ClubNojoinActivity.class, intent(ClubNojoinActivity.class).putExtra("shetuan_id", clubId + ""));
		await("club page", () -> text(page, R.id.activity_name_text).contains("篮球社"));
		// A rejected applicant sees "入伙" again, as if they had never asked.
		assertEquals("入伙", text(page, R.id.join_button));
		clearStarted();
		click(page, R.id.join_button);
		fillForm(started(JoinClubAndChoiseActivity.class), "宣传部", "再试一次");
		// The earlier requests were all handled, so the new one is the only pending entry and sits
		// at index 0.
		assertEquals("再试一次", pending(head, clubId).getJSONObject(0).getString("remark"));
		signIn(a);
		ClubNojoinActivity mine = open(ClubNojoinActivity.class, intent(ClubNojoinActivity.class).putExtra("shetuan_id", clubId + ""));
		// The approved member's page shows "已入伙" in place of the join button.
		await("member's view", () -> text(mine, R.id.join_button).equals("已入伙"));
	}
}
