/*
 * Drives a club's article screens against the server: the article list opened from the club home,
 * an article's detail page, and the detail page opened from a notification. The helpers article
 * and review look rows up by exact title or content on page 1 of the server's lists. This lets
 * each like, comment, reply, delete and share be confirmed on the server, not only on screen. The
 * articles 马上交友 and 招新干货 are looked up rather than created, so the server must already hold them.
 * The user is seeded, joined to a club where needed, and signed in before any screen is built.
 */
package com.caltenia.club.jobs.talk;

import static com.caltenia.club.jobs.events.Seed.ok;
import static com.caltenia.club.jobs.events.Seed.post;
import static com.caltenia.club.jobs.talk.ClubPostTest.row;
import static com.caltenia.club.jobs.talk.ClubPostTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.ServerTestBase;
import com.caltenia.club.activitys.ClubHasjoinActivity;
import com.caltenia.club.activitys.ClubTalkDetailActivity;
import com.caltenia.club.activitys.ClubTalkDetail_from_notify_Activity;
import com.caltenia.club.activitys.ClubTalkListActivity;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.jobs.events.Seed;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The articles (干货) of a club: the list, an article, and one opened from a notification. */
public class ArticleTest extends ServerTestBase {

	/**
	 * The list is requested for a given user, so has_like reflects that user's like. The result is
	 * null when no title matches.
	 */
	private static JSONObject article(int uid, String title) throws Exception {
		JSONArray l = post("stb_post_list", "user_id", uid, "page", 1).getJSONArray("list");
		for (int i = 0; i < l.length(); i++) if (l.getJSONObject(i).getString("title").equals(title)) return l.getJSONObject(i);
		return null;
	}

	/**
	 * The result is null when no review has the content, which lets a deletion be checked.
	 */
	private static JSONObject review(int postId, String content) throws Exception {
		JSONArray l = post("post_review_list", "post_id", postId, "page", 1).getJSONArray("list");
		for (int i = 0; i < l.length(); i++) if (l.getJSONObject(i).getString("content").equals(content)) return l.getJSONObject(i);
		return null;
	}

