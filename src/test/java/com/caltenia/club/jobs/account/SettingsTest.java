/*
 * Checks the settings, about and help screens and how pushed admin notices are handled. push
 * builds a notice's attribute map and hands it to the chat manager as if sent from "admin" to the
 * user's chat name, and tabs opens GCTabActivity so a notice has a running screen to arrive on.
 * Each notice test then follows the AlertDialogActivity the notice opens and checks which screen
 * its action starts, with which extras.
 */
package com.caltenia.club.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.caltenia.club.R;
import com.caltenia.club.activitys.AboutusActivity;
import com.caltenia.club.activitys.ActiveDetail2Activity;
import com.caltenia.club.activitys.ActiveList2TongzhiActivity;
import com.caltenia.club.activitys.AlertDialogActivity;
import com.caltenia.club.activitys.CheckManActivity;
import com.caltenia.club.activitys.ClubHasjoinActivity;
import com.caltenia.club.activitys.ClubHuoDongForNoDataActivity;
import com.caltenia.club.activitys.ClubTalkDetail_from_notify_Activity;
import com.caltenia.club.activitys.ClubTongzhiForNoDataActivity;
import com.caltenia.club.activitys.FeedBackActivity;
import com.caltenia.club.activitys.GCTabActivity;
import com.caltenia.club.activitys.HongBaoDialogActivity;
import com.caltenia.club.activitys.PinglunActivity;
import com.caltenia.club.activitys.SystemActivity;
import com.caltenia.club.activitys.WebViewActivity;
import com.caltenia.club.activitys.WenHaoActivity;
import com.easemob.chat.EMChatManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Settings and about, web pages, red packet and pushed notices; the notice type → screen routing. */
public class SettingsTest extends AccountTestBase {

	/** The chat service delivers an admin notice of the type to the signed-in user. */
	static void push(int userId, String type, String msg, String... attrs) {
		Map<String, String> a = new HashMap<String, String>();
		a.put("type", type);
		a.put("msg", msg);
		// Extra attributes are read as key, value pairs; the loop needs both halves of a pair, so
		// an odd trailing key such as the "x" in ("post_id", "9", "x") is dropped.
		for (int i = 0; i + 1 < attrs.length; i += 2) a.put(attrs[i], attrs[i + 1]);
		EMChatManager.receiveMessage("admin", "t" + userId, msg, a);
	}

	static ActivityController<GCTabActivity> tabs() {
		// The static selectedTab is set before the controller is built, so the value is in place
		// when setup runs.
		GCTabActivity.selectedTab = 1;
		ActivityController<GCTabActivity> tabs = Robolectric.buildActivity(GCTabActivity.class).setup();
		idle();
		return tabs;
	}

	@Test
	public void settingsClearCacheUpdateShareVersionAndAbout() throws Exception {
		int id = signedInUser(newPhone()).getUser_id();
		SystemActivity settings = start(SystemActivity.class);
		assertEquals("1.0", text(settings, R.id.version_text));
		click(settings, R.id.update_layout);
		awaitToast("已经是最新版本");
		click(settings, R.id.clear_cache_layout);
		awaitToast("清理缓存成功！");
		click(settings, R.id.share_layout);
		// Exceptions from the task query count as not yet done, so waitFor keeps polling until
		// share_num reaches 1 or the wait ends.
		assertTrue("the share was not reported", waitFor(() -> {
			try {
				return TasksTest.task(id).get("share_num") == 1;
			} catch (Exception e) {
				return false;
			}
		}));

		click(settings, R.id.about_layout);
		AboutusActivity about = follow(AboutusActivity.class);
		click(about, R.id.copy_layout);
		ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
		// Concatenating with "" turns a null clipboard text into "null", so a missing copy fails
		// the assert with a message instead of throwing.
		assertEquals("example_account", "" + clip.getText());
		click(about, R.id.website_layout);
		Intent site = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.appsite.example", "" + site.getData());
	}

