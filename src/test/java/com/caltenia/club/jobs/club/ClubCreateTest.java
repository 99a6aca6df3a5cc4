/*
 * Exercises club creation and structure editing against the test server. The test drives each
 * screen with clicks and answers child screens with receiveResult instead of running them. Each
 * outcome is then checked by calling the server's endpoints directly. openFilledIn gives the
 * creation tests a create screen with one choice picked in each of its four groups. The tests then
 * type a name and either finish creation or hit a taken name. Other tests edit an existing club's
 * school or structure from the creator's menu on its home screen.
 */
package com.caltenia.club.jobs.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caltenia.club.R;
import com.caltenia.club.activitys.AddPorSActivity;
import com.caltenia.club.activitys.ChangeClubJGActivity;
import com.caltenia.club.activitys.ChangeClubXXActivity;
import com.caltenia.club.activitys.ChangeClubXXSuccessActivity;
import com.caltenia.club.activitys.ClubHasjoinActivity;
import com.caltenia.club.activitys.CreateClubActivity;
import com.caltenia.club.activitys.JoinClubAndChoiseActivity;
import com.caltenia.club.lib.view.wheel.WheelView;

import org.json.JSONObject;
import org.junit.Test;

/** Create a club and complete it, edit its structure. */
public class ClubCreateTest extends ClubJobBase {

	/** The create screen once its choices have loaded, with an attribute, a type, a department and a position picked. */
	private static CreateClubActivity openFilledIn() throws Exception {
		// The four choice groups are filled from the server's answers, so no tile can be clicked
		// until the 兴趣爱好 tile of the type group has appeared.
		CreateClubActivity create = open(CreateClubActivity.class, intent(CreateClubActivity.class));
		await("attributes, types, departments and positions", () -> texts(create.findViewById(R.id.clubTlat)).contains("兴趣爱好"));
		withText(create.findViewById(R.id.clubAlat), "院级社团").performClick();
		withText(create.findViewById(R.id.clubTlat), "学术科研").performClick();
		withText(create.findViewById(R.id.clubOlat), "宣传部").performClick();
		withText(create.findViewById(R.id.clubPlat), "社长").performClick();
		return create;
	}

	@Test
	public void createClubThenCompleteItsInfoThenItsHome() throws Exception {
		int me = newUser("王社长", SYSU, "college_id", 301);
		signIn(me);
		CreateClubActivity create = openFilledIn();
		type(create, R.id.addClubName, "天文社");
		// Clears the recorded starts so that started() below sees only the AddPorSActivity opened
		// by the "+" tile.
		clearStarted();
		withText(create.findViewById(R.id.clubOlat), "+").performClick();
		Intent add = started(AddPorSActivity.class);
		// AddPorSActivity is never run; its answer is delivered directly, as if the user had typed
		// a department, which is how 观测部 gets into the structure.
		shadowOf(create).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("result", "观测部"));
		click(create, R.id.submitNewBtn);
		// The dialog holding the club number button appears only once the server has answered the
		// creation.
		clickInDialog(R.id.dialog_yes);
		await("club number shown", () -> dialog().findViewById(R.id.club_number_btn) != null);

		// A new user's only club is entry 0 of his club list.
		JSONObject made = call("my_shetuan_list", "user_id", me).getJSONArray("list").getJSONObject(0);
		assertEquals("天文社", made.getString("name"));
		// As picked in openFilledIn, 院级社团 is stored as shetuan_style 2 and 学术科研 as shetuan_type 1.
		assertEquals(2, made.getInt("shetuan_style"));
		assertEquals(1, made.getInt("shetuan_type"));
		// The structure holds both the department added through "+" and the picked 宣传部.
		assertTrue(made.get("structure").toString(), made.get("structure").toString().contains("观测部"));
		assertTrue(made.get("structure").toString().contains("宣传部"));
		int clubId = made.getInt("id");
		// The dialog's button must show the club number the server assigned, not the club's id.
		assertTrue(((android.widget.TextView) dialog().findViewById(R.id.club_number_btn)).getText().toString()
				.contains(made.getString("shetuan_no")));

