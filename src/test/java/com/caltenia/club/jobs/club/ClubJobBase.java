package com.caltenia.club.jobs.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.ServerTestBase;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.model.UserBean;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared steps of the club job tests: seeding the replacement server over HTTP (the app's own
 * endpoints), signing a user into the app's session, opening screens with the Intents their
 * callers build and reading what they show.
 */
abstract class ClubJobBase extends ServerTestBase {
	/** Reference data of the server: 中山大学 (id 3) and 华南理工大学 (id 4) in 广州市 (4), 深圳大学 (5) in 深圳市 (5). */
	static final int SYSU = 3, SCUT = 4, SZU = 5;

	// ------------------------------------------------------------------ server

	/** POSTs a form to one endpoint of the replacement server and returns its JSON reply. */
	static JSONObject call(String endpoint, Object... kv) throws Exception {
		// kv holds key, value pairs; a trailing odd key is dropped by i + 1 < length. Only values
		// are URL-encoded, so keys must be plain; a null value is sent as "null".
		StringBuilder body = new StringBuilder();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			if (body.length() > 0) body.append('&');
			body.append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl()
				+ "/shetuantest/index.php/interface4/" + endpoint).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// getInputStream throws on an HTTP error status, so a failing endpoint fails the test with
		// an IOException.
		try (InputStream in = c.getInputStream()) {
			in.transferTo(bytes);
		}
		// The reply must be one JSON object; an array or plain text throws.
		return new JSONObject(bytes.toString("UTF-8"));
	}

	/** Registers a user through the SMS-code flow and fills the profile fields given (edit_information keys). */
	static int newUser(String name, int schoolId, Object... profile) throws Exception {
		// A random 11-digit phone: "139" plus 8 zero-padded digits, e.g. 13900000042.
		String phone = "139" + String.format("%08d", new java.util.Random().nextInt(100000000));
		// The server returns the SMS code in its reply, so no message is read.
		String code = call("get_message_code", "phone", phone).getString("code");
		// register returns the new user's id in "status"; only a value above 0 means registered.
		int uid = call("register", "phone", phone, "password", "secret1", "message_code", code).getInt("status");
		assertTrue("registered", uid > 0);
		// 12 slots hold the six base key/value pairs; the profile pairs follow them.
		Object[] kv = new Object[12 + profile.length];
		Object[] base = {"user_id", uid, "user_name", name, "real_name", name, "school_id", schoolId,
				"school_year", "2024", "qq", "10001"};
		System.arraycopy(base, 0, kv, 0, 12);
		System.arraycopy(profile, 0, kv, 12, profile.length);
		call("edit_information", kv);
		return uid;
	}

	/** Signs the user into the app as a finished login does: the session saved in prefs "gzcj_club". */
	static UserBean signIn(int uid) throws Exception {
		// The server's info is turned into a UserBean and saved as the app's user; isLoginSuccess
		// must be set as well.
		JSONObject info = call("get_information", "user_id", uid).getJSONObject("info");
		UserBean u = new Gson().fromJson(info.toString(), UserBean.class);
		GCApplication app = GCApplication.getInstance();
		app.saveUser(u);
		SharedPreferencesUtil.saveBoolean(app, "isLoginSuccess", true);
		return u;
	}

	/** Creates a club with departments 主席团,宣传部 and positions 社长,社员; returns its id. */
	static int newClub(int creator, String name, int type, int style) throws Exception {
		// Departments and positions are comma-separated lists.
		JSONObject r = call("create_shetuan", "user_id", creator, "name", name, "structure", "主席团,宣传部",
				"position", "社长,社员", "real_name", "创建人", "qq", "10001", "shetuan_type", type, "shetuan_style", style);
		// status 1 means created; the message carries the whole reply.
		assertEquals(r.toString(), 1, r.getInt("status"));
		return r.getInt("id");
	}

	/** A membership request as JoinClubAndChoiseActivity sends it. */
	static void requestJoin(int uid, int clubId, String structure, String position) throws Exception {
		call("join_shetuan", "user_id", uid, "shetuan_id", clubId, "structure", structure, "position", position, "remark", "想加入");
	}

	/** The requests the reviewer sees in CheckManActivity. */
	static JSONArray pending(int reviewer, int clubId) throws Exception {
		return call("shetuan_user_check", "user_id", reviewer, "shetuan_id", clubId).getJSONArray("list");
	}

	/** Approves (action 1) every pending request of the club. */
	static void approveAll(int reviewer, int clubId) throws Exception {
		JSONArray l = pending(reviewer, clubId);
		for (int i = 0; i < l.length(); i++) {
			// Each request is approved by its user_list_id, not by user id.
			call("shetuan_user_docheck", "user_id", reviewer, "user_list_id", l.getJSONObject(i).getInt("id"), "action", 1);
		}
	}

	static void addMember(int creator, int clubId, int uid, String structure, String position) throws Exception {
		// approveAll approves every pending request of the club, not just this user's.
		requestJoin(uid, clubId, structure, position);
		approveAll(creator, clubId);
	}

	/** The club as its page reads it (shetuan_info), for the user uid. */
	static JSONObject club(int clubId, int uid) throws Exception {
		return call("shetuan_info", "shetuan_id", clubId, "user_id", uid).getJSONObject("list");
	}

	/** The members' list of the club (shetuan_user_list) as one text. */
	static String members(int clubId) throws Exception {
		return call("shetuan_user_list", "shetuan_id", clubId).getJSONArray("list").toString();
	}

	// ------------------------------------------------------------------ screens

	/** Idles the main looper until the condition holds; 90 s at most (the first requests of a run are slow on a busy machine). */
	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		// Each idleUntil round that returns false is retried until 90 000 ms have passed; the
		// failure message carries the latest toast.
		long end = System.currentTimeMillis() + 90000;
		while (!idleUntil(condition)) {
			assertTrue(what + " (last toast: " + toast() + ")", System.currentTimeMillis() < end);
		}
	}

	/** The screen of the tab host's current tab, started as the host starts it: its Intent, the host as parent. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static <T extends Activity> T currentTab(android.app.TabActivity tabs) throws ClassNotFoundException {
		// The tab's content Intent is read from its spec's shadow, as the host would start it.
		android.widget.TabHost.TabSpec spec = shadowOf(tabs.getTabHost()).getCurrentTabSpec();
		Intent content = ((org.robolectric.shadows.ShadowTabHost.ShadowTabSpec) org.robolectric.shadow.api.Shadow.extract(spec))
				.getContentAsIntent();
		org.robolectric.android.controller.ActivityController c =
				Robolectric.buildActivity((Class) Class.forName(content.getComponent().getClassName()), content);
		// The parent is set before setup, so the child already sees the host during onCreate.
		shadowOf((Activity) c.get()).setParent(tabs);
		return (T) c.setup().get();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setup takes the screen through create, start and resume.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Opens the screen an Intent started by the app names, with that Intent. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static <T extends Activity> T open(Intent started) throws ClassNotFoundException {
		// The Intent must name a component; an implicit one has none and fails here.
		Class cls = Class.forName(started.getComponent().getClassName());
		return (T) Robolectric.buildActivity(cls, started).setup().get();
	}

	static Intent intent(Class<?> cls) {
		return new Intent(GCApplication.getInstance(), cls);
	}

	/** The next screen the app started (any activity), asserting it is of the given class. */
	static Intent started(Class<?> cls) {
		// Takes the Intent off the queue; only the class is checked, leaving extras to the caller.
		Intent i = shadowOf(GCApplication.getInstance()).getNextStartedActivity();
		assertNotNull("a screen was started: " + cls.getSimpleName(), i);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	/** The next Intent the app started (also implicit ones such as a call or an SMS). */
	static Intent nextStarted() {
		Intent i = shadowOf(GCApplication.getInstance()).getNextStartedActivity();
		assertNotNull("something was started", i);
		return i;
	}

	static void clearStarted() {
		// Drains every queued start.
		while (shadowOf(GCApplication.getInstance()).getNextStartedActivity() != null) { }
	}

	static String text(Activity a, int id) {
		return String.valueOf(((TextView) a.findViewById(id)).getText());
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/** The latest dialog shown (CustomDialog or a DialogFragment's). */
	static Dialog dialog() {
		// Idles first so that a dialog posted to the looper is showing.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("a dialog is shown", d);
		return d;
	}

	static void clickInDialog(int id) {
		dialog().findViewById(id).performClick();
	}

	static String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/** Every text the rows of a list (or grid) show, one row a line, built by its adapter. */
	static String rows(AdapterView<?> list) {
		return rows(list.getAdapter(), list);
	}

	static String rows(Adapter a, ViewGroup parent) {
		StringBuilder sb = new StringBuilder();
		// A list with no adapter yet reads as empty.
		if (a == null) return "";
		for (int i = 0; i < a.getCount(); i++) {
			// Each row is built fresh from the adapter with no convertView, so the text is the
			// data, not what happens to be on screen.
			sb.append(texts(a.getView(i, null, parent))).append('\n');
		}
		return sb.toString();
	}

	static int rowCount(AdapterView<?> list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** Taps the row of a list whose texts contain the given text. */
	static void clickRow(AdapterView<?> list, String contains) {
		Adapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			View row = a.getView(i, null, (ViewGroup) list);
			if (texts(row).contains(contains)) {
				// i is the adapter's position, headers included when the adapter wraps them.
				list.performItemClick(row, i, a.getItemId(i));
				return;
			}
		}
		throw new AssertionError("no row with " + contains + " in\n" + rows(list));
	}

	/** All texts under a view, in order. */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v == null) return;
		// Only a TextView's own visibility is checked, so a visible text inside a hidden group is
		// still collected.
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) sb.append(((TextView) v).getText()).append(' ');
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
		}
	}

	/** The view under root whose text is exactly the given one. */
	static View withText(View root, String text) {
		View v = find(root, text);
		assertNotNull("a view saying " + text + " in: " + texts(root), v);
		return v;
	}

	private static View find(View v, String text) {
		// Exact text match, depth first; the first view found wins, whatever its visibility.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = find(g.getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}

	/** Lays the screen out on a phone-sized window, as the first frame does (pagers fill their pages). */
	static void layout(Activity a) {
		View d = a.getWindow().getDecorView();
		d.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		d.layout(0, 0, 720, 1280);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Whether the view gets room in the row when the row is laid out on a phone-wide list. */
	static boolean hasWidth(View row, int id) {
		// Height unspecified lets the row take its natural height at 720 pixels wide.
		row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		row.layout(0, 0, 720, row.getMeasuredHeight());
		return row.findViewById(id).getWidth() > 0;
	}

	/** The list of a fragment of the given class on the screen. */
	static android.widget.ListView fragmentList(android.support.v4.app.FragmentActivity a, Class<?> fragment, int listId) {
		// Laid out first so that pagers create their fragments' views before getView is read.
		layout(a);
		for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (fragment.isInstance(f)) return f.getView().findViewById(listId);
		}
		throw new AssertionError("no fragment " + fragment.getSimpleName());
	}

	/** Taps a text as a finger does: the nearest view that reacts to taps gets the click. */
	static void tap(View v) {
		View t = v;
		// Climbs the parents until one has a click listener; null past the root fails the
		// assertion.
		while (t != null && !t.hasOnClickListeners()) {
			t = t.getParent() instanceof View ? (View) t.getParent() : null;
		}
		assertNotNull("something to tap at " + texts(v), t);
		t.performClick();
	}

	/**
	 * The member home's header (first row of its feed) with both pages of its menu grid in
	 * place, as they are once the pager has been laid out.
	 */
	static View clubHeader(Activity home) {
		android.widget.ListView list = home.findViewById(R.id.listView);
		View header = list.getAdapter().getView(0, null, list);
		android.support.v4.view.ViewPager pager =
				((com.caltenia.club.lib.view.sliding.AbSlidingPlayView) header.findViewById(R.id.vp_intro)).getViewPager();
		// Fewer than two children means the menu pager has not built both pages; one 720×320
		// layout builds them.
		if (pager.getChildCount() < 2) {
			int w = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY);
			int h = View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY);
			pager.measure(w, h);
			pager.layout(0, 0, 720, 320);
		}
		return header;
	}

	/**
	 * Hands a result to a screen embedded in the tab host, as the host does for its child (the
	 * framework calls the child's onActivityResult).
	 */
	static void deliverToChild(Activity child, int requestCode, int resultCode, Intent data) throws Exception {
		// onActivityResult is protected in Activity, so it is reached by reflection; invoke still
		// runs the child's override.
		Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
		m.setAccessible(true);
		m.invoke(child, requestCode, resultCode, data);
	}

	/** A small PNG picture on the device, as the gallery picker returns it (a file path). */
	static String picture(String name, String color) throws Exception {
		// An 8×8 PNG under the cache's gallery folder; the same name overwrites, and the colour is
		// hex without '#'.
		File dir = new File(GCApplication.getInstance().getCacheDir(), "gallery");
		dir.mkdirs();
		File f = new File(dir, name + ".png");
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
		b.eraseColor(android.graphics.Color.parseColor("#" + color));
		try (OutputStream out = new java.io.FileOutputStream(f)) {
			b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getAbsolutePath();
	}
}
