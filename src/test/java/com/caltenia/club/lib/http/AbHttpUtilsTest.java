/*
 * Checks that AbHttpUtils posts to the server named by the SERVER_PROPERTY system property instead
 * of to the host in the given URL, while keeping the path and the form fields. A local HttpServer
 * on a free port records the path and the decoded body into fields from its own thread. The test
 * posts, runs the main looper until the success callback fills content, then compares what was
 * sent with what was received. tearDown stops the server and clears the property, so later tests
 * use their default address.
 */
package com.caltenia.club.lib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A request for the code's server address reaches the server that the club.server setting names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbHttpUtilsTest {

	private HttpServer server;
	private String seenPath;
	private String seenBody;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop(0);
		}
		System.clearProperty(AbHttpUtils.SERVER_PROPERTY);
	}

	@Test
	public void postForCodeAddressGoesToNamedServer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back below to build the
		// property's address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			seenPath = exchange.getRequestURI().getPath();
			seenBody = URLDecoder.decode(read(exchange.getRequestBody()), "UTF-8");
			byte[] reply = "{\"status\":1,\"msg\":\"已收到\"}".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
			// The reply length is known before sending, so it is passed exactly to
			// sendResponseHeaders.
			exchange.sendResponseHeaders(200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		});
		server.start();
		System.setProperty(AbHttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");

		final String[] content = new String[1];
		final int[] code = new int[1];
		AbHttpUtils http = AbHttpUtils.getInstance();
		http.setTimeout(10 * 1000);
		RequestParams params = new RequestParams();
		params.put("user_id", "7");
		params.put("shetuan_id", "3");
		// The URL names another host; only its path is expected to reach the local server.
		http.post("http://203.0.113.10/shetuantest/index.php/interface4/shetuan_info", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String c) {
						code[0] = statusCode;
						content[0] = c;
					}
				});
		// Polls for up to 10 s, idling the main looper on each round so the response callback can
		// run there.
		long end = System.currentTimeMillis() + 10000;
		while (content[0] == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertEquals(200, code[0]);
		assertEquals("{\"status\":1,\"msg\":\"已收到\"}", content[0]);
		assertEquals("/shetuantest/index.php/interface4/shetuan_info", seenPath);
		assertTrue(seenBody, seenBody.contains("user_id=7") && seenBody.contains("shetuan_id=3"));
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		// read returns -1 at the end of the body, which ends the loop.
		while ((n = in.read(buf)) > 0) {
			bytes.write(buf, 0, n);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
