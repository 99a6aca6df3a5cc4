/*
 * Exercises the club's article, post and notice screens end to end under Robolectric. Each test
 * first shapes server data through call with named parameters, signs in one or more fresh users by
 * phone, and starts a screen with extras. It then taps and types into the screen's views and waits
 * with idleUntil for the asynchronous result, checking either the views or a second server query.
 * newClub and join are shared setup steps: a club must exist before members join it, and join
 * needs the creator's id because the creator approves the application. Tests that need two people
 * sign them in one after another, and the screens are started after the last of them.
 */
package com.caltenia.club.jobs.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.activitys.ClubFabuTongzhiActivity;
import com.caltenia.club.activitys.ClubTalkDetailActivity;
import com.caltenia.club.activitys.ClubTalkDetail_from_notify_Activity;
import com.caltenia.club.activitys.ClubTalkListActivity;
import com.caltenia.club.activitys.ClubTongzhiActivity;
import com.caltenia.club.activitys.ClubTongzhiDetail;
import com.caltenia.club.activitys.ClubTongzhiDetailTongji;
import com.caltenia.club.activitys.ClubTongzhiForNoDataActivity;
import com.caltenia.club.activitys.ContactsActivity;
import com.caltenia.club.activitys.FabiaoDongtaiActivity;
import com.caltenia.club.activitys.PinglunActivity;
import com.caltenia.club.jobs.account.AccountTestBase;
import com.caltenia.club.model.UserBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A post, articles and club notices. */
public class TalkJobsTest extends AccountTestBase {

	/**
	 * Builds an explicit intent on the Robolectric application context, so a screen can be started
	 * without a launching activity of the app.
	 */
	static Intent intent(Class<?> cls) {
		return new Intent(RuntimeEnvironment.getApplication(), cls);
	}

	/**
	 * Creates a club owned by creator and returns its id. The create reply carries no id that this
	 * code reads, so the club is found again by name on page 1 of the creator's club list. Callers
	 * put the user id into the name to keep it unique, e.g. "动态社" + 42 gives "动态社42". The id is
	 * read from shetuan_id when present, else from id. If the name is not on page 1, an
	 * AssertionError carrying the list is thrown.
	 */
	static int newClub(int creator, String name) throws Exception {
		JsonObject r = call("create_shetuan", "user_id", "" + creator, "name", name, "structure", "宣传部", "position", "社长",
				"shetuan_type", "1", "shetuan_style", "1");
		// The server reply is used as the failure message, so a rejected create shows the server's
		// answer.
		assertEquals(r.toString(), 1, r.get("status").getAsInt());
		JsonArray mine = call("my_shetuan_list", "user_id", "" + creator, "page", "1").getAsJsonArray("list");
		for (int i = 0; i < mine.size(); i++) {
			JsonObject c = mine.get(i).getAsJsonObject();
			if (name.equals(c.get("name").getAsString())) return c.get(c.has("shetuan_id") ? "shetuan_id" : "id").getAsInt();
		}
		throw new AssertionError("club not created: " + mine);
	}

	/**
	 * Has member apply to the club and has creator approve the application. The approval takes the
	 * first entry of the creator's check list, so this assumes member is the only pending
	 * applicant, as in every test here, where each club is fresh and gets one joiner.
	 */
	static void join(int clubId, int creator, int member) throws Exception {
		assertEquals(1, call("join_shetuan", "user_id", "" + member, "shetuan_id", "" + clubId).get("status").getAsInt());
		JsonArray apps = call("shetuan_user_check", "user_id", "" + creator, "shetuan_id", "" + clubId).getAsJsonArray("list");
		int appId = apps.get(0).getAsJsonObject().get("id").getAsInt();
		assertEquals(1, call("shetuan_user_docheck", "user_id", "" + creator, "user_list_id", "" + appId, "action", "1")
				.get("status").getAsInt());
	}

