package com.caltenia.club.jobs.talk;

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
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.ServerTestBase;
import com.caltenia.club.activitys.ClubHasjoinActivity;
import com.caltenia.club.activitys.FabiaoDongtaiActivity;
import com.caltenia.club.activitys.PinglunActivity;
import com.caltenia.club.activitys.ShowImageActivity;
import com.caltenia.club.jobs.events.Seed;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A post in a club, shown in the member home's feed, and the post's comments and likes. */
public class ClubPostTest extends ServerTestBase {

	/** The member home of a club as the club list opens it for a member. */
	static ClubHasjoinActivity home(int club, int creator) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ClubHasjoinActivity.class);
		i.putExtra("shetuan_id", club + "");
		i.putExtra("has_join", true);
		i.putExtra("create_user_id", creator + "");
		return Robolectric.buildActivity(ClubHasjoinActivity.class, i).setup().get();
	}

	private static JSONArray posts(int club, int uid) throws Exception {
		JSONArray l = post("post_list", "shetuan_id", club, "user_id", uid, "page", 1).optJSONArray("list");
		return l == null ? new JSONArray() : l;
	}

	@Test
	public void postWithTextAndAPictureShowsInTheFeed() throws Exception {
		int owner = Seed.user("社长");
		int club = Seed.club(owner, "摄影社");
		int me = Seed.user("小明");
		Seed.join(club, owner, me);
		Seed.signIn(me);
		ClubHasjoinActivity home = home(club, owner);
		Intent write = clickWhenLoaded(home, R.id.btn_publish);
		assertEquals(FabiaoDongtaiActivity.class.getName(), write.getComponent().getClassName());

		FabiaoDongtaiActivity f = Robolectric.buildActivity(FabiaoDongtaiActivity.class, write).setup().get();
		((EditText) f.findViewById(R.id.fabiao_data_edit)).setText("社团第一次外拍");
		assertEquals("7/100", ((TextView) f.findViewById(R.id.fabiao_data_content_text)).getText().toString());
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		f.OnCropSuccess(photo.getAbsolutePath()); // what the crop screen hands back
		assertEquals(2, ((GridView) f.findViewById(R.id.fabiao_gridview)).getAdapter().getCount());
		f.findViewById(R.id.right_btn).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> posts(club, me).length() == 1) && f.isFinishing()));
		JSONObject p = posts(club, me).getJSONObject(0);
		assertEquals("社团第一次外拍", p.getString("content"));
		assertEquals(1, p.getJSONArray("img_list").length());
		assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());

		shadowOf(home).receiveResult(write, Activity.RESULT_OK, new Intent());
		assertTrue(Seed.waitUntil(() -> Seed.shows(home.findViewById(R.id.listView), "社团第一次外拍")));
	}

	/** The group row of the comment with exactly this text. */
	static View row(ExpandableListView list, String text) {
		ExpandableListAdapter ad = list.getExpandableListAdapter();
		for (int g = 0; ad != null && g < ad.getGroupCount(); g++) {
			View v = ad.getGroupView(g, true, null, list);
			if (Seed.texts(v).contains(text)) return v;
		}
		return null;
	}

	/** Clicks the view once the screen has loaded what it needs (a click does nothing before); returns what it started. */
	static Intent clickWhenLoaded(Activity a, int id) throws InterruptedException {
		assertTrue(Seed.waitUntil(() -> {
			a.findViewById(id).performClick();
			return shadowOf(a).peekNextStartedActivity() != null;
		}));
		return shadowOf(a).getNextStartedActivity();
	}

	/** Taps the comment with this text (a group of the list), as a finger would. */
	static void tap(ExpandableListView list, String text) {
		ExpandableListAdapter ad = list.getExpandableListAdapter();
		for (int g = 0; g < ad.getGroupCount(); g++)
			if (Seed.texts(ad.getGroupView(g, true, null, list)).contains(text)) {
				int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g));
				list.performItemClick(ad.getGroupView(g, true, null, list), flat, ad.getGroupId(g));
				return;
			}
		throw new AssertionError("no comment " + text);
	}

	private static JSONObject review(int postId, String content) throws Exception {
		JSONArray l = post("post_review_list", "post_id", postId, "page", 1).getJSONArray("list");
		for (int i = 0; i < l.length(); i++) if (l.getJSONObject(i).getString("content").equals(content)) return l.getJSONObject(i);
		return null;
	}

	@Test
	public void aPostsImagesLikesCommentsRepliesAndNotification() throws Exception {
		int owner = Seed.user("社长");
		int club = Seed.club(owner, "摄影社");
		int author = Seed.user("小红");
		Seed.join(club, owner, author);
		String base = System.getProperty("club.server") + "/shetuantest/Uploads/ref/";
		post("add_post", "shetuan_id", club, "user_id", author, "content", "外拍合影", "img[0]", base + "e0573c.png",
				"img[1]", base + "3c8de0.png");
		int postId = posts(club, author).getJSONObject(0).getInt("id");
		for (int k = 1; k <= 11; k++) post("add_review", "post_id", postId, "user_id", author, "content", "楼" + k);
		int me = Seed.user("小明");
		Seed.join(club, owner, me);
		Seed.signIn(me);

		ClubHasjoinActivity home = home(club, owner);
		ListView feed = home.findViewById(R.id.listView);
		assertTrue(Seed.waitUntil(() -> Seed.shows(feed, "外拍合影")));
		int at = feed.getHeaderViewsCount();
		while (!Seed.shows(feed.getAdapter().getView(at, null, feed), "外拍合影")) at++;
		feed.getAdapter().getView(at, null, feed).findViewById(R.id.commentLayout).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(PinglunActivity.class.getName(), open.getComponent().getClassName());

		PinglunActivity p = Robolectric.buildActivity(PinglunActivity.class, open).setup().get();
		View page = p.getWindow().getDecorView();
		ExpandableListView list = p.findViewById(R.id.expandblelistview);
		assertTrue(Seed.waitUntil(() -> Seed.shows(page, "外拍合影") && row(list, "楼11") != null));
		assertTrue(row(list, "楼1") == null); // one page of 10 comments, newest first
		Seed.loadMore((com.caltenia.club.lib.newrefreshview.RefreshLayout) p.findViewById(R.id.swipe_container));
		assertTrue(Seed.waitUntil(() -> row(list, "楼1") != null));

		((GridView) p.findViewById(R.id.lllt)).performItemClick(null, 1, 1);
		Intent viewer = shadowOf(p).getNextStartedActivity();
		assertEquals(ShowImageActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(1, viewer.getIntExtra("index", -1));

		p.findViewById(R.id.ll_xihuan_detail).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> posts(club, me).getJSONObject(0).getInt("has_like") == 1)));
		Seed.settle();
		p.findViewById(R.id.ll_xihuan_detail).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> posts(club, me).getJSONObject(0).getInt("has_like") == 0)));
		Seed.settle();
		p.findViewById(R.id.linearlayout_bishi).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> posts(club, me).getJSONObject(0).getInt("has_cai") == 1)));

		EditText input = p.findViewById(R.id.edt_input_plt);
		input.setText("拍得真好");
		p.findViewById(R.id.btn_send_plt).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> review(postId, "拍得真好") != null) && row(list, "拍得真好") != null));
		JSONArray notes = post("information_center", "user_id", author, "page", 1).getJSONArray("list");
		assertEquals("拍得真好", notes.getJSONObject(0).getString("content"));
		assertEquals(me, notes.getJSONObject(0).getInt("from_user_id"));

		tap(list, "楼10");
		input.setText("同意");
		p.findViewById(R.id.btn_send_plt).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> review(postId, "楼10").getJSONArray("reply_info").length() == 1)));
		JSONObject reply = review(postId, "楼10").getJSONArray("reply_info").getJSONObject(0);
		assertEquals(me, reply.getInt("from_user_id"));
		assertEquals(author, reply.getInt("to_user_id"));
		assertEquals("同意", reply.getString("content"));
		Seed.settle();

		assertEquals(View.VISIBLE, row(list, "拍得真好").findViewById(R.id.img_delete).getVisibility());
		assertFalse(row(list, "楼10").findViewById(R.id.img_delete).getVisibility() == View.VISIBLE);
		row(list, "拍得真好").findViewById(R.id.img_delete).performClick();
		Seed.dialogView().findViewById(R.id.btn_queren).performClick();
		assertTrue(Seed.waitUntil(() -> ok(() -> review(postId, "拍得真好") == null) && row(list, "拍得真好") == null));
	}
}
