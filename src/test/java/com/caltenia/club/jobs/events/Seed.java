package com.caltenia.club.jobs.events;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caltenia.club.app.GCApplication;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.model.ActiveBean;
import com.caltenia.club.model.UserBean;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/** T3's test helpers: seed the replacement server over HTTP, sign a user into the app, read what a screen shows. */
public final class Seed {
	/**
	 * Counts up for the JVM's lifetime and is added to each club name.
	 */
	private static int clubSeq = 0;
	/**
	 * Starts from nanoTime so that separate runs against one server are likely to register
	 * different phones. %08d keeps 8 digits up to 99999999, e.g. 1234567 → 13901234568.
	 */
	private static long phoneSeq = System.nanoTime() % 10000000L;

	private Seed() {
	}

	/** POSTs the form to the replacement server's endpoint and returns its JSON reply. */
	public static JSONObject post(String endpoint, Object... kv) throws Exception {
		StringBuilder body = new StringBuilder();
		// kv holds key/value pairs. An odd length throws, keys are sent unencoded, and a null
		// value is sent as "null".
		for (int i = 0; i < kv.length; i += 2) {
			if (body.length() > 0) body.append('&');
			body.append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
		}
		// If the club.server property is unset the URL begins with "null", and URL construction
		// throws MalformedURLException.
		URL url = new URL(System.getProperty("club.server") + "/shetuantest/index.php/interface4/" + endpoint);
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// An HTTP error status makes getInputStream throw, and a reply that is not JSON throws
		// JSONException.
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			in.transferTo(b);
			return new JSONObject(b.toString("UTF-8"));
		}
	}

	/** A registered user named so (user_name and real_name), with any further edit_information fields; returns the id. */
	public static int user(String name, Object... fields) throws Exception {
		String phone = "139" + String.format("%08d", ++phoneSeq);
		// The register reply carries the new user's id in "status".
		int id = post("register", "phone", phone, "password", "pw123456").getInt("status");
		Object[] kv = new Object[fields.length + 6];
		kv[0] = "user_id"; kv[1] = id; kv[2] = "user_name"; kv[3] = name; kv[4] = "real_name"; kv[5] = name;
		// Extra fields go after user_id, user_name and real_name.
		System.arraycopy(fields, 0, kv, 6, fields.length);
		post("edit_information", kv);
		return id;
	}

	/** Signs the user into the app as login does: the session saved and the login flag set. */
	public static UserBean signIn(int userId) throws Exception {
		JSONObject info = post("get_information", "user_id", userId).getJSONObject("info");
		UserBean u = new Gson().fromJson(info.toString(), UserBean.class);
		GCApplication app = GCApplication.getInstance();
		// The saved user and the isLoginSuccess flag are what the app reads as being signed in.
		app.saveUser(u);
		SharedPreferencesUtil.saveBoolean(app, "isLoginSuccess", true);
		return u;
	}

	/** A club created by the owner, named so with a number added; returns its id. */
	public static int club(int owner, String name) throws Exception {
		name = name + (++clubSeq); // club names are unique on the server
		return Integer.parseInt(post("create_shetuan", "user_id", owner, "name", name, "structure", "主席团,宣传部",
				"position", "社长,社员", "shetuan_type", 1, "shetuan_style", 1).getString("id"));
	}

	/** The user joins the club (asks, and the creator approves). */
	public static void join(int clubId, int creator, int user) throws Exception {
		// Only the application of this user is approved. If none is listed, the user silently
		// stays out.
		post("join_shetuan", "user_id", user, "shetuan_id", clubId, "remark", "加入");
		JSONArray apps = post("shetuan_user_check", "user_id", creator, "shetuan_id", clubId).getJSONArray("list");
		for (int i = 0; i < apps.length(); i++)
			if (apps.getJSONObject(i).getInt("user_id") == user)
				post("shetuan_user_docheck", "user_id", creator, "user_list_id", apps.getJSONObject(i).getInt("id"), "action", 1);
	}

	/** An event of the club (0: none) starting in a day, open for sign-up; kv overrides fields. Returns its id. */
	public static int active(int owner, int clubId, String name, Object... kv) throws Exception {
		// Starts one day (86400 s) from now and ends two hours (7200 s) later.
		long start = System.currentTimeMillis() / 1000 + 86400;
		Object[] all = {"user_id", owner, "shetuan_id", clubId, "name", name, "type", 5, "start_time", start,
				"end_time", start + 7200, "address", "礼堂", "content", "一场面向全校同学的活动，欢迎大家来参加", "can_baoming", 1,
				"tag", "讲座"};
		Object[] args = new Object[all.length + kv.length];
		System.arraycopy(all, 0, args, 0, all.length);
		// Overrides are sent after the defaults, so a repeated key reaches the server twice, with
		// the override coming later.
		System.arraycopy(kv, 0, args, all.length, kv.length);
		return post("apply_active", args).getInt("active_id");
	}

	/** The event as the lists hand it to the detail screens, seen by the user. */
	public static ActiveBean activeBean(int activeId, int userId) throws Exception {
		JSONObject info = post("active_info", "active_id", activeId, "user_id", userId).getJSONObject("info");
		return new Gson().fromJson(info.toString(), ActiveBean.class);
	}

	/** Every text the view shows, including the rows its lists' adapters make (headers, groups and children). */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		collect(v, out, 0);
		return out;
	}

	private static void collect(View v, List<String> out, int depth) {
		// Skips invisible and gone views. The depth cap of 60 ends runaway nesting.
		if (v == null || v.getVisibility() != View.VISIBLE || depth > 60) return;
		if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
		// Rows are built fresh with getView(i, null, …), so rows scrolled off screen are read too;
		// the children of an AdapterView are not walked.
		if (v instanceof AdapterView) { // the flat adapter: header views, groups and expanded children
			Adapter a = ((AdapterView<?>) v).getAdapter();
			if (a != null)
				for (int i = 0; i < a.getCount(); i++) collect(a.getView(i, null, (ViewGroup) v), out, depth + 1);
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out, depth + 1);
		}
	}

	/** True when some text the view shows contains the part. */
	public static boolean shows(View v, String part) {
		for (String t : texts(v)) if (t.contains(part)) return true;
		return false;
	}

	/** The view of the latest dialog shown (the app's CustomDialog and others). */
	public static View dialogView() {
		// Runs pending main-looper work first, so that dialogs shown through a fragment exist
		// before being looked up.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // dialogs shown through a fragment
		Dialog d = ShadowDialog.getLatestDialog();
		// Null when no dialog has been shown.
		return d == null ? null : d.getWindow().getDecorView();
	}

	/** Clicks the first visible view in root whose text is exactly the given one; false when there is none. */
	public static boolean clickText(View root, String text) {
		View v = find(root, text);
		if (v == null) return false;
		v.performClick();
		return true;
	}

	private static View find(View v, String text) {
		if (v == null || v.getVisibility() != View.VISIBLE) return null;
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
		// Does not go into lists, so list rows cannot be clicked by text here. The first match in
		// depth-first order wins.
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = find(g.getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}

	/** A check of the server's state. */
	public interface Check {
		boolean get() throws Exception;
	}

	/** A server check inside idleUntil: false while it fails. */
	public static boolean ok(Check c) {
		try {
			return c.get();
		} catch (Exception e) {
			return false;
		}
	}

	/** Pull to refresh: what the refresh gesture calls. */
	public static void pull(android.support.v4.widget.SwipeRefreshLayout layout) throws Exception {
		// Reads the private listener field by name; if no listener is set, the call below throws
		// NullPointerException.
		java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
		f.setAccessible(true);
		((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
	}

	/** Pull up at the list's end: what the load-more gesture calls. */
	public static void loadMore(com.caltenia.club.lib.newrefreshview.RefreshLayout layout) throws Exception {
		java.lang.reflect.Field f = com.caltenia.club.lib.newrefreshview.RefreshLayout.class.getDeclaredField("mOnLoadListener");
		f.setAccessible(true);
		((com.caltenia.club.lib.newrefreshview.RefreshLayout.OnLoadListener) f.get(layout)).onLoad();
	}

	/** The next activity any screen started (tab pages included). */
	public static android.content.Intent nextStarted() {
		return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The content of the latest popup window shown. */
	public static View popupView() {
		return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Lets the app handle the replies of the requests whose effect the server already shows: until no request is in flight, 3 s at most. */
	public static void settle() throws InterruptedException {
		// Returns after 60 × 50 ms = 3 s even if requests are still running. The set is read once
		// and watched as it changes.
		java.util.Set<?> running = running();
		for (int i = 0; i < 60; i++) {
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			if (running.isEmpty()) return;
			Thread.sleep(50);
		}
	}

	/** The app's requests in flight: their handlers, held until each has finished. */
	public static java.util.Set<?> running() {
		return org.robolectric.util.ReflectionHelpers.getStaticField(com.caltenia.club.lib.http.AsyncHttpResponseHandler.class, "RUNNING");
	}

	/** Idles the main looper until the condition holds (the server has answered and the screen shows it), 30 s at most. */
	public static boolean waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// 600 rounds of 50 ms give 30 s at most. The sleep lets background request threads finish
		// between looper runs.
		for (int i = 0; i < 600; i++) {
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return true;
			Thread.sleep(50);
		}
		return false;
	}
}
