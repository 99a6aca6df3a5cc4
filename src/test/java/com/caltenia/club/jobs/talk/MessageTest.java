package com.caltenia.club.jobs.talk;

import static com.caltenia.club.jobs.events.Seed.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.ServerTestBase;
import com.caltenia.club.activitys.ActiveDetail2Activity;
import com.caltenia.club.activitys.GCTabActivity;
import com.caltenia.club.activitys.MsgActivity;
import com.caltenia.club.activitys.MyMessageActivity;
import com.caltenia.club.activitys.NotifyForDongtaiActivity;
import com.caltenia.club.activitys.NotifyForSystemActivity;
import com.caltenia.club.activitys.PinglunActivity;
import com.caltenia.club.activitys.WebViewActivity;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.fragments.ChatAllHistoryFragment;
import com.caltenia.club.im.activity.ChatActivity;
import com.caltenia.club.jobs.account.RealTabs;
import com.caltenia.club.jobs.events.Seed;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** The 消息 tab, notices and comment notifications, chat; unread counts, admin routing, order. */
@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class, RealTabs.Pages.class})
public class MessageTest extends ServerTestBase {

	/** Signs the user into the app and into the chat client (as login does), with no conversations left over. */
	private static void signIn(int userId) throws Exception {
		Seed.signIn(userId);
		GCApplication.getInstance().setHxId("t" + userId);
		GCApplication.getInstance().setPassword("pw");
		EMChatManager.getInstance().login("t" + userId, "pw", null);
		shadowOf(Looper.getMainLooper()).idle();
		for (String k : new ArrayList<>(EMChatManager.getInstance().getAllConversations().keySet()))
			EMChatManager.getInstance().deleteConversation(k, false, true);
	}

	/** A chat message from another member, with the attributes the app's own sends carry. */
	private static void chatFrom(int from, String name, String text) throws Exception {
		Map<String, String> a = new HashMap<>();
		a.put("sendChatter", "t" + from);
		a.put("userName", name);
		a.put("icon", "");
		EMChatManager.receiveMessage("t" + from, null, text, a);
		Thread.sleep(5); // distinct message times
	}

	/** A notice pushed by the server's "admin" account, of the given type (25 system, 6/7 comment). */
	private static void adminNotice(int type, String text) throws Exception {
		Map<String, String> a = new HashMap<>();
		a.put("type", type + "");
		a.put("msg", text);
		EMChatManager.receiveMessage("admin", null, text, a);
		Thread.sleep(5);
	}

	private static ActivityController<GCTabActivity> tabs() {
		GCTabActivity.selectedTab = 2;
		return Robolectric.buildActivity(GCTabActivity.class).setup();
	}

	private static View redPoint(GCTabActivity tab) {
		return tab.getTabWidget().getChildTabViewAt(2).findViewById(R.id.tab_red_point);
	}