	@Test
	public void helpLinksOpenWebPagesServedByServer() throws Exception {
		WenHaoActivity help = start(WenHaoActivity.class);
		int[] links = { R.id.notice_layout, R.id.mail_layout, R.id.activity_layout, R.id.sponsor_layout, R.id.album_layout, R.id.power_layout };
		// Each of the six help rows must open a WebViewActivity whose last loaded URL lies under
		// the server's /H5/ path, and the page fetched from that URL must contain the help
		// heading.
		for (int link : links) {
			click(help, link);
			WebViewActivity web = follow(WebViewActivity.class);
			String loaded = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
			assertTrue(loaded, loaded.startsWith(server.getBaseUrl() + "/H5/"));
			assertTrue(fetch(loaded).contains("帮助："));
		}
	}

	@Test
	public void pushedNoticeAndRedPacketOpenTheirScreens() throws Exception {
		int id = signedInUser(newPhone()).getUser_id();
		ActivityController<GCTabActivity> tabs = tabs();
		push(id, "19", "你的反馈有回复了");
		AlertDialogActivity notice = follow(AlertDialogActivity.class);
		assertEquals("你的反馈有回复了", text(notice, R.id.tishi3));
		click(notice, R.id.tv_action);
		awaitStart(FeedBackActivity.class);

		String page = "http://203.0.113.10/H5/hongbao/index.html";
		// The server is set to offer this page as the red packet before the type 26 notice is
		// pushed.
		server.offerRedPacket(page);
		push(id, "26", "红包来了");
		// Type 26 first starts an AlertDialogActivity; the HongBaoDialogActivity is followed only
		// after the tab host has been paused and resumed.
		awaitStart(AlertDialogActivity.class);
		tabs.pause().resume();
		HongBaoDialogActivity redPacket = follow(HongBaoDialogActivity.class);
		// The picture counts as loaded once the image view's drawable is a BitmapDrawable.
		assertTrue("the server's pictures were not shown", waitFor(() -> ((android.widget.ImageView) redPacket.findViewById(
				R.id.layout_center_btn_image)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
		click(redPacket, R.id.layout_center_btn_image);
		// The user id is appended to the page, so for user 42 the "url" extra is the page address
		// followed by "?user_id=42".
		assertEquals(page + "?user_id=" + id, awaitStart(WebViewActivity.class).getStringExtra("url"));
	}

	@Test
	public void noticeTypesOpenTheirScreens() throws Exception {
		int id = signedInUser(newPhone()).getUser_id();
		tabs();
		// Each route is a notice type, the shetuan_id sent with it and the screen its action must
		// open; types 12 and 15 both lead to ActiveDetail2Activity, and type 6 is sent with
		// shetuan_id "0".
		Object[][] routes = { { "1", "5", CheckManActivity.class }, { "4", "5", ClubHasjoinActivity.class },
				{ "6", "0", ClubTalkDetail_from_notify_Activity.class }, { "7", "5", PinglunActivity.class },
				{ "11", "5", ClubHuoDongForNoDataActivity.class }, { "12", "5", ActiveDetail2Activity.class },
				{ "15", "5", ActiveDetail2Activity.class }, { "16", "5", ClubTongzhiForNoDataActivity.class },
				{ "17", "5", ActiveList2TongzhiActivity.class }, { "19", "5", FeedBackActivity.class } };
		for (Object[] r : routes) {
			// Every notice carries active_id 8 and post_id 9, so each target's extras can be told
			// apart from the club id 5.
			push(id, (String) r[0], "通知" + r[0], "shetuan_id", (String) r[1], "active_id", "8", "post_id", "9");
			AlertDialogActivity notice = follow(AlertDialogActivity.class);
			click(notice, R.id.tv_action);
			Intent target = awaitStart((Class<?>) r[2]);
			assertTrue("type " + r[0], notice.isFinishing());
			if (r[2] == ActiveDetail2Activity.class) assertEquals("8", target.getStringExtra("active_id"));
			if (r[2] == PinglunActivity.class) assertEquals("9", target.getStringExtra("post_id"));
			// The talk detail screen receives the notice's post_id under the key "ganhuo_id".
			if (r[2] == ClubTalkDetail_from_notify_Activity.class) assertEquals("9", target.getStringExtra("ganhuo_id"));
			if (r[2] == ClubHasjoinActivity.class || r[2] == CheckManActivity.class) assertEquals("5", target.getStringExtra("shetuan_id"));
		}
	}
}
