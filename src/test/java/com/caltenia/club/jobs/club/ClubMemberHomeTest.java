/*
 * Covers what a club's two pages show and allow. ClubNojoinActivity is the outside view, with club
 * info, like, save, report and the links to photos and activities. ClubHasjoinActivity is the
 * member home, with the header, feed, today's article, exit request and disband toggle, and with
 * menu labels that change with the signed-in role. Each test builds users and a club on the
 * server, signs in, then opens a page through home(), which waits for the header to load. menuText
 * reads a header slot's label so slots can be compared across roles.
 */
package com.caltenia.club.jobs.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.activitys.ChangeClubXXActivity;
import com.caltenia.club.activitys.CheckManActivity;
import com.caltenia.club.activitys.ClubHasjoinActivity;
import com.caltenia.club.activitys.ClubHuoDongActivity;
import com.caltenia.club.activitys.ClubNojoinActivity;
import com.caltenia.club.activitys.ClubPhotosActivity;
import com.caltenia.club.activitys.ClubPowerApplyActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** A club from outside, the member home and the menu by role. */
public class ClubMemberHomeTest extends ClubJobBase {

	private static ClubHasjoinActivity home(int clubId) throws Exception {
		// The page needs both extras: the club id as a string and has_join set to true.
		ClubHasjoinActivity home = open(ClubHasjoinActivity.class, intent(ClubHasjoinActivity.class)
				.putExtra("shetuan_id", clubId + "").putExtra("has_join", true));
		// The header shows "社团号" only once the club's data has arrived, so waiting for it keeps
		// later reads off an empty header.
		await("club loaded", () -> texts(clubHeader(home)).contains("社团号"));
		return home;
	}

	private static String menuText(ClubHasjoinActivity home, int id) {
		// getText returns a CharSequence, and String.valueOf turns it into a String for the
		// equality checks.
		return String.valueOf(((TextView) clubHeader(home).findViewById(id)).getText());
	}

	@Test
	public void aClubSeenFromOutside() throws Exception {
		int head = newUser("社长", SYSU);
		int clubId = newClub(head, "摄影社", 5, 1);
		// The "title" set here is what the outside page shows as its subtitle.
		call("edit_shetuan", "user_id", head, "shetuan_id", clubId, "title", "用镜头记录校园");
		int me = newUser("小明", SYSU);
		signIn(me);

		ClubNojoinActivity page = open(ClubNojoinActivity.class, intent(ClubNojoinActivity.class)
				.putExtra("shetuan_id", clubId + "").putExtra("has_join", false));
		await("club info", () -> text(page, R.id.activity_name_text).equals("摄影社"));
		// The number text is the prefix "社团号：" followed by shetuan_no as the server reports it to
		// this viewer.
		assertEquals("社团号：" + club(clubId, me).getString("shetuan_no"), text(page, R.id.club_number_text));
		assertEquals("中山大学", text(page, R.id.club_school_text));
		assertEquals("用镜头记录校园", text(page, R.id.club_subtitle_text));

		click(page, R.id.like_button);
		await("liked", () -> text(page, R.id.like_button).equals("已点赞"));
		click(page, R.id.save_button);
		await("saved", () -> text(page, R.id.save_button).equals("已收藏"));
		JSONObject seen = club(clubId, me);
		// has_like and like_num are each 1, because this is the club's only like.
		assertEquals(1, seen.getInt("has_like"));
		assertEquals(1, seen.getInt("like_num"));
		assertTrue(call("my_save_shetuan", "user_id", me).toString().contains("摄影社"));

		click(page, R.id.report_button);
		((EditText) dialog().findViewById(R.id.report_dialog_reason_edit)).setText("虚假信息");
		clickInDialog(R.id.bt_sure);
		await("reported", () -> toast().equals("举报成功"));

		clearStarted();
		click(page, R.id.activity_photo_header);
		// The default passed is true, so a missing extra fails as well as a true one does.
		assertFalse(started(ClubPhotosActivity.class).getBooleanExtra("is_join", true));
		click(page, R.id.club_activity_row);
		assertEquals(clubId + "", started(ClubHuoDongActivity.class).getStringExtra("shetuan_id"));
	}