	@Test
	public void readLikeCommentReplyDeleteAndShareAnArticle() throws Exception {
		int owner = Seed.user("社长");
		int club = Seed.club(owner, "摄影社");
		int red = Seed.user("小红");
		int postId = article(red, "马上交友").getInt("id");
		// The other user's review gives the signed-in user a comment to reply to.
		post("add_review", "post_id", postId, "user_id", red, "content", "写得好");
		int me = Seed.user("小明");
		Seed.join(club, owner, me);
		Seed.signIn(me);

		ClubHasjoinActivity home = ClubPostTest.home(club, owner);
		Intent toList = ClubPostTest.clickWhenLoaded(home, R.id.ll_talk);
		assertEquals(ClubTalkListActivity.class.getName(), toList.getComponent().getClassName());
		ClubTalkListActivity talks = Robolectric.buildActivity(ClubTalkListActivity.class, toList).setup().get();
		ListView list = talks.findViewById(R.id.club_talk_list_activity_refresh_list_view);
		assertTrue(Seed.waitUntil(() -> Seed.shows(list, "马上交友") && Seed.shows(list, "招新干货")));

		// Adapter positions include header views, so the scan starts after them and moves on until
		// a row shows the title.
		int at = list.getHeaderViewsCount();
		while (!Seed.shows(list.getAdapter().getView(at, null, list), "招新干货")) at++;
		// getView builds a fresh row with its listeners, so clicking its like button sends the
		// like for that article.
		list.getAdapter().getView(at, null, list).findViewById(R.id.like_layout).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> article(me, "招新干货").getInt("has_like") == 1)));

		at = list.getHeaderViewsCount();
		while (!Seed.shows(list.getAdapter().getView(at, null, list), "马上交友")) at++;
		// The item click uses the same adapter position, headers included.
		shadowOf(list).performItemClick(at);
		Intent open = shadowOf(talks).getNextStartedActivity();
		assertEquals(ClubTalkDetailActivity.class.getName(), open.getComponent().getClassName());

		ClubTalkDetailActivity d = Robolectric.buildActivity(ClubTalkDetailActivity.class, open).setup().get();
		ExpandableListView comments = d.findViewById(R.id.lv_my_parks);
		assertTrue(Seed.waitUntil(() -> Seed.shows(d.getWindow().getDecorView(), "马上交友") && row(comments, "写得好") != null));
		d.findViewById(R.id.btn_likeit).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> article(me, "马上交友").getInt("has_like") == 1)));
		// settle lets the app handle the first like's reply before the second click, which must
		// toggle the like back to 0.
		Seed.settle();
		d.findViewById(R.id.btn_likeit).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> article(me, "马上交友").getInt("has_like") == 0)));
		Seed.settle();

		EditText edit = d.findViewById(R.id.et_content);
		edit.setText("收藏了");
		d.findViewById(R.id.btn_send).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> review(postId, "收藏了") != null) && row(comments, "收藏了") != null));
		// Tapping an existing comment makes the next send a reply to its author, checked by
		// to_user_id below.
		tap(comments, "写得好");
		edit.setText("同感");
		d.findViewById(R.id.btn_send).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> review(postId, "写得好").getJSONArray("reply_info").length() == 1)));
		assertEquals(red, review(postId, "写得好").getJSONArray("reply_info").getJSONObject(0).getInt("to_user_id"));
		// The reply's request finishes before the delete, so the comment list is not reloaded in
		// the middle of it.
		Seed.settle();

		row(comments, "收藏了").findViewById(R.id.img_delete).performClick();
		// Deleting asks for confirmation in a dialog.
		Seed.dialogView().findViewById(R.id.btn_queren).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> review(postId, "收藏了") == null) && row(comments, "收藏了") == null));

		d.findViewById(R.id.btn_share).performClick();
		// A member's share is counted in my_task's share_num.
		assertTrue(Seed.waitUntil(() -> ok(() -> post("my_task", "user_id", me).getInt("share_num") == 1)));

		// a guest shares it too
		GCApplication.getInstance().clearSession();
		// The same intent is rebuilt after the session is cleared, so the page loads and shares as
		// a guest. The share must not close the screen.
		ClubTalkDetailActivity guest = Robolectric.buildActivity(ClubTalkDetailActivity.class, open).setup().get();
		assertTrue(Seed.waitUntil(() -> Seed.shows(guest.getWindow().getDecorView(), "马上交友")));
		guest.findViewById(R.id.btn_share).performClick();
		Seed.settle();
		assertFalse(guest.isFinishing());
	}

	@Test
	public void anArticleOpenedFromANotification() throws Exception {
		int red = Seed.user("小红");
		int postId = article(red, "招新干货").getInt("id");
		post("add_review", "post_id", postId, "user_id", red, "content", "写得好");
		int me = Seed.user("小明");
		Seed.signIn(me);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ClubTalkDetail_from_notify_Activity.class);
		i.putExtra("ganhuo_id", postId + "");
		ClubTalkDetail_from_notify_Activity d = Robolectric.buildActivity(ClubTalkDetail_from_notify_Activity.class, i).setup().get();
		View page = d.getWindow().getDecorView();
		ExpandableListView comments = d.findViewById(R.id.lv_my_parks);
		assertTrue(Seed.waitUntil(() -> Seed.shows(page, "招新干货") && row(comments, "写得好") != null));
		d.findViewById(R.id.btn_likeit).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> article(me, "招新干货").getInt("has_like") == 1)));
		((EditText) d.findViewById(R.id.et_content)).setText("学到了");
		d.findViewById(R.id.btn_send).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> review(postId, "学到了") != null)));
	}
}
