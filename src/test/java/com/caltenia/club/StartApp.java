/*
 * Walks the app's start-up screens inside Robolectric and saves a PNG picture of each one. A
 * loopback club server runs for the whole class, and its address goes into a system property
 * before any activity is built. The test builds the welcome screen, then loops: it saves a
 * picture, waits for the next Intent the screen starts, and builds that activity from the Intent.
 * On the guide screen, which starts nothing by itself, it moves the pager to its fourth page and
 * presses the enter button. The loop stops after five screens.
 */
package com.caltenia.club;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.caltenia.club.activitys.WelcomeActivity;
import com.caltenia.club.jobs.account.RealTabs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import clubserver.ClubServer;

/**
 * The README's start: the host's part only. It starts the replacement server on loopback, points the
 * app at it, opens the launcher, lets the splash run, follows each screen the app starts, presses the
 * guide's start button (the host's tab pages run as on a phone: RealTabs), and saves a PNG of each screen reached to target/screens/.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class, RealTabs.Pages.class})
public class StartApp {
	// Shared by the whole class: started once before any test and stopped after all of them.
	private static ClubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the operating system pick a free port, so runs never clash over a fixed one.
		server = ClubServer.start(0);
		System.setProperty("club.server", server.getBaseUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		File dir = new File("target/screens");
		dir.mkdirs();
		// The step count caps the walk at five screens. A null activity, meaning nothing was
		// started within the wait, ends it early.
		for (int step = 0; activity != null && step < 5; step++) {
			save(activity, new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png"));
			// getNextStartedActivity removes each Intent from the queue as it reads it, so every
			// Intent is handled once.
			Intent next = waitForNext(activity);
			// The guide waits for the user instead of moving on, so this step goes to its last
			// page and presses enter.
			if (next == null && activity.getClass().getSimpleName().equals("GuideActivity")) {
				((android.support.v4.view.ViewPager) activity.findViewById(R.id.vPager)).setCurrentItem(3, false);
				// Lets the page change settle so the "-last" picture shows page 3 and not the page
				// before it.
				shadowOf(Looper.getMainLooper()).idle();
				save(activity, new File(dir, step + "-" + activity.getClass().getSimpleName() + "-last.png"));
				activity.findViewById(R.id.enter_button).performClick();
				next = waitForNext(activity);
			}
			// The new activity is built from the class named in the Intent and gets the Intent
			// itself, so any extras reach it as they would on a device.
			activity = next == null ? null : (Activity) Robolectric
					.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
		}
	}

	private static Intent waitForNext(Activity activity) throws InterruptedException {
		// Polls up to 60 times, 100 ms apart (about 6 s), and idles the main looper on each pass
		// so posted work such as the splash delay can run.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(100);
		}
		return null;
	}

	private static void save(Activity activity, File file) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		// Robolectric gives the window no real size, so the decor view is measured and laid out at
		// a fixed 480×800 before it is drawn into a bitmap of the same size.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + activity.getClass().getName() + " -> " + file);
	}
}
