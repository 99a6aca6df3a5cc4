/*
 * Runs the task screen MyTaskActivity against the server: sign-in points, the rows that open other
 * screens, identity certification for a user and for a club, and feedback with pictures. Each test
 * first waits in taskScreen for the screen's loads, then drives a sub-screen through answer and
 * checks both the task screen's texts and the server's my_task or shetuan_task reply, read through
 * JsonTask.
 */
package com.caltenia.club.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.caltenia.club.R;
import com.caltenia.club.activitys.CertificationActivity;
import com.caltenia.club.activitys.FeedBackActivity;
import com.caltenia.club.activitys.MyTaskActivity;
import com.caltenia.club.activitys.RecommendClubActivity;
import com.caltenia.club.activitys.SelectPictureActivity;
import com.caltenia.club.activitys.UserZiliaoActivity;

import java.util.ArrayList;

import org.junit.Test;

/** Certification, tasks and feedback. */
public class TasksTest extends AccountTestBase {

	static JsonTask task(int userId) throws Exception {
		return new JsonTask(call("my_task", "user_id", "" + userId));
	}

	/** The my_task reply. */
	static final class JsonTask {
		final com.google.gson.JsonObject o;

		JsonTask(com.google.gson.JsonObject o) {
			this.o = o;
		}

		int get(String key) {
			// A key missing from the reply makes Gson's get return null and this call throw, which
			// the share check in SettingsTest treats as not yet done.
			return o.get(key).getAsInt();
		}
	}

	static MyTaskActivity taskScreen() throws InterruptedException {
		com.caltenia.club.model.UserBean before = app().getLoginUser();
		MyTaskActivity tasks = start(MyTaskActivity.class, new Intent(app(), MyTaskActivity.class).putExtra("jifen", "0"));
		// Both loads answered: the tasks, and the points (get_information stores the user anew); else that reply may
		// land after a sign-in's and show the points from before it.
		assertTrue("the tasks did not load", waitFor(() -> text(tasks, R.id.my_claim_value_v1).length() > 0 && app().getLoginUser() != before));
		return tasks;
	}

	@Test
	public void tasksShowPointsSignInAddsServerPointsAndRowsOpenScreens() throws Exception {
		int id = signedInUser(newPhone()).getUser_id();
		MyTaskActivity tasks = taskScreen();
		assertEquals("0", text(tasks, R.id.my_claim_value_v));
		assertEquals("点我签到", text(tasks, R.id.my_claim_value_v1));
		click(tasks, R.id.my_claim_item1_rl);
		// The result of waitFor is ignored here; the assert on the next line reports a sign-in
		// that never shows.
		waitFor(() -> "已签到".equals(text(tasks, R.id.my_claim_value_v1)));
		assertEquals("已签到", text(tasks, R.id.my_claim_value_v1));
		String points = userOnServer(id).get("integral").getAsString();
		// A first sign-in must earn 5 points on the server, and the screen must show the same
		// value.
		assertEquals("5", points);
		assertEquals(points, text(tasks, R.id.my_claim_value_v));

		Object[][] rows = { { R.id.my_claim_item2_rl, UserZiliaoActivity.class }, { R.id.my_claim_item6_rl, CertificationActivity.class },
				{ R.id.my_claim_item7_rl, FeedBackActivity.class }, { R.id.my_claim_item8_rl, RecommendClubActivity.class } };
		for (Object[] row : rows) {
			click(tasks, (Integer) row[0]);
			awaitStart((Class<?>) row[1]);
		}
	}

	@Test
	public void certificationUploadsBothSidesForUserAndForClub() throws Exception {
		int id = signedInUser(newPhone()).getUser_id();
		MyTaskActivity tasks = taskScreen();
		click(tasks, R.id.my_claim_item6_rl);
		answer(tasks, CertificationActivity.class, c -> {
			click(c, R.id.front_container);
			takePhoto(c);
			click(c, R.id.back_container);
			takePhoto(c);
			click(c, R.id.right_btn);
		});
		// After both photos are sent, the row reads 审核中 and the server holds identification_status
		// 0.
		assertEquals("审核中", text(tasks, R.id.my_claim_state_v6));
		assertEquals(0, task(id).get("identification_status"));

		String clubId = call("create_shetuan", "user_id", "" + id, "name", "认证测试社", "structure", "办公室", "position", "社长")
				.get("id").getAsString();
		CertificationActivity club = start(CertificationActivity.class,
				new Intent(app(), CertificationActivity.class).putExtra("club", true).putExtra("shetuan_id", clubId));
		click(club, R.id.front_container);
		takePhoto(club);
		click(club, R.id.back_container);
		takePhoto(club);
		click(club, R.id.right_btn);
		// This screen was started directly, with no task screen behind it, so its finishing is
		// what the test waits on.
		assertTrue("the club's request was not accepted", waitFor(club::isFinishing));
		assertEquals(0, new JsonTask(call("shetuan_task", "shetuan_id", clubId)).get("identification_status"));
	}

	@Test
	public void feedbackWithImagesIsStoredAndBadEmailRefused() throws Exception {
		int id = signedInUser(newPhone()).getUser_id();
		ArrayList<String> pictures = new ArrayList<String>();
		for (int i = 0; i < 4; i++) pictures.add(picture("feedback" + i));
		MyTaskActivity tasks = taskScreen();
		click(tasks, R.id.my_claim_item7_rl);
		answer(tasks, FeedBackActivity.class, f -> {
			try {
				// The email "xiaoming@" is refused before any picture is added; the valid address
				// is typed only after the pictures come back.
				type(f, R.id.feedback_email_edit, "xiaoming@");
				type(f, R.id.feedback_content_edit, "报名页面打不开");
				click(f, R.id.feedback_type_layout);
				clickInDialog(R.id.select_question_btn);
				click(f, R.id.right_btn);
				awaitToast("请输入正确的邮箱");
				GridView grid = (GridView) f.findViewById(R.id.grid_content);
				// Clicking grid position 0 opens SelectPictureActivity, which answers RESULT_OK
				// with the four file paths under "intent_selected_picture".
				grid.performItemClick(null, 0, 0);
				answer(f, SelectPictureActivity.class, pick -> {
					pick.setResult(android.app.Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", pictures));
					pick.finish();
				});
				type(f, R.id.feedback_email_edit, "xiaoming@example.com");
				click(f, R.id.right_btn);
				awaitToast("反馈成功！");
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		});
		// The server's is_feedback flag must become 1 and the feedback row must read 已完成.
		assertEquals(1, task(id).get("is_feedback"));
		assertEquals("已完成", text(tasks, R.id.my_claim_state_v7));
	}
}