	/** The rows of the 消息 tab, top first: each row's texts joined, then "#" and its unread count (0 when hidden). */
	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView unread = row.findViewById(R.id.unread_msg_number);
			out.add(String.join("|", Seed.texts(row)) + "#" + (unread.getVisibility() == View.VISIBLE ? unread.getText() : "0"));
		}
		return out;
	}

	private static String text(int res) {
		return RuntimeEnvironment.getApplication().getString(res);
	}

	@Test
	public void aChatMessageRaisesTheRedPointAndARowThenChatAndDelete() throws Exception {
		int red = Seed.user("小红");
		int me = Seed.user("小明");
		signIn(me);
		ActivityController<GCTabActivity> tabs = tabs();
		GCTabActivity tab = tabs.get();
		MsgActivity msg = (MsgActivity) tab.getCurrentActivity();
		ListView list = msg.findViewById(R.id.lst_lstView);
		assertEquals(View.GONE, redPoint(tab).getVisibility());

		chatFrom(red, "小红", "周末去拍照吗");
		assertTrue(Seed.waitUntil(() -> redPoint(tab).getVisibility() == View.VISIBLE && rows(list).size() == 1));
		assertTrue(rows(list).get(0).contains("小红") && rows(list).get(0).contains("周末去拍照吗") && rows(list).get(0).endsWith("#1"));

		shadowOf(list).performItemClick(0);
		Intent open = Seed.nextStarted();
		assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("t" + red, open.getStringExtra("userId"));
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
		assertTrue(Seed.shows(chat.getWindow().getDecorView(), "周末去拍照吗"));
		assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("好啊");
		chat.findViewById(R.id.btn_send).performClick();
		assertTrue(Seed.waitUntil(() -> Seed.shows(chat.getWindow().getDecorView(), "好啊")));
		EMConversation c = EMChatManager.getInstance().getConversation("t" + red);
		assertEquals(2, c.getAllMessages().size());
		assertEquals("t" + me, c.getLastMessage().getStringAttribute("sendChatter", ""));

		chat.finish();
		tabs.pause().resume(); // back on the tab
		assertTrue(Seed.waitUntil(() -> redPoint(tab).getVisibility() == View.GONE));

		MyMessageActivity mine = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
		ChatAllHistoryFragment chats = null;
		for (Fragment f : mine.getSupportFragmentManager().getFragments()) if (f instanceof ChatAllHistoryFragment) chats = (ChatAllHistoryFragment) f;
		ListView history = chats.getView().findViewById(R.id.list);
		assertTrue(Seed.shows(history, "好啊"));
		View row = history.getAdapter().getView(0, null, history);
		chats.onContextItemSelected(new RoboMenuItem(R.id.delete_conversation) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(row, 0, 0);
			}
		});
		assertFalse(EMChatManager.getInstance().getAllConversations().containsKey("t" + red));
		assertFalse(Seed.shows(history, "好啊"));
	}

	@Test
	public void noticesAndCommentNotificationsFromTheServerOpenTheirScreens() throws Exception {
		int me = Seed.user("小明");
		int club = Seed.club(me, "摄影社");
		int red = Seed.user("小红");
		Seed.join(club, me, red);
		int aid = Seed.active(me, club, "我的活动");
		post("baoming", "active_id", aid, "user_id", red); // → a system notice 新的报名 for me
		post("add_post", "shetuan_id", club, "user_id", me, "content", "我的动态");
		int postId = post("post_list", "shetuan_id", club, "user_id", me, "page", 1).getJSONArray("list").getJSONObject(0).getInt("id");
		for (int k = 1; k <= 11; k++) post("add_review", "post_id", postId, "user_id", red, "content", "评论" + k);
		signIn(me);
		adminNotice(25, "小红 报名了活动「我的活动」");
		adminNotice(6, "小红评论了你");

		ActivityController<GCTabActivity> tabs = tabs();
		GCTabActivity tab = tabs.get();
		ListView list = ((MsgActivity) tab.getCurrentActivity()).findViewById(R.id.lst_lstView);
		assertTrue(Seed.waitUntil(() -> rows(list).size() == 2));
		shadowOf(list).performItemClick(rows(list).get(0).contains(text(R.string.sdk_notice_system)) ? 0 : 1);
		Intent sys = Seed.nextStarted();
		assertEquals(NotifyForSystemActivity.class.getName(), sys.getComponent().getClassName());
		NotifyForSystemActivity s = Robolectric.buildActivity(NotifyForSystemActivity.class, sys).setup().get();
		ListView notes = s.findViewById(R.id.swipe_target);
		assertTrue(Seed.waitUntil(() -> Seed.shows(notes, "新的报名") && Seed.shows(notes, "欢迎加入")));
		shadowOf(notes).performItemClick(0); // newest: 新的报名, about my event
		Intent toEvent = shadowOf(s).getNextStartedActivity();
		assertEquals(ActiveDetail2Activity.class.getName(), toEvent.getComponent().getClassName());
		assertEquals(aid + "", toEvent.getStringExtra("active_id"));
		shadowOf(notes).performItemClick(notes.getAdapter().getCount() - 1); // the welcome page
		Intent page = shadowOf(s).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").contains("notice_info"));

		shadowOf(list).performItemClick(rows(list).get(0).contains(text(R.string.sdk_notice_comment)) ? 0 : 1);
		Intent comments = Seed.nextStarted();
		assertEquals(NotifyForDongtaiActivity.class.getName(), comments.getComponent().getClassName());
		NotifyForDongtaiActivity d = Robolectric.buildActivity(NotifyForDongtaiActivity.class, comments).setup().get();
		ListView cl = d.findViewById(R.id.swipe_target);
		assertTrue(Seed.waitUntil(() -> Seed.shows(cl, "评论11")));
		assertFalse(hasComment1(cl));
		Seed.loadMore((com.caltenia.club.lib.newrefreshview.RefreshLayout) d.findViewById(R.id.swipe_container));
		assertTrue(Seed.waitUntil(() -> hasComment1(cl)));
		shadowOf(cl).performItemClick(0);
		Intent toPost = shadowOf(d).getNextStartedActivity();
		MyMessageActivity mine = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
		assertTrue(Seed.waitUntil(() -> Seed.shows(mine.getWindow().getDecorView(), "评论11")));
		assertEquals(PinglunActivity.class.getName(), toPost.getComponent().getClassName());
		assertEquals(postId + "", toPost.getStringExtra("post_id"));
	}

	/**
	 * Unread counting and admin routing: admin notices count into the system (25) and comment (6, 7) rows, chats
	 * count per conversation, the tab's red point shows while any is unread, and reading each clears its count.
	 * Conversation order: newest first, the admin rows placed by their newest notice.
	 */
	@Test
	public void unreadCountsAdminRowsAndNewestFirst() throws Exception {
		int red = Seed.user("小红"), blue = Seed.user("小蓝");
		int me = Seed.user("小明");
		signIn(me);
		ActivityController<GCTabActivity> tabs = tabs();
		GCTabActivity tab = tabs.get();
		MsgActivity msg = (MsgActivity) tab.getCurrentActivity();
		ListView list = msg.findViewById(R.id.lst_lstView);

		chatFrom(blue, "小蓝", "在吗");
		adminNotice(25, "系统维护");
		adminNotice(7, "小红回复了你");
		adminNotice(25, "新版本");
		chatFrom(red, "小红", "看消息");
		assertTrue(Seed.waitUntil(() -> rows(list).size() == 4));
		List<String> r = rows(list);
		assertTrue(r.get(0), r.get(0).contains("小红") && r.get(0).contains("看消息"));
		assertTrue(r.get(1), r.get(1).contains(text(R.string.sdk_notice_system)) && r.get(1).contains("新版本") && r.get(1).endsWith("#2"));
		assertTrue(r.get(2), r.get(2).contains(text(R.string.sdk_notice_comment)) && r.get(2).endsWith("#1"));
		assertTrue(r.get(3), r.get(3).contains("小蓝"));
		assertEquals(View.VISIBLE, redPoint(tab).getVisibility());

		Robolectric.buildActivity(NotifyForSystemActivity.class).setup();
		Robolectric.buildActivity(MyMessageActivity.class).setup(); // comment notifications read
		for (int u : new int[] {red, blue}) {
			Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "t" + u);
			Robolectric.buildActivity(ChatActivity.class, i).setup();
		}
		tabs.pause().resume(); // back on the tab
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, redPoint(tab).getVisibility());
		for (String row : rows(list)) assertTrue(row, row.endsWith("#0"));
	}

	private static boolean hasComment1(View v) {
		for (String t : Seed.texts(v)) if (t.matches(".*评论1$")) return true;
		return false;
	}
}