	@Test
	public void articleByIdCanBeReadCommentedRepliedAndLiked() throws Exception {
		// Takes the first article of the general list (user 0, club 0), so the server must already
		// hold at least one article.
		JsonObject post = call("stb_post_list", "page", "1", "user_id", "0", "shetuan_id", "0").getAsJsonArray("list").get(0)
				.getAsJsonObject();
		signedInUser(newPhone(), "user_name", "读者");
		Intent i = intent(ClubTalkDetail_from_notify_Activity.class).putExtra("ganhuo_id", post.get("id").getAsString());
		ClubTalkDetail_from_notify_Activity a = start(ClubTalkDetail_from_notify_Activity.class, i);
		// The title appears only after the article request returns, so the check waits instead of
		// reading the view at once.
		assertTrue(idleUntil(() -> post.get("title").getAsString().equals(text(a, R.id.tv_ganhuo_title))));

		click(a, R.id.tv_pinglun);
		// Tapping the comment entry must open the input panel before anything is typed.
		assertEquals(View.VISIBLE, a.findViewById(R.id.emotipanel).getVisibility());
		type(a, R.id.et_content, "好文章");
		click(a, R.id.btn_send);
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.lv_my_parks);
		assertTrue(idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1));

		// reply to the comment: a tap on it aims the box at its author (here oneself, so it stays a comment)
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		type(a, R.id.et_content, "再评一条");
		click(a, R.id.btn_send);
		assertTrue(idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2));

		click(a, R.id.btn_likeit);
		// The like button's own label turns to 已赞 once the like is recorded; that label is the
		// only signal checked.
		assertTrue(idleUntil(() -> "已赞".equals(text(a, R.id.btn_likeit))));
	}

	@Test
	public void articleListOpensTheArticleWithItsBeanAndGetsItsLikeBack() throws Exception {
		signedInUser(newPhone());
		Intent i = intent(ClubTalkListActivity.class).putExtra("shetuan_id", "0").putExtra("shetuanName", "社团联盟");
		ClubTalkListActivity a = start(ClubTalkListActivity.class, i);
		ListView list = (ListView) a.findViewById(R.id.club_talk_list_activity_refresh_list_view);
		// The tap on the first row is handled below by answer; the row's like count is read in
		// between, before the detail screen can change it.
		clickFirstItem(list);
		String before = "" + ((android.widget.TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.like_num)).getText();
		// The label reads 点赞 when nobody has liked the article, so that text counts as 0;
		// otherwise it is the number. E.g. "4" gives 4, and the row must later show "5".
		int likes = before.equals("点赞") ? 0 : Integer.parseInt(before);
		// The detail screen receives the whole article bean as the serializable extra info. After
		// it finishes, the list row is expected to show one more like.
		answer(a, ClubTalkDetailActivity.class, d -> {
			assertTrue(d.getIntent().getExtras().getSerializable("info") != null);
			assertTrue(text(d, R.id.tv_ganhuo_title).length() > 0);
			click(d, R.id.btn_share);
			click(d, R.id.btn_likeit);
			// The lambda cannot throw InterruptedException, so the wait is wrapped and rethrown
			// unchecked; the same pattern recurs below.
			try {
				idleUntil(() -> "已赞".equals(text(d, R.id.btn_likeit)));
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			assertEquals("已赞", text(d, R.id.btn_likeit));
			d.finish();
		});
		// A new row view is built from the adapter, so the count comes from the adapter's current
		// data and not from a view drawn earlier.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("" + (likes + 1), "" + ((android.widget.TextView) row.findViewById(R.id.like_num)).getText());
	}

	@Test
	public void postShowsCommentsAndTakesCommentsLikesAndDislikes() throws Exception {
		UserBean author = signedInUser(newPhone(), "user_name", "作者");
		// The club name carries the author's id, so newClub's name lookup finds exactly this club.
		int club = newClub(author.getUser_id(), "动态社" + author.getUser_id());
		assertEquals(1, call("add_post", "shetuan_id", "" + club, "user_id", "" + author.getUser_id(), "content", "今天招新")
				.get("status").getAsInt());
		// The new club holds a single post, so item 0 of page 1 is the one just added.
		int postId = call("post_list", "shetuan_id", "" + club, "page", "1", "user_id", "" + author.getUser_id())
				.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();

		// The author comments through the server before the reader arrives, which gives the screen
		// one group to reply to.
		assertEquals(1, call("add_review", "post_id", "" + postId, "shetuan_id", "" + club, "user_id", "" + author.getUser_id(),
				"content", "欢迎评论").get("status").getAsInt());

		UserBean reader = signedInUser(newPhone(), "user_name", "读者");
		join(club, author.getUser_id(), reader.getUser_id());
		PinglunActivity p = start(PinglunActivity.class, intent(PinglunActivity.class).putExtra("post_id", "" + postId));
		assertTrue(idleUntil(() -> "今天招新".equals(text(p, R.id.textView_stnr))));
		ExpandableListView list = (ExpandableListView) p.findViewById(R.id.expandblelistview);
		assertTrue(idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1));

		// reply to the author's comment
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		// The hint names the comment's author, so the next send goes as a reply to that comment.
		assertEquals("回复 作者:", "" + ((android.widget.EditText) p.findViewById(R.id.edt_input_plt)).getHint());
		type(p, R.id.edt_input_plt, "谢谢");
		click(p, R.id.btn_send_plt);
		// The reply lands as a child of group 0 instead of as a new group.
		assertTrue(idleUntil(() -> list.getExpandableListAdapter().getChildrenCount(0) == 1));

		// a comment of one's own, then delete it
		type(p, R.id.edt_input_plt, "恭喜");
		click(p, R.id.btn_send_plt);
		assertTrue(idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2));
		// The counter counts top-level comments only: the author's plus this one give 2, and the
		// reply under group 0 is not counted.
		assertEquals("2", text(p, R.id.tv_pinglun_detail));
		// Group 0 holds the newest comment, the reader's own, and its delete icon must be visible.
		View mine = list.getExpandableListAdapter().getGroupView(0, true, null, list);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.img_delete).getVisibility());
		mine.findViewById(R.id.img_delete).performClick();
		// Deleting needs the confirm button in a dialog; the group count drops only after it.
		clickInDialog(R.id.btn_queren);
		assertTrue(idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1));

		click(p, R.id.ll_xihuan_detail);
		// Liking shows the count 1 in the like label.
		assertTrue(idleUntil(() -> "1".equals(text(p, R.id.tv_xihuan_detail))));
		click(p, R.id.linearlayout_bishi);
		assertTrue(idleUntil(() -> "1".equals(text(p, R.id.textview_bishi_detail))));
		// After the dislike, the like label is back to its word 喜欢 instead of a count, so a
		// dislike undoes the like.
		assertEquals("喜欢", text(p, R.id.tv_xihuan_detail));

		// the author hears of the comment
		JsonArray news = call("information_center", "user_id", "" + author.getUser_id(), "page", "1").getAsJsonArray("list");
		// The author's message center lists the new comment first, tied to this post's id.
		assertEquals(postId, news.get(0).getAsJsonObject().get("post_id").getAsInt());
	}

	@Test
	public void noticeIsListedConfirmedAndCounted() throws Exception {
		UserBean boss = signedInUser(newPhone(), "user_name", "社长");
		int club = newClub(boss.getUser_id(), "通知社" + boss.getUser_id());
		UserBean member = signedInUser(newPhone(), "user_name", "社员");
		join(club, boss.getUser_id(), member.getUser_id());
		assertEquals(1, call("add_shetuan_notice", "user_id", "" + boss.getUser_id(), "shetuan_id", "" + club, "content", "周五开会",
				"need_reply", "1", "to_user_ids", "").get("status").getAsInt());

		// the member opens the notice from a notification and confirms it
		ClubTongzhiForNoDataActivity list = start(ClubTongzhiForNoDataActivity.class,
				intent(ClubTongzhiForNoDataActivity.class).putExtra("shetuan_id", "" + club).putExtra("has_join", true));
		// three requests in a row: the club, the power, then the notices
		idleUntil(() -> ((ListView) list.findViewById(R.id.club_tongzhi_activity_list_view)).getAdapter().getCount() > 0);
		clickFirstItem((ListView) list.findViewById(R.id.club_tongzhi_activity_list_view));
		ClubTongzhiDetail detail = answer(list, ClubTongzhiDetail.class, d -> {
			assertEquals("周五开会", text(d, R.id.club_tongzhi_detail_activity_content_text));
			try {
				// The chat tap is made only after the sender's name has been shown.
				assertTrue(idleUntil(() -> text(d, R.id.clubs_member_info_name_text).length() > 0));
				// chat with the sender
				click(d, R.id.clubs_member_info_chat_layout);
				// The chat screen gets the sender's id with a t prefix, e.g. user 42 becomes
				// "t42".
				assertEquals("t" + boss.getUser_id(), awaitStart(com.caltenia.club.im.activity.ChatActivity.class).getStringExtra("userId"));
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			// Confirming turns the button's label into 已确认.
			click(d, R.id.club_tongzhi_detail_activity_confirm_button);
			try {
				idleUntil(() -> "已确认".equals(text(d, R.id.club_tongzhi_detail_activity_confirm_button)));
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			assertEquals("已确认", text(d, R.id.club_tongzhi_detail_activity_confirm_button));
			d.finish();
		});

		// the sender sees the statistics
		signedInUser(newPhone());
		Intent t = intent(ClubTongzhiDetailTongji.class).putExtra("shetuan_id", "" + club)
				.putExtra("tongzhi_content", "周五开会");
		// The first entry of the creator's notice list is the only notice in this club.
		JsonObject n = call("my_shetuan_notice_list", "user_id", "" + boss.getUser_id(), "shetuan_id", "" + club, "page", "1")
				.getAsJsonArray("list").get(0).getAsJsonObject();
		t.putExtra("notice_id", n.get("notice_id").getAsString());
		ClubTongzhiDetailTongji tongji = start(ClubTongzhiDetailTongji.class, t);
		// With one member who confirmed, the read count is 1 and the unread count 0.
		assertTrue(idleUntil(() -> "已读(1)".equals(text(tongji, R.id.tv_club_tongzhi_tongji_yishou))));
		assertEquals("未读(0)", text(tongji, R.id.tv_club_tongzhi_tongji_weidu));

		// the creator publishes from the notification entry too: the picker gets its four filter lists
		app().saveUser(boss);
		ClubTongzhiForNoDataActivity own = start(ClubTongzhiForNoDataActivity.class,
				intent(ClubTongzhiForNoDataActivity.class).putExtra("shetuan_id", "" + club).putExtra("has_join", true));
		ListView ownList = (ListView) own.findViewById(R.id.club_tongzhi_activity_list_view);
		// The list holds just the one notice sent above.
		assertTrue(idleUntil(() -> ownList.getAdapter().getCount() == 1));
		click(own, R.id.common_title_bar_button_right);
		ClubFabuTongzhiActivity fabu = follow(ClubFabuTongzhiActivity.class);
		type(fabu, R.id.fabu_tongzhi_content_input, "下周再会");
		click(fabu, R.id.fabu_tongzhi_send);
		// Sending from the publish screen opens the recipient picker, and the typed text travels
		// on as its content extra.
		ContactsActivity picker = follow(ContactsActivity.class);
		assertEquals("下周再会", picker.getIntent().getStringExtra("content"));
	}

	@Test
	public void publishingANoticeGoesThroughTheRecipientPicker() throws Exception {
		UserBean boss = signedInUser(newPhone(), "user_name", "社长");
		int club = newClub(boss.getUser_id(), "发布社" + boss.getUser_id());
		Intent i = intent(ClubTongzhiActivity.class).putExtra("shetuan_id", "" + club).putExtra("shetuan_name", "发布社")
				.putExtra("create_user_id", "" + boss.getUser_id()).putExtra("notice_pre", 3);
		// the four filter lists of the recipient picker, as the member home passes them
		String[][] filters = { { "department", "部门" }, { "job", "职位" }, { "gender", "性别" }, { "grade", "年级" } };
		for (String[] f : filters) {
			java.util.ArrayList<com.caltenia.club.model.StrPosItemBean> l = new java.util.ArrayList<>();
			// Each filter list holds a single item at position -1 that carries only the label,
			// e.g. -1 with 部门.
			l.add(new com.caltenia.club.model.StrPosItemBean(-1, f[1]));
			i.putExtra(f[0], l);
		}
		ClubTongzhiActivity list = start(ClubTongzhiActivity.class, i);
		click(list, R.id.common_title_bar_button_right);
		answer(list, ClubFabuTongzhiActivity.class, fabu -> {
			type(fabu, R.id.fabu_tongzhi_content_input, "周六团建");
			((android.widget.CheckBox) fabu.findViewById(R.id.fabu_tongzhi_call_back)).setChecked(true);
			click(fabu, R.id.fabu_tongzhi_send);
			try {
				answer(fabu, ContactsActivity.class, c -> {
					assertEquals("周六团建", c.getIntent().getStringExtra("content"));
					ListView contacts = (ListView) c.findViewById(R.id.contact_lv);
					try {
						idleUntil(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() > 0);
					} catch (InterruptedException e) {
						throw new RuntimeException(e);
					}
					// Rows of other view types are skipped; the first row of type 0 is the one
					// whose check area is tapped to choose a recipient.
					int first = 0;
					while (contacts.getAdapter().getItemViewType(first) != 0) first++;
					View row = contacts.getAdapter().getView(first, null, contacts);
					row.findViewById(R.id.checkLayout).performClick();
					click(c, R.id.right_btn);
					// Sending from the picker asks for confirmation in a popup.
					clickInDialog(R.id.popup_dialog_sure);
				});
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		});
		ListView notices = (ListView) list.findViewById(R.id.club_tongzhi_activity_list_view);
		// Back on the list, the new notice is its single row; the server copy is then checked for
		// its content and need_reply.
		assertTrue(idleUntil(() -> notices.getAdapter().getCount() == 1));
		JsonObject n = call("my_shetuan_notice_list", "user_id", "" + boss.getUser_id(), "shetuan_id", "" + club, "page", "1")
				.getAsJsonArray("list").get(0).getAsJsonObject();
		assertEquals("周六团建", n.get("content").getAsString());
		assertEquals(1, n.get("need_reply").getAsInt());
	}

	@Test
	public void postWithTextAndPicturesReachesTheClubFeed() throws Exception {
		UserBean author = signedInUser(newPhone(), "user_name", "作者");
		int club = newClub(author.getUser_id(), "发帖社" + author.getUser_id());
		FabiaoDongtaiActivity f = start(FabiaoDongtaiActivity.class,
				intent(FabiaoDongtaiActivity.class).putExtra("shetuan_id", "" + club));
		type(f, R.id.fabiao_data_edit, "第一次活动");
		// The counter shows typed characters out of 100: 第一次活动 has five characters, so it reads
		// 5/100.
		assertEquals("5/100", text(f, R.id.fabiao_data_content_text));
		android.widget.GridView grid = (android.widget.GridView) f.findViewById(R.id.fabiao_gridview);
		for (int n = 1; n <= 2; n++) {
			// The last grid cell is the add-picture cell. Each photo adds a cell before it, so
			// after photo n the grid has n + 1 cells: 2 after the first photo, 3 after the second.
			grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
			takePhoto(f);
			assertEquals(n + 1, grid.getAdapter().getCount());
		}
		// a long press takes a picture out again
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		// Removing one of the two photos leaves one photo plus the add cell, which is 2 cells.
		assertEquals(2, grid.getAdapter().getCount());
		click(f, R.id.right_btn);
		// Sending finishes the screen, and the wait on isFinishing must pass before the server is
		// queried.
		assertTrue(idleUntil(f::isFinishing));
		JsonObject post = call("post_list", "shetuan_id", "" + club, "page", "1", "user_id", "" + author.getUser_id())
				.getAsJsonArray("list").get(0).getAsJsonObject();
		assertEquals("第一次活动", post.get("content").getAsString());
		// Only the one remaining picture is stored with the post.
		assertEquals(1, post.getAsJsonArray("img_list").size());

		// the member home's feed shows it
		com.caltenia.club.activitys.ClubHasjoinActivity home = start(com.caltenia.club.activitys.ClubHasjoinActivity.class,
				intent(com.caltenia.club.activitys.ClubHasjoinActivity.class).putExtra("shetuan_id", "" + club).putExtra("has_join", true));
		ListView feed = (ListView) home.findViewById(R.id.listView);
		// A one-slot array lets the lambda hand back the matching row.
		final View[] row = new View[1];
		assertTrue(idleUntil(() -> {
			// Rows are searched by their content text rather than by position, and the search
			// repeats until the adapter holds the post.
			for (int n = 0; n < feed.getAdapter().getCount(); n++) {
				View v = feed.getAdapter().getView(n, null, feed);
				View content = v.findViewById(R.id.content);
				if (content instanceof android.widget.TextView && "第一次活动".equals("" + ((android.widget.TextView) content).getText())) {
					row[0] = v;
					return true;
				}
			}
			return false;
		}));

		// its comment button opens the post; the post's picture opens in the viewer
		row[0].findViewById(R.id.commentLayout).performClick();
		PinglunActivity p = follow(PinglunActivity.class);
		assertEquals("第一次活动", text(p, R.id.textView_stnr));
		// A post with a single picture shows it in the one-image view.
		assertEquals(View.VISIBLE, p.findViewById(R.id.onlyone_imgitem_icon).getVisibility());
		click(p, R.id.onlyone_imgitem_icon);
		Intent viewer = awaitStart(com.caltenia.club.activitys.ShowImageActivity.class);
		// The viewer gets the post's image list, here with one entry.
		assertEquals(1, viewer.getStringArrayListExtra("images").size());
	}

	@Test
	public void memberAsksForLeaveFromTheClubNoticeList() throws Exception {
		UserBean boss = signedInUser(newPhone(), "user_name", "社长");
		int club = newClub(boss.getUser_id(), "请假社" + boss.getUser_id());
		UserBean member = signedInUser(newPhone(), "user_name", "社员");
		join(club, boss.getUser_id(), member.getUser_id());
		assertEquals(1, call("add_shetuan_notice", "user_id", "" + boss.getUser_id(), "shetuan_id", "" + club, "content", "周日集合",
				"need_reply", "1", "to_user_ids", "").get("status").getAsInt());
		Intent i = intent(ClubTongzhiActivity.class).putExtra("shetuan_id", "" + club).putExtra("shetuan_name", "请假社")
				.putExtra("create_user_id", "" + boss.getUser_id()).putExtra("notice_pre", 0);
		ClubTongzhiActivity list = start(ClubTongzhiActivity.class, i);
		clickFirstItem((ListView) list.findViewById(R.id.club_tongzhi_activity_list_view));
		answer(list, ClubTongzhiDetail.class, d -> {
			assertEquals("周日集合", text(d, R.id.club_tongzhi_detail_activity_content_text));
			// The leave button opens a dialog whose typed text becomes the leave remark.
			click(d, R.id.club_tongzhi_detail_activity_leave_button);
			android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			((android.widget.EditText) dialog.findViewById(R.id.dialog_content_input)).setText("生病");
			clickInDialog(R.id.dialog_confirm_button);
			try {
				// After a leave, the confirm button's label reads 已请假 instead of 已确认.
				idleUntil(() -> "已请假".equals(text(d, R.id.club_tongzhi_detail_activity_confirm_button)));
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			assertEquals("已请假", text(d, R.id.club_tongzhi_detail_activity_confirm_button));
			d.finish();
		});
		// The notice id is found through the creator's notice list; the notice's info then lists
		// the leave, with the typed reason as its remark.
		JsonObject info = call("get_shetuan_notice_info", "shetuan_id", "" + club, "notice_id",
				call("my_shetuan_notice_list", "user_id", "" + boss.getUser_id(), "shetuan_id", "" + club, "page", "1")
						.getAsJsonArray("list").get(0).getAsJsonObject().get("notice_id").getAsString());
		assertEquals("生病", info.getAsJsonArray("leave_list").get(0).getAsJsonObject().get("remark").getAsString());
	}

	@Test
	public void articleCommentOfAnotherCanBeRepliedAndOwnDeleted() throws Exception {
		// Uses the second article of the general list, so the server must hold at least two
		// articles.
		JsonObject post = call("stb_post_list", "page", "1", "user_id", "0", "shetuan_id", "0").getAsJsonArray("list").get(1)
				.getAsJsonObject();
		UserBean other = signedInUser(newPhone(), "user_name", "路人");
		// Another user comments through the server first, so the reader's screen opens with one
		// group written by someone else.
		assertEquals(1, call("add_review", "post_id", post.get("id").getAsString(), "shetuan_id", "0", "user_id",
				"" + other.getUser_id(), "content", "写得好").get("status").getAsInt());
		signedInUser(newPhone(), "user_name", "读者");
		Intent i = intent(ClubTalkDetail_from_notify_Activity.class).putExtra("ganhuo_id", post.get("id").getAsString());
		ClubTalkDetail_from_notify_Activity a = start(ClubTalkDetail_from_notify_Activity.class, i);
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.lv_my_parks);
		assertTrue(idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1));
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		// Tapping that group aims the input at its author, 路人.
		assertEquals("回复 路人:", "" + ((android.widget.EditText) a.findViewById(R.id.et_content)).getHint());
		type(a, R.id.et_content, "同意");
		click(a, R.id.btn_send);
		assertTrue(idleUntil(() -> list.getExpandableListAdapter().getChildrenCount(0) == 1));

		type(a, R.id.et_content, "我的看法");
		click(a, R.id.btn_send);
		// The next send becomes a second group, so after the reply the input is no longer aimed at
		// 路人.
		assertTrue(idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2));
		// Group 0 is the reader's own newest comment; deleting it leaves only 路人's.
		View mine = list.getExpandableListAdapter().getGroupView(0, true, null, list);
		mine.findViewById(R.id.img_delete).performClick();
		clickInDialog(R.id.btn_queren);
		assertTrue(idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1));
	}
}
