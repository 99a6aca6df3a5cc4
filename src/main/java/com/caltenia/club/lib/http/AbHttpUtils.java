package com.caltenia.club.lib.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

/**
 * One loopj AsyncHttpClient for the whole app. Every request for the club server's fixed address
 * (http://203.0.113.x/...) goes to the server named by the Java system property "club.server"
 * (e.g. http://127.0.0.1:8080), keeping the path; so do WeChat's web API requests (https://api.weixin.qq.com/...),
 * which the replacement server answers as the WeChat sign-in stand-in; other addresses go out unchanged.
 */
public class AbHttpUtils {

	/** The fixed address the code's URLs name. */
	public static final String CODE_SERVER_PREFIX = "http://203.0.113.";

	/** WeChat's web API (token exchange, user profile), answered by the sign-in stand-in on the same server. */
	public static final String WECHAT_API_PREFIX = "https://api.weixin.qq.com/";

	/** The system property naming the server that answers instead. */
	public static final String SERVER_PROPERTY = "club.server";

	/** Used when the property is not set, so that nothing calls the fixed address. */
	public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

	private static AbHttpUtils instance;

	private final AsyncHttpClient client = new AsyncHttpClient();

	private AbHttpUtils() {
	}

	/**
	 * Synchronized so two threads cannot each create their own client.
	 */
	public static synchronized AbHttpUtils getInstance() {
		if (instance == null) {
			instance = new AbHttpUtils();
		}
		return instance;
	}

	/**
	 * The context is ignored; every caller gets the same shared instance.
	 */
	public static AbHttpUtils getInstance(Context context) {
		return getInstance();
	}

	/**
	 * Applies to every later request on the shared client, not only to the caller's.
	 */
	public void setTimeout(int timeout) {
		client.setTimeout(timeout);
	}

	public void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(toServer(url), params, handler);
	}

	public void post(String url, AsyncHttpResponseHandler handler) {
		client.post(toServer(url), handler);
	}

	public void get(String url, AsyncHttpResponseHandler handler) {
		client.get(toServer(url), handler);
	}

	/**
	 * http://203.0.113.x/path and https://api.weixin.qq.com/path become &lt;club.server&gt;/path; any other URL is
	 * returned as is.
	 */
	public static String toServer(String url) {
		// null and any other URL come back unchanged and are sent where they are addressed.
		if (url == null || !(url.startsWith(CODE_SERVER_PREFIX) || url.startsWith(WECHAT_API_PREFIX))) {
			return url;
		}
		// Read on every call, so changing the property takes effect on the next request.
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.trim().length() == 0) {
			server = DEFAULT_SERVER;
		}
		server = server.trim();
		// The path added below starts with "/", so a trailing slash here would give "//".
		while (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		// The first slash after the scheme's "//" starts the path, and a query string stays with
		// it: prefix/a/b?c=1 becomes server + "/a/b?c=1". With no path the server root is used.
		int slash = url.indexOf('/', url.indexOf("//") + 2);
		return slash < 0 ? server + "/" : server + url.substring(slash);
	}
}
