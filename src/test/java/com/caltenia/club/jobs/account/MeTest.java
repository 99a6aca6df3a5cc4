/*
 * Tests the Me tab and the profile editor it opens. Each test signs in a fresh account with chosen
 * profile fields. It opens GCTabActivity on tab 3, with the tab pages running as real activities,
 * and reads the Me page from the tab host's LocalActivityManager. Edits are made through the
 * editor's own dialogs, wheels and pickers. The test then checks the stored record from the
 * server's get_information and what the Me page shows once the editor's result has been handed
 * back.
 */
package com.caltenia.club.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.caltenia.club.R;
import com.caltenia.club.activitys.FeedBackActivity;
import com.caltenia.club.activitys.GCTabActivity;
import com.caltenia.club.activitys.LoginActivity;
import com.caltenia.club.activitys.MeActivity;
import com.caltenia.club.activitys.MyActiveActivity;
import com.caltenia.club.activitys.MyClubActivity;
import com.caltenia.club.activitys.MyMessageActivity;
import com.caltenia.club.activitys.MyTaskActivity;
import com.caltenia.club.activitys.SystemActivity;
import com.caltenia.club.activitys.UserZiliaoActivity;
import com.caltenia.club.activitys.WebViewActivity;
import com.caltenia.club.lib.view.wheel.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The Me tab and editing my profile. */
public class MeTest extends AccountTestBase {