		// the club number opens "完善社团信息"
		clickInDialog(R.id.club_number_btn);
		Intent complete = started(ChangeClubXXActivity.class);
		// The flag marks this edit as following a creation; after saving, the test expects
		// ChangeClubXXSuccessActivity to start.
		assertTrue(complete.getBooleanExtra("create_club", false));
		ChangeClubXXActivity edit = open(complete);
		assertEquals("天文社", text(edit, R.id.club_name_text));
		// Each row opens AddPorSActivity, and its answer is delivered back: first as the title,
		// then as the intro.
		click(edit, R.id.title_layout);
		shadowOf(edit).receiveResult(started(AddPorSActivity.class), Activity.RESULT_OK, new Intent().putExtra("result", "仰望星空"));
		click(edit, R.id.intro_layout);
		shadowOf(edit).receiveResult(started(AddPorSActivity.class), Activity.RESULT_OK, new Intent().putExtra("result", "一起看星星"));
		click(edit, R.id.college_layout);
		await("the college picker", () -> dialog().findViewById(R.id.wheel_view) != null);   // shown once the colleges have loaded
		((WheelView) dialog().findViewById(R.id.wheel_view)).setCurrentItem(1);
		// Item 1 of the loaded colleges is 经济管理学院, as the next assert shows.
		clickInDialog(R.id.btn_confirm);
		assertEquals("经济管理学院", text(edit, R.id.college_text));
		edit.OnCropSuccess(picture("logo", "3c8de0"));   // what the crop screen hands back
		// The test treats the screen finishing as the sign that the edit and logo were saved, and
		// only then reads the club back.
		click(edit, R.id.right_btn);
		await("saved", () -> edit.isFinishing());

		JSONObject saved = club(clubId, me);
		assertEquals("仰望星空", saved.getString("title"));
		assertEquals("一起看星星", saved.getString("intro"));
		assertEquals("经济管理学院", saved.getString("college_name"));
		// The uploaded logo is stored under a /Uploads/u path on the server.
		assertTrue(saved.getString("logo"), saved.getString("logo").contains("/Uploads/u"));

