package com.caltenia.club;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import clubserver.ClubServer;

/** Starts the replacement server in-process on a free loopback port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
	protected static ClubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, so runs cannot collide on a fixed one.
		server = ClubServer.start(0);
		// Set before any test runs, so the app's first request already goes to this server.
		System.setProperty("club.server", server.getBaseUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Requests an earlier test left in flight never finish here (their answers went to that test's looper), so waits for
	 * the requests in flight count only this test's. */
	@Before
	public void forgetEarlierRequests() {
		com.caltenia.club.jobs.events.Seed.running().clear();
	}

	/** Idles the main looper until the condition holds (the server's answer has been handled), 10 s at most. */
	protected static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds with a 50 ms sleep give the 10 s limit. The check runs after each idle, so an
		// answer that has been handled is seen at once.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			// Sleeping between idles gives work off the main thread time to post its result.
			Thread.sleep(50);
		}
		return false;
	}
}
