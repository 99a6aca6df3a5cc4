package com.caltenia.club;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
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
		server = ClubServer.start(0);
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

	/** Until closed, the app talks to the replacement server through a proxy on which the named endpoints fail
	 * with an HTTP 500, as a request lost on the way does. */
	protected static final class Failing implements AutoCloseable {
		private final HttpServer proxy;
		private final Set<String> asked = ConcurrentHashMap.newKeySet();

		public Failing(String... endpoints) throws IOException {
			String real = server.getBaseUrl();
			proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			proxy.createContext("/", exchange -> {
				String path = exchange.getRequestURI().toString();
				String endpoint = path.substring(path.lastIndexOf('/') + 1);
				asked.add(endpoint);
				if (Arrays.asList(endpoints).contains(endpoint)) {
					exchange.sendResponseHeaders(500, -1);
					exchange.close();
					return;
				}
				HttpURLConnection c = (HttpURLConnection) new URL(real + path).openConnection();
				c.setRequestMethod(exchange.getRequestMethod());
				String type = exchange.getRequestHeaders().getFirst("Content-Type");
				if (type != null) c.setRequestProperty("Content-Type", type);
				byte[] sent = exchange.getRequestBody().readAllBytes();
				if (sent.length > 0) {
					c.setDoOutput(true);
					c.getOutputStream().write(sent);
				}
				int status = c.getResponseCode();
				InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
				byte[] answer = in == null ? new byte[0] : in.readAllBytes();
				exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
				exchange.getResponseBody().write(answer);
				exchange.close();
			});
			proxy.start();
			System.setProperty("club.server", "http://127.0.0.1:" + proxy.getAddress().getPort());
		}

		/** Whether the app has sent a request to the endpoint since the proxy started. */
		public boolean asked(String endpoint) {
			return asked.contains(endpoint);
		}

		@Override
		public void close() {
			System.setProperty("club.server", server.getBaseUrl());
			proxy.stop(0);
		}
	}

	/** Idles the main looper until the condition holds (the server's answer has been handled), 10 s at most. */
	protected static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}
}