		ChangeClubXXSuccessActivity success = open(started(ChangeClubXXSuccessActivity.class));
		assertEquals("天文社", text(success, R.id.change_club_xx_success_name));
		// Backing out of the success screen opens the club's home, with the club id as a string
		// extra.
		success.onBackPressed();
		Intent home = started(ClubHasjoinActivity.class);
		assertEquals(clubId + "", home.getStringExtra("shetuan_id"));
		ClubHasjoinActivity hasjoin = open(home);
		await("the club's home", () -> texts(clubHeader(hasjoin)).contains("天文社"));
	}

	/** A taken name offers to join the club that has it, also when another taken name follows a cancel. */
	@Test
	public void aTakenNameOffersToJoinTheClubThatHasIt() throws Exception {
		// Two existing clubs give two taken names, so the second attempt, after a cancel, can be
		// checked to offer the right club.
		int head = newUser("中大社长", SYSU);
		newClub(head, "篆刻社", 5, 1);
		int chess = newClub(head, "围棋协会", 5, 1);
		signIn(newUser("王社长", SYSU));
		CreateClubActivity create = openFilledIn();
		type(create, R.id.addClubName, "篆刻社");
		click(create, R.id.submitNewBtn);
		clickInDialog(R.id.dialog_yes);
		await("the offer to join 篆刻社", () -> offersToJoin());
		// Declining the first offer must leave the create screen ready for another name.
		clickInDialog(R.id.dialog_no);
		type(create, R.id.addClubName, "围棋协会");
		click(create, R.id.submitNewBtn);
		clickInDialog(R.id.dialog_yes);
		await("the offer to join 围棋协会", () -> offersToJoin());
		// Clears the starts so that only the join screen opened by accepting is seen.
		clearStarted();
		clickInDialog(R.id.dialog_yes);
		// The join screen receives the club number, not the id, under shetuan_id, and it must be
		// 围棋协会's number rather than that of the first taken name.
		assertEquals(club(chess, head).getString("shetuan_no"), started(JoinClubAndChoiseActivity.class).getStringExtra("shetuan_id"));
	}

	private static boolean offersToJoin() {
		// The dialog must be showing, so an earlier, dismissed offer with the same text can't
		// satisfy the wait.
		return dialog().isShowing() && texts(dialog().getWindow().getDecorView()).contains("该社团已经被创建，是否加入该社团？");
	}

	@Test
	public void changeTheClubsSchoolFromItsSettings() throws Exception {
		int me = newUser("王社长", SYSU);
		int clubId = newClub(me, "桥牌社", 5, 1);
		call("edit_shetuan", "user_id", me, "shetuan_id", clubId, "title", "动脑");
		signIn(me);
		ClubHasjoinActivity home = open(ClubHasjoinActivity.class, intent(ClubHasjoinActivity.class)
				.putExtra("shetuan_id", clubId + "").putExtra("has_join", true));
		// The creator's entries show in the header only once the club has loaded, so the tap waits
		// for 基本设置.
		await("creator's menu", () -> texts(clubHeader(home)).contains("基本设置"));
		clearStarted();
		tap(withText(clubHeader(home), "基本设置"));
		ChangeClubXXActivity edit = open(started(ChangeClubXXActivity.class));
		assertEquals("中山大学", text(edit, R.id.school_text));
		click(edit, R.id.school_layout);
		// The number of school changes is limited: the dialog shows 3 left before this change, and
		// the server counts 1 change after saving.
		assertTrue(texts(dialog().getWindow().getDecorView()).contains("学校修改剩余次数为3"));
		clickInDialog(R.id.school_search_text);
		Intent pickIntent = started(com.caltenia.club.activitys.XuexiaoSearchActivity.class);
		assertEquals("my region, not a school id", "4", pickIntent.getStringExtra("region_id"));
		shadowOf(edit).receiveResult(pickIntent, Activity.RESULT_OK,
				new Intent().putExtra("result", "华南理工大学").putExtra("school_id", SCUT + ""));
		assertEquals("华南理工大学", text(edit, R.id.school_text));
		click(edit, R.id.right_btn);
		await("saved", edit::isFinishing);
		JSONObject c = club(clubId, me);
		assertEquals(SCUT, c.getInt("school_id"));
		// One change is counted after saving, against the 3 that were left.
		assertEquals(1, c.getInt("change_school_num"));
	}

	@Test
	public void editTheStructure() throws Exception {
		int me = newUser("王社长", SYSU);
		int clubId = newClub(me, "围棋社", 5, 1);   // 兴趣爱好, 校级社团, 主席团/宣传部, 社长/社员
		signIn(me);
		ClubHasjoinActivity home = open(ClubHasjoinActivity.class, intent(ClubHasjoinActivity.class)
				.putExtra("shetuan_id", clubId + "").putExtra("has_join", true));
		await("creator's menu", () -> texts(clubHeader(home)).contains("架构修改"));
		clearStarted();
		tap(withText(clubHeader(home), "架构修改"));
		ChangeClubJGActivity jg = open(started(ChangeClubJGActivity.class));
		// 文化艺术 appearing means the types have loaded, so the club's current choices can be
		// checked.
		await("choices loaded", () -> texts(jg.findViewById(R.id._changeClubStuct_typeLayout)).contains("文化艺术"));
		assertTrue("the club's type is checked", ((android.widget.ToggleButton) withText(jg.findViewById(R.id._changeClubStuct_typeLayout), "兴趣爱好")).isChecked());
		assertTrue("its department is checked", ((android.widget.ToggleButton) withText(jg.findViewById(R.id._changeClubStuct_orgLayout), "宣传部")).isChecked());

		// Switches the type and attribute, adds a department beside 宣传部, and adds a position
		// through "+".
		withText(jg.findViewById(R.id._changeClubStuct_typeLayout), "文化艺术").performClick();
		withText(jg.findViewById(R.id._changeClubStuct_propertyLayout), "院级社团").performClick();
		withText(jg.findViewById(R.id._changeClubStuct_orgLayout), "外联部").performClick();
		View plus = withText(jg.findViewById(R.id._changeClubStuct_jobLayout), "+");
		plus.performClick();
		shadowOf(jg).receiveResult(started(AddPorSActivity.class), Activity.RESULT_OK, new Intent().putExtra("result", "会计"));
		click(jg, R.id._changeClubStuct_submitButton);
		// The test waits for the screen to set RESULT_OK as the sign that the server accepted the
		// save.
		await("saved", () -> shadowOf(jg).getResultCode() == Activity.RESULT_OK);

		JSONObject c = club(clubId, me);
		// 文化艺术 is stored as shetuan_type 2 and 院级社团 as shetuan_style 2.
		assertEquals(2, c.getInt("shetuan_type"));
		assertEquals(2, c.getInt("shetuan_style"));
		String structure = c.get("structure").toString(), position = c.get("position").toString();
		// Departments and positions are added to rather than replaced: 宣传部 and 社长 remain beside
		// 外联部 and 会计.
		assertTrue(structure, structure.contains("宣传部") && structure.contains("外联部"));
		assertTrue(position, position.contains("会计") && position.contains("社长"));
	}
}
