package com.caltenia.club.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.caltenia.club.ServerTestBase;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.model.UserBean;
import com.easemob.chat.EMChatManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * T1's steps for the account, me and settings job tests: seeding the server, starting screens, typing, clicking,
 * waiting. The tab pages run inside GCTabActivity as on a phone (RealTabs).
 */
@Config(shadows = { RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class, RealTabs.Pages.class })
public abstract class AccountTestBase extends ServerTestBase {
	// Shared by every test in this JVM, so each call yields a new number: the first is "1380013" +
	// 1000 = "13800131000", eleven digits.
	private static int phoneSeq = 1000;

	/** A phone number no earlier test has used. */
	protected static String newPhone() {
		return "1380013" + (phoneSeq++);
	}

	protected static GCApplication app() {
		return (GCApplication) RuntimeEnvironment.getApplication();
	}

	// ------------------------------------------------------------------ the replacement server

	/** POSTs a form to interface4/&lt;endpoint&gt; as the app does and returns the JSON reply. */
	public static JsonObject call(String endpoint, String... keyValues) throws Exception {
		StringBuilder body = new StringBuilder();
		// Arguments are key, value pairs; a trailing key with no value is dropped.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			if (body.length() > 0) body.append('&');
			// Encoded so Chinese values and any '&' or '=' in them survive the form body.
			body.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
		}
		// The same interface4 path prefix the app's api calls use.
		HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/shetuantest/index.php/interface4/" + endpoint).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// The reply must be a JSON object, or getAsJsonObject throws.
		return JsonParser.parseString(read(c)).getAsJsonObject();
	}

	/** GETs any URL (the replacement server's pages) and returns the body. */
	public static String fetch(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// Checked first because getInputStream throws on an error status instead of returning the
		// body.
		assertEquals(200, c.getResponseCode());
		return read(c);
	}

	private static String read(HttpURLConnection c) throws Exception {
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
			return out.toString("UTF-8");
		}
	}

	/** Registers an account on the server (SMS code, then register) and returns its user id. */
	public static int newUser(String phone, String password) throws Exception {
		// The server hands the SMS code back in its reply, which lets a test register without a
		// phone.
		String code = call("get_message_code", "phone", phone).get("code").getAsString();
		// On success, the register status is the new user id, so anything at or below zero is a
		// failure.
		int id = call("register", "phone", phone, "password", password, "message_code", code).get("status").getAsInt();
		assertTrue("register " + phone, id > 0);
		return id;
	}

	/** The user's record as the server holds it (get_information's info). */
	public static JsonObject userOnServer(int userId) throws Exception {
		return call("get_information", "user_id", "" + userId).getAsJsonObject("info");
	}

	/** The guide has been seen (is_first = 3), as after a first start. */
	protected static void guideSeen() {
		SharedPreferencesUtil.saveInt(app(), "is_first", 3);
	}

	/**
	 * A logged-in session for a new account, as the login screen leaves it: the user saved, isLoginSuccess set,
	 * signed in to chat as "t"+id with the chat helper holding the account.
	 */
	protected static UserBean signedInUser(String phone, String... profile) throws Exception {
		int id = newUser(phone, "secret1");
		if (profile.length > 0) {
			// The profile pairs go after a leading user_id pair, hence two extra slots.
			String[] kv = new String[profile.length + 2];
			kv[0] = "user_id";
			kv[1] = "" + id;
			System.arraycopy(profile, 0, kv, 2, profile.length);
			assertEquals(1, call("edit_information", kv).get("status").getAsInt());
		}
		// Read back from the server so the bean carries every field the server fills in, not just
		// the ones sent.
		UserBean user = JsonUtils.getData(userOnServer(id).toString(), UserBean.class);
		guideSeen();
		app().saveUser(user);
		SharedPreferencesUtil.saveBoolean(app(), "isLoginSuccess", true);
		app().setHxId("t" + id);
		app().setPassword("secret1");
		// There is no callback, so the idle after it lets the chat login settle before the test
		// goes on.
		EMChatManager.getInstance().login("t" + id, "secret1", null);
		idle();
		return user;
	}

	// ------------------------------------------------------------------ screens

	/** Idles the main looper until the condition holds, 30 s at most (a loaded machine answers slowly). */
	protected static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Returns false rather than failing; callers assert the condition themselves afterwards.
		for (int i = 0; i < 3; i++) if (idleUntil(condition)) return true;
		return false;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() runs create, start and resume; the idle then runs work those posted.
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return a;
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** Takes started activities off the queue until one of the class is found; null when there is none. */
	protected static Intent started(Class<?> cls) {
		Intent i;
		// This drains the queue: intents for other classes found before the match are discarded
		// and cannot be found later.
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
		}
		return null;
	}

	/** Idles until an activity of the class has been started (10 s at most) and returns its Intent. */
	protected static Intent awaitStart(Class<?> cls) throws InterruptedException {
		final Intent[] found = new Intent[1];
		// The assignment inside the condition keeps the matching Intent once it turns up.
		waitFor(() -> (found[0] = started(cls)) != null);
		assertNotNull(cls.getSimpleName() + " was not started", found[0]);
		return found[0];
	}

	/** Idles until an activity of the class has been started and starts it with that Intent. */
	protected static <T extends Activity> T follow(Class<T> cls) throws InterruptedException {
		return start(cls, awaitStart(cls));
	}

	/**
	 * The caller has started cls for a result: start it with that Intent, let {@code use} work it until it
	 * finishes, and hand its result back to the caller.
	 */
	protected static <T extends Activity> T answer(Activity caller, Class<T> cls, Consumer<T> use) throws InterruptedException {
		ShadowActivity.IntentForResult asked = null;
		// At most 300 polls 50 ms apart, about 15 s. Results asked for other classes are skipped
		// and lost.
		for (int i = 0; i < 300 && asked == null; i++) {
			ShadowActivity.IntentForResult r = shadowOf(caller).getNextStartedActivityForResult();
			if (r == null) {
				idle();
				Thread.sleep(50);
			} else if (r.intent.getComponent().getClassName().equals(cls.getName())) {
				asked = r;
			}
		}
		assertNotNull(cls.getSimpleName() + " was not started for a result", asked);
		T child = start(cls, asked.intent);
		use.accept(child);
		waitFor(child::isFinishing);
		assertTrue(cls.getSimpleName() + " did not finish", child.isFinishing());
		// Delivers the child's result code and data as the system would once the child finishes.
		shadowOf(caller).receiveResult(asked.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
		return child;
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
		// performClick returns false when the view has no click listener, so this also catches a
		// dead button.
		assertTrue(v.performClick());
		idle();
	}

	/** Clicks a view of the dialog shown last (dialogs and dialog fragments). */
	protected static void clickInDialog(int id) {
		idle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", d);
		View v = d.findViewById(id);
		assertNotNull("no view in dialog", v);
		// Unlike click, a view without a listener passes silently here.
		v.performClick();
		idle();
	}

	protected static String text(Activity a, int id) {
		// Concatenation turns the CharSequence into a String for assertEquals.
		return "" + ((TextView) a.findViewById(id)).getText();
	}

	/** Idles until the latest toast says the text (10 s at most). */
	protected static void awaitToast(String expected) throws InterruptedException {
		waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	/** Idles until the list has items and clicks the first. */
	protected static void clickFirstItem(AdapterView<?> list) throws InterruptedException {
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertTrue("the list stayed empty", list.getAdapter().getCount() > 0);
		// A fresh row view is built for position 0 so the item click carries a real view.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
		idle();
	}

	/** Makes an app of the package installed (QQ: com.tencent.mobileqq, WeChat: com.tencent.mm). */
	protected static void install(String packageName) {
		PackageInfo p = new PackageInfo();
		p.packageName = packageName;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
	}

	/** A small real PNG picture on disk, as a gallery holds. */
	protected static String picture(String name) throws Exception {
		BufferedImage img = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
		// A varying pattern so the file is a real picture rather than one flat colour. The mask
		// keeps values within 24-bit RGB; the largest is 199*7 + 119*3 = 1750.
		for (int x = 0; x < 200; x++) for (int y = 0; y < 120; y++) img.setRGB(x, y, (x * 7 + y * 3) & 0xffffff);
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
		ImageIO.write(img, "png", f);
		return f.getAbsolutePath();
	}

	/**
	 * Picks a picture for a crop screen (BaseForCropActivity): the caller has opened the choice dialog; choose the
	 * camera and answer with a photo.
	 */
	protected static void takePhoto(Activity cropScreen) {
		idle();
		android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull("no picture choice", d);
		// Item 0 of the choice dialog is the camera.
		shadowOf(d).clickOnItem(0);
		idle();
		ShadowActivity.IntentForResult camera = shadowOf(cropScreen).getNextStartedActivityForResult();
		assertNotNull("the camera was not started", camera);
		// The camera answer carries its photo as a Bitmap under the "data" extra, as the
		// platform's image capture does without an output file.
		android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888);
		shadowOf(cropScreen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		idle();
	}
}