	/**
	 * selectedTab is static and must be set before the tab activity is built. It stays set for
	 * later tests, so each caller sets it again here.
	 */
	static MeActivity meTab() {
		GCTabActivity.selectedTab = 3;
		GCTabActivity tabs = start(GCTabActivity.class);
		// The current activity of the local activity manager is the page for the selected tab,
		// here the Me page.
		return (MeActivity) tabs.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void meTabShowsUserAndOpensEachEntryOrLoginWhenLoggedOut() throws Exception {
		signedInUser(newPhone(), "user_name", "小明", "school_id", "3");
		MeActivity me = meTab();
		assertEquals("小明", text(me, R.id.txtView_name));
		// The school name shown comes from the school_id given to signedInUser, 3 here, and not
		// from any text the test typed.
		assertEquals("中山大学", text(me, R.id.txtView_schoolName));
		// Pairs each Me entry's view id with the activity it must start. awaitStart takes Intents
		// off the queue until that class appears, so each pass starts on a clean queue.
		Object[][] entries = { { R.id.btn_system, SystemActivity.class }, { R.id.btn_message, MyMessageActivity.class },
				{ R.id.layout_myClub, MyClubActivity.class }, { R.id.layout_myActive, MyActiveActivity.class },
				{ R.id.layout_task, MyTaskActivity.class }, { R.id.layout_feedback, FeedBackActivity.class },
				{ R.id.layout_recruit, WebViewActivity.class }, { R.id.imgView_profile_icon, UserZiliaoActivity.class } };
		for (Object[] e : entries) {
			click(me, (Integer) e[0]);
			awaitStart((Class<?>) e[1]);
		}

		// After clearSession a fresh Me tab must send a protected entry, here tasks, to the login
		// screen instead.
		app().clearSession();
		MeActivity loggedOut = meTab();
		click(loggedOut, R.id.layout_task);
		awaitStart(LoginActivity.class);
	}

	@Test
	public void editProfileSavesOnServerAndShowsOnMe() throws Exception {
		int id = signedInUser(newPhone(), "qq", "12345").getUser_id();
		MeActivity me = meTab();
		String[] region = new String[1];
		click(me, R.id.imgView_profile_icon);
		// Me asked for the editor with startActivityForResult. answer runs this lambda in the
		// editor, waits for it to finish, and hands its result back to Me.
		answer(me, UserZiliaoActivity.class, z -> {
			try {
				RegisterTest.detail(z, R.id.nickname_layout, "小红");
				RegisterTest.detail(z, R.id.real_name_layout, "李小红");
				RegisterTest.detail(z, R.id.class_layout, "软件1班");
				RegisterTest.detail(z, R.id.short_phone_layout, "6123");
				RegisterTest.detail(z, R.id.weixin_layout, "wx_xh");
				click(z, R.id.region_layout);
				((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.province)).setCurrentItem(1);
				clickInDialog(R.id.button2);
				// The expected region is the first city of province item 1. It is read from the
				// editor's own list so the test needs no fixed id.
				region[0] = "" + z.provinceList.get(1).getCity_list().get(0).getId();
				RegisterTest.school(z, R.id.school_layout);
				click(z, R.id.college_layout);
				// The college wheel appears only once the dialog has its data, so the test waits
				// for that view before turning it.
				waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.college) != null);
				((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.college)).setCurrentItem(1);
				clickInDialog(R.id.button2);
				click(z, R.id.school_year_layout);
				ListView years = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.year_list);
				// Year item 1 is asserted below as the current year minus 3.
				years.performItemClick(null, 1, 1);
				idle();
				click(z, R.id.birthday_layout);
				NumberPicker year = (NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.year);
				// Combined with the asserts below: the largest year is expected to be last year,
				// month value 1 to be February, and day value 9 to be the 10th.
				year.setValue(year.getMaxValue());
				((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.month)).setValue(1);
				((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.day)).setValue(9);
				clickInDialog(R.id.button2);
				click(z, R.id.avatar_layout);
				takePhoto(z);
				click(z, R.id.right_btn);
			} catch (Exception e) {
				// Consumer cannot throw checked exceptions, so they are wrapped, and the failure
				// still ends the test.
				throw new IllegalStateException(e);
			}
		});

		JsonObject saved = userOnServer(id);
		assertEquals("小红", saved.get("user_name").getAsString());
		assertEquals("李小红", saved.get("real_name").getAsString());
		assertEquals("软件1班", saved.get("class_name").getAsString());
		assertEquals("6123", saved.get("shot_phone").getAsString());
		assertEquals("wx_xh", saved.get("weixin").getAsString());
		assertEquals(region[0], saved.get("region_id").getAsString());
		assertEquals("中山大学", saved.get("school_name").getAsString());
		assertTrue(saved.get("college_id").getAsInt() > 0);
		assertEquals("" + (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 3), saved.get("school_year").getAsString());
		java.util.Calendar birth = java.util.Calendar.getInstance();
		// birth is stored in seconds, so it is multiplied by 1000 before going into the Calendar.
		birth.setTimeInMillis(saved.get("birth").getAsLong() * 1000);
		assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1, birth.get(java.util.Calendar.YEAR));
		assertEquals(java.util.Calendar.FEBRUARY, birth.get(java.util.Calendar.MONTH));
		assertEquals(10, birth.get(java.util.Calendar.DAY_OF_MONTH));
		String img = saved.get("img").getAsString();
		// The avatar must be stored as a URL on the replacement server, and fetch checks that it
		// answers 200.
		assertTrue("avatar not uploaded: " + img, img.startsWith(server.getBaseUrl()));
		fetch(img);
		// The Me page shows the new nickname only after the editor's result has been handed back
		// to it.
		assertEquals("小红", text(me, R.id.txtView_name));
	}

	@Test
	public void savingProfileKeepsBirthdayItDidNotChange() throws Exception {
		int id = signedInUser(newPhone(), "qq", "12345", "school_id", "3", "birth", "946684800").getUser_id();
		UserZiliaoActivity z = start(UserZiliaoActivity.class);
		// Saves at once without touching any field. The birth value from signup must come back
		// unchanged, along with RESULT_OK.
		click(z, R.id.right_btn);
		waitFor(z::isFinishing);
		assertTrue(z.isFinishing());
		assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(z).getResultCode());
		assertEquals("946684800", userOnServer(id).get("birth").getAsString());
	}
}