	@Test
	public void memberHomeShowsTheClubItsFeedAndTodaysArticleThenAMemberLeaves() throws Exception {
		int head = newUser("社长", SYSU);
		int clubId = newClub(head, "文学社", 2, 1);
		int me = newUser("小明", SYSU);
		// 小明 is added straight on the server, so no request or review is needed before the member
		// home opens.
		addMember(head, clubId, me, "宣传部", "社员");
		call("add_post", "user_id", head, "shetuan_id", clubId, "content", "本周六读书会");
		signIn(me);

		ClubHasjoinActivity home = home(clubId);
		View header = clubHeader(home);
		assertEquals("文学社", String.valueOf(((TextView) header.findViewById(R.id.club_info_name)).getText()));
		// The shown number is clubId + 100000; for clubId 7 the header holds "社团号：100007".
		assertTrue(texts(header).contains("社团号：" + (clubId + 100000)));
		android.widget.ListView feed = home.findViewById(R.id.listView);
		await("feed", () -> rows(feed).contains("本周六读书会"));
		// Today's article is the same for this club and this user: "马上交友：认识新同学".
		assertEquals("马上交友：认识新同学", String.valueOf(((TextView) header.findViewById(R.id.subject_title)).getText()));

		tap(header.findViewById(R.id.ll_like));
		// The header's own like count changes to "1" without a reload.
		await("article liked", () -> String.valueOf(((TextView) header.findViewById(R.id.tv_like_count)).getText()).equals("1"));
		JSONArray articles = call("stb_post_list", "user_id", me).getJSONArray("list");
		for (int k = 0; k < articles.length(); k++) {
			JSONObject a = articles.getJSONObject(k);
			// Across every article in the list, has_like is 1 only for the one whose title starts
			// "马上交友", so the like reached just that article; the title is the failure message.
			assertEquals(a.getString("post_title"), a.getString("post_title").startsWith("马上交友") ? 1 : 0, a.getInt("has_like"));
		}

		tap(withText(clubHeader(home), "退出社团"));
		clickInDialog(R.id.dialog_yes);
		// Leaving is a request: the toast confirms it was sent, not that the member has left.
		await("exit requested", () -> toast().equals("申请成功"));
		JSONArray req = pending(head, clubId);
		assertEquals(1, req.length());
		// The pending request is marked by active "exit", and only approveAll on the creator's
		// side removes the member.
		assertEquals("exit", req.getJSONObject(0).getString("active"));
		approveAll(head, clubId);
		assertFalse(members(clubId).contains("小明"));
	}

	@Test
	public void theCreatorDisbandsAndCancels() throws Exception {
		int head = newUser("社长", SYSU);
		int clubId = newClub(head, "棋社", 5, 1);
		signIn(head);
		ClubHasjoinActivity home = home(clubId);
		// Slot item_text_d_v2 shows "解散社团" while the club stands and "取消解散" while a disband waits.
		await("creator's menu", () -> menuText(home, R.id.item_text_d_v2).equals("解散社团"));
		tap(withText(clubHeader(home), "解散社团"));
		clickInDialog(R.id.dialog_yes);
		await("disband pending", () -> menuText(home, R.id.item_text_d_v2).equals("取消解散"));
		// is_over is 1 on the server while the disband waits and goes back to 0 once it is
		// cancelled.
		assertEquals(1, club(clubId, head).getInt("is_over"));
		tap(withText(clubHeader(home), "取消解散"));
		clickInDialog(R.id.dialog_yes);
		await("disband cancelled", () -> menuText(home, R.id.item_text_d_v2).equals("解散社团"));
		assertEquals(0, club(clubId, head).getInt("is_over"));
	}

	@Test
	public void menuFollowsTheRole() throws Exception {
		int head = newUser("社长", SYSU);
		int clubId = newClub(head, "合唱社", 2, 1);
		int member = newUser("社员", SYSU), reviewer = newUser("审核员", SYSU);
		addMember(head, clubId, member, "宣传部", "社员");
		addMember(head, clubId, reviewer, "宣传部", "社员");
		// A pending request for check_pre that approveAll grants turns this member into a
		// reviewer.
		call("power_apply", "user_id", reviewer, "shetuan_id", clubId, "check_pre", 1);
		approveAll(head, clubId);

		signIn(head);
		ClubHasjoinActivity creatorHome = home(clubId);
		await("creator's menu", () -> menuText(creatorHome, R.id.item_text_a_v2).equals("基本设置"));
		assertEquals("架构修改", menuText(creatorHome, R.id.item_text_b_v2));
		assertEquals("转让社团", menuText(creatorHome, R.id.item_text_c_v2));
		assertEquals("解散社团", menuText(creatorHome, R.id.item_text_d_v2));
		assertEquals("权限审核", menuText(creatorHome, R.id.item_text_g));
		clearStarted();
		tap(withText(clubHeader(creatorHome), "基本设置"));
		// The started intent is only looked up here; its value goes unused.
		started(ChangeClubXXActivity.class);

		signIn(member);
		ClubHasjoinActivity memberHome = home(clubId);
		await("member's menu", () -> menuText(memberHome, R.id.item_text_g).equals("权限申请"));
		assertEquals("社团信息", menuText(memberHome, R.id.item_text_a_v2));
		assertEquals("退出社团", menuText(memberHome, R.id.item_text_b_v2));
		// A plain member's slots c and d are set so they cannot be clicked.
		assertFalse(clubHeader(memberHome).findViewById(R.id.item_c_v2).isClickable());
		assertFalse(clubHeader(memberHome).findViewById(R.id.item_d_v2).isClickable());
		tap(withText(clubHeader(memberHome), "社团信息"));
		// 社团信息 opens the outside page with has_join set to true.
		assertTrue(started(ClubNojoinActivity.class).getBooleanExtra("has_join", false));
		tap(withText(clubHeader(memberHome), "权限申请"));
		started(ClubPowerApplyActivity.class);

		signIn(reviewer);
		ClubHasjoinActivity reviewerHome = home(clubId);
		await("reviewer's menu", () -> menuText(reviewerHome, R.id.item_text_g).equals("权限审核"));
		// The reviewer's labels sit one slot further than a plain member's: 权限申请 in slot b and
		// 退出社团 in slot c.
		assertEquals("权限申请", menuText(reviewerHome, R.id.item_text_b_v2));
		assertEquals("退出社团", menuText(reviewerHome, R.id.item_text_c_v2));
		tap(withText(clubHeader(reviewerHome), "权限审核"));
		started(CheckManActivity.class);
		tap(withText(clubHeader(reviewerHome), "权限申请"));
		started(ClubPowerApplyActivity.class);
	}
}
