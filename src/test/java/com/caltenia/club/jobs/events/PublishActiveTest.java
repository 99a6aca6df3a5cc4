/*
 * Walks the event-publishing screens under Robolectric: the poster step, the details form and,
 * when sign-up is switched on, the sign-up info step, then reads back what the server stored.
 * posterThenDetails opens the poster step and picks a default poster, a local picture or nothing
 * (edit mode), then follows the started intent into the details activity. fill and pickTime drive
 * the form's widgets, popups and picker dialogs. clubEvent queries the server's event list
 * directly, so each test checks stored fields as well as the screen. Every test seeds its own
 * owner and club and signs in first, because the form posts as the saved user.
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
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.ServerTestBase;
import com.caltenia.club.activitys.ActiveDetailActivity;
import com.caltenia.club.activitys.AddActiveActivity;
import com.caltenia.club.activitys.AddActiveBaomingXinxiActivity;
import com.caltenia.club.activitys.AddHaibaoActivity;
import com.caltenia.club.activitys.AddPorSActivity;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.model.ActiveBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Publish an event (poster → details → sign-up info), edit one, and the checks the form rests on. */
public class PublishActiveTest extends ServerTestBase {

	/** The poster step as the club's event list opens it; returns the details step it starts with the first default poster. */
	private static AddActiveActivity posterThenDetails(int club, String[] posterUrl, Object... edit) throws Exception {
		// The club id goes in as a string extra.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AddHaibaoActivity.class);
		i.putExtra("shetuan_id", club + "");
		i.putExtra("shetuan_face", "");
		i.putExtra("shetuan_name", "摄影社");
		// With a bean given, the intent carries the event and its id as a string, and the branches
		// below choose no poster.
		if (edit.length > 0) {
			i.putExtra("bean", (ActiveBean) edit[0]);
			i.putExtra("active_id", ((ActiveBean) edit[0]).getId() + "");
		}
		// setup() runs create, start and resume, so the poster grid starts loading here.
		AddHaibaoActivity h = Robolectric.buildActivity(AddHaibaoActivity.class, i).setup().get();
		// There are three cases: a default poster when posterUrl is non-null, one's own picture
		// when it is null, and no choice at all when editing.
		if (edit.length == 0 && posterUrl != null) {
			GridView grid = h.findViewById(R.id.haibao_gridView);
			// The grid fills from the server asynchronously, so clicking item 0 before the adapter
			// has rows would fail.
			assertTrue(Seed.waitUntil(() -> grid.getAdapter().getCount() > 0));
			shadowOf(grid).performItemClick(0);
			// The expected URL is read from the server's first default image. This relies on grid
			// position 0 matching the first entry of page 1.
			posterUrl[0] = post("get_default_img", "page", 1).getJSONArray("list").getJSONObject(0).getString("img");
		} else if (edit.length == 0) {
			// A real PNG file is written to the cache dir so the activity receives an existing
			// path for upload.
			File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
			try (FileOutputStream out = new FileOutputStream(photo)) {
				Bitmap.createBitmap(172, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			h.OnCropSuccess(photo.getAbsolutePath()); // what the crop screen hands back for one's own picture
		}
		// Robolectric records the started intent instead of launching it, so the next step is
		// built by hand from that intent.
		h.findViewById(R.id.right_btn).performClick();
		Intent next = shadowOf(h).getNextStartedActivity();
		assertEquals(AddActiveActivity.class.getName(), next.getComponent().getClassName());
		AddActiveActivity a = Robolectric.buildActivity(AddActiveActivity.class, next).setup().get();
		// fill clicks the tag 讲座, so the details step must have its topics loaded and that tag
		// shown before it is returned.
		assertTrue(Seed.waitUntil(() -> GCApplication.getInstance().getActiveTopic() != null
				&& Seed.shows(a.findViewById(R.id.tag_container_layout), "讲座")));
		return a;
	}

	/** Picks a time in the screen's picker dialog: January 1st of next year at the hour given. */
	private static void pickTime(View field, int hour, int confirmId) {
		// Clicking the field opens the picker dialog, and dialogView idles the main looper before
		// reading it.
		field.performClick();
		View d = Seed.dialogView();
		((NumberPicker) d.findViewById(pickerId(d, 0))).setValue(0);
		((NumberPicker) d.findViewById(pickerId(d, 1))).setValue(0);
		((NumberPicker) d.findViewById(pickerId(d, 2))).setValue(hour);
		((NumberPicker) d.findViewById(pickerId(d, 3))).setValue(0);
		// The confirm button id differs between the details screen and the sign-up screen, so the
		// caller passes it.
		d.findViewById(confirmId).performClick();
	}

	/**
	 * k selects month, day, hour or minute. The details dialog is recognised by its month picker,
	 * and otherwise the sign-up screen's ids are used.
	 */
	private static int pickerId(View d, int k) {
		int[] add = {R.id.month_picker, R.id.day_picker, R.id.hour_picker, R.id.minute_picker};
		int[] signup = {R.id.np_time_mouth, R.id.np_time_day, R.id.np_time_hour, R.id.np_time_minute};
		return d.findViewById(add[0]) != null ? add[k] : signup[k];
	}

	/**
	 * The result is in seconds, the unit the server returns. Calendar.set leaves the milliseconds
	 * as they were, and dividing by 1000 drops them. For example, hour 9 gives 09:00:00 local time
	 * on January 1st of next year.
	 */
	private static long nextNewYear(int hour) {
		Calendar c = Calendar.getInstance();
		c.set(c.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1, hour, 0, 0);
		return c.getTimeInMillis() / 1000;
	}

	/** Fills the details form: title, the first type, times 9:00–11:00, address, content, the tag 讲座. */
	private static void fill(AddActiveActivity a, String title, String content) {
		((EditText) a.findViewById(R.id.title_edit)).setText(title);
		// The first row of the type popup is chosen, which the tests later see stored as type 1.
		a.findViewById(R.id.activity_type_text).performClick();
		shadowOf((ListView) Seed.popupView().findViewById(R.id.clup_menu_popup_list)).performItemClick(0);
		pickTime(a.findViewById(R.id.start_time_text), 9, R.id.confirm_button);
		pickTime(a.findViewById(R.id.end_time_text), 11, R.id.confirm_button);
		((EditText) a.findViewById(R.id.address_edit)).setText("大礼堂");
		((EditText) a.findViewById(R.id.content_edit)).setText(content);
		// The tag is clicked by its exact text. It must already be visible, which
		// posterThenDetails waits for.
		Seed.clickText(a.findViewById(R.id.tag_container_layout), "讲座");
	}

	/**
	 * Only page 1 of the club's list is searched. The result is null when the list is absent or no
	 * name matches, and ok() treats a thrown error as false.
	 */
	private static JSONObject clubEvent(int club, String name) throws Exception {
		JSONObject r = post("active_list", "shetuan_id", club, "page", 1);
		JSONArray l = r.optJSONArray("list");
		for (int i = 0; l != null && i < l.length(); i++) if (l.getJSONObject(i).getString("name").equals(name)) return l.getJSONObject(i);
		return null;
	}

	/**
	 * The text is 26 characters, above the 20-character minimum the form enforces.
	 */
	private static final String CONTENT = "本次讲座邀请校友分享求职经验，欢迎各位同学踊跃参加。";

	/**
	 * The first submit opens a choice dialog. Preview only starts the detail screen and stores
	 * nothing, and a second submit with publish stores the event.
	 */
	@Test
	public void publishWithADefaultPosterAndPreviewFirst() throws Exception {
		int owner = Seed.user("社长");
		int club = Seed.club(owner, "摄影社");
		Seed.signIn(owner);
		String[] poster = new String[1];
		AddActiveActivity a = posterThenDetails(club, poster);
		fill(a, "求职讲座", CONTENT);
		a.findViewById(R.id.submit_button).performClick();
		View d = Seed.dialogView();
		d.findViewById(R.id.preview_text).performClick();
		Intent preview = shadowOf(a).getNextStartedActivity();
		assertEquals(ActiveDetailActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals("求职讲座", ((ActiveBean) preview.getSerializableExtra("active_info")).getName());
		assertTrue(preview.getBooleanExtra("ifYulan", false));
		// The preview must not have created the event on the server.
		assertFalse(ok(() -> clubEvent(club, "求职讲座") != null));

		a.findViewById(R.id.submit_button).performClick();
		Seed.dialogView().findViewById(R.id.publish_text).performClick();
		// The test waits for both the stored row and the details activity finishing.
		assertTrue(Seed.waitUntil(() -> ok(() -> clubEvent(club, "求职讲座") != null) && a.isFinishing()));
		JSONObject e = clubEvent(club, "求职讲座");
		assertEquals(1, e.getInt("type"));
		assertEquals(nextNewYear(9), e.getLong("start_time"));
		assertEquals(nextNewYear(11), e.getLong("end_time"));
		assertEquals("大礼堂", e.getString("address"));
		assertEquals("讲座", e.getJSONArray("tag").getString(0));
		// can_baoming is 0 because sign-up was never switched on.
		assertEquals(0, e.getInt("can_baoming"));
		assertEquals(poster[0], e.getString("img"));
		// Publishing sets this flag so the event list knows to reload.
		assertTrue(SharedPreferencesUtil.getBoolean(a, "refreshactive", false));
	}

	/**
	 * Passing a null posterUrl uploads one's own picture. A new tag and a sign-up field are added,
	 * and sign-up is switched on.
	 */
	@Test
	public void publishWithSignUpInfo() throws Exception {
		int owner = Seed.user("社长");
		int club = Seed.club(owner, "摄影社");
		Seed.signIn(owner);
		AddActiveActivity a = posterThenDetails(club, null);
		fill(a, "摄影比赛", CONTENT);
		a.findViewById(0x9001).performClick(); // a new tag
		Intent newTag = shadowOf(a).getNextStartedActivity();
		assertEquals(11095, newTag.getIntExtra("typeCode", 0));
		// The new tag screen's result is fed back to the form as if that screen had returned 摄影.
		shadowOf(a).receiveResult(newTag, Activity.RESULT_OK, new Intent().putExtra("result", "摄影"));
		assertTrue(Seed.shows(a.findViewById(R.id.tag_container_layout), "摄影"));
		// With sign-up switched on, submit starts the sign-up info step instead of showing the
		// publish dialog.
		a.findViewById(R.id.signup_layout).performClick();
		a.findViewById(R.id.submit_button).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(AddActiveBaomingXinxiActivity.class.getName(), next.getComponent().getClassName());

		AddActiveBaomingXinxiActivity b = Robolectric.buildActivity(AddActiveBaomingXinxiActivity.class, next).setup().get();
		((EditText) b.findViewById(R.id.et_xuanzebaoming_input_baomingNum)).setText("30");
		// The sign-up deadline is set to 08:00 on the same date, using the sign-up screen's
		// pickers and its own ok button.
		pickTime(b.findViewById(R.id.tv_xuanzebaoming_end_baomingtime), 8, R.id.btn_timepic_ok);
		// The + entry starts AddPorSActivity, and its result 学号 is fed back as an extra sign-up
		// field.
		assertTrue(Seed.clickText(b.findViewById(R.id.llayout_xuanzebaoming), "+"));
		Intent add = shadowOf(b).getNextStartedActivity();
		assertEquals(AddPorSActivity.class.getName(), add.getComponent().getClassName());
		shadowOf(b).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("result", "学号"));
		assertTrue(Seed.shows(b.findViewById(R.id.llayout_xuanzebaoming), "学号"));

		b.findViewById(R.id.btn_xuanzebaoming_next).performClick();
		// Publishing from this step goes through its own confirm dialog.
		Seed.dialogView().findViewById(R.id.dialog_qd).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> clubEvent(club, "摄影比赛") != null) && b.isFinishing()));
		JSONObject e = clubEvent(club, "摄影比赛");
		assertEquals(1, e.getInt("can_baoming"));
		assertEquals(30, e.getInt("max_user_num"));
		assertEquals(nextNewYear(8), e.getLong("baoming_endtime"));
		assertEquals("学号", e.getString("baoming_add_info"));
		// Tags are stored in the order they were clicked: 讲座 from fill, then the new 摄影.
		assertEquals("[\"讲座\",\"摄影\"]", e.getJSONArray("tag").toString());
		// An uploaded picture gets a new URL under the server's active uploads, built from the
		// club.server property.
		assertTrue(e.getString("img").startsWith(System.getProperty("club.server") + "/shetuantest/Uploads/active/u"));
		assertTrue(SharedPreferencesUtil.getBoolean(b, "refreshactive", false));
	}

	/**
	 * A seeded event is edited and only its title is changed. The address keeps Seed.active's
	 * default, and the edited id is recorded for the refresh.
	 */
	@Test
	public void editingAnEventSavesItsChanges() throws Exception {
		int owner = Seed.user("社长");
		int club = Seed.club(owner, "摄影社");
		// Extra pairs override Seed.active's defaults: sign-up off and a stored default image.
		int aid = Seed.active(owner, club, "旧名字", "can_baoming", 0, "default_img", "/shetuantest/Uploads/active/ref/3c8de0.png");
		Seed.signIn(owner);
		// Passing the bean makes the poster step choose nothing and go straight on.
		AddActiveActivity a = posterThenDetails(club, null, Seed.activeBean(aid, owner));
		EditText title = a.findViewById(R.id.title_edit);
		// The form is prefilled from the bean.
		assertEquals("旧名字", title.getText().toString());
		title.setText("新名字");
		a.findViewById(R.id.submit_button).performClick();
		Seed.dialogView().findViewById(R.id.publish_text).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> "新名字".equals(Seed.activeBean(aid, owner).getName())) && a.isFinishing()));
		// The seeded address 礼堂 was never touched, so it must survive the save.
		assertEquals("礼堂", Seed.activeBean(aid, owner).getAddress());
		// The id is stored as a string.
		assertEquals(aid + "", SharedPreferencesUtil.getStr(a, "RefreshActivity_id", ""));
	}

	/** Publish checks: submit stays off until every field is filled; short content, a wrong end time and a fifth tag are refused. */
	@Test
	public void aMissingOrWrongFieldIsRefused() throws Exception {
		// In order, the test checks that submit stays off, that short content is refused, that a
		// wrong end time is refused, and that the tag limit holds, then publishes to show the
		// refused values did not stick.
		int owner = Seed.user("社长");
		int club = Seed.club(owner, "摄影社");
		Seed.signIn(owner);
		AddActiveActivity a = posterThenDetails(club, null);
		View submit = a.findViewById(R.id.submit_button);
		// Empty content leaves submit unclickable even though every other field is filled.
		fill(a, "求职讲座", "");
		assertFalse(submit.isClickable());
		((EditText) a.findViewById(R.id.content_edit)).setText("太短了");
		// Three characters are enough to enable submit, but the length check on click still
		// refuses them.
		assertTrue(submit.isClickable());
		submit.performClick();
		assertEquals("输入的活动介绍不能少于20个字！", ShadowToast.getTextOfLatestToast());
		// A refused submit starts no activity.
		assertEquals(null, shadowOf(a).getNextStartedActivity());

		pickTime(a.findViewById(R.id.end_time_text), 7, R.id.confirm_button); // before the 9:00 start
		assertEquals("输入的结束时间有问题", ShadowToast.getTextOfLatestToast());

		String[] more = {"户外", "比赛", "公益", "聚会"};
		// Together with 讲座 these make five tags. The fifth click is refused, so four tags reach
		// the server.
		for (String t : more) Seed.clickText(a.findViewById(R.id.tag_container_layout), t);
		assertEquals("只能添加4个标签", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.content_edit)).setText(CONTENT);
		submit.performClick();
		Seed.dialogView().findViewById(R.id.publish_text).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> clubEvent(club, "求职讲座") != null)));
		JSONObject e = clubEvent(club, "求职讲座");
		assertEquals(4, e.getJSONArray("tag").length());
		// The refused 7:00 end time was not kept, so the stored end is still 11:00.
		assertEquals(nextNewYear(11), e.getLong("end_time"));
		// The label also still shows the 11 o'clock choice.
		assertTrue(((TextView) a.findViewById(R.id.end_time_text)).getText().toString().contains("11时"));
	}
}
