/*
 * Checks that each api/ call posts to the right interface4 path and that a fixed JSON reply parses
 * into the bean a screen reads. A fresh HttpServer on a free loopback port answers every path with
 * the current reply string. It also records the path and URL-decoded form body of the last request
 * so the test can check them. The app's HTTP client finds this server through
 * AbHttpUtils.SERVER_PROPERTY. Each test sets reply, runs the call through call(...), and then
 * parses the returned content with JsonUtils.
 */
package com.caltenia.club.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.model.ActiveBean;
import com.caltenia.club.model.ActiveListBean;
import com.caltenia.club.model.ActivePinlunListBean;
import com.caltenia.club.model.BaomingManBean;
import com.caltenia.club.model.BaomingMansBean;
import com.caltenia.club.model.DongtaiListBean;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The api/ calls reach their endpoints, and their replies (shaped as the server spec says) parse
 * into the beans the screens read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiParseTest {

	/**
	 * Created anew for each test and stopped in tearDown, so no reply carries over from one test
	 * into the next.
	 */
	private HttpServer server;
	/**
	 * Must be set before the api call runs. The handler turns it into bytes when the request
	 * arrives.
	 */
	private String reply;
	/**
	 * Written on the server's thread when a request arrives and read by the test only after
	 * call(...) has seen the reply.
	 */
	private String seenPath;
	private String seenBody;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			seenPath = exchange.getRequestURI().getPath();
			// The body is decoded so the asserts can look for plain pairs such as "shetuan_id=3".
			// URLDecoder also turns '+' into a space.
			seenBody = URLDecoder.decode(read(exchange.getRequestBody()), "UTF-8");
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			// Sends the exact byte length of the UTF-8 reply, not its character count. The Chinese
			// text takes more than one byte per character.
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		});
		server.start();
		// The port is read back from the bound address because port 0 asked the system to choose
		// one.
		System.setProperty(AbHttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void tearDown() {
		server.stop(0);
		// Clearing the property keeps any later test from using a server that has already stopped.
		System.clearProperty(AbHttpUtils.SERVER_PROPERTY);
	}

	@Test
	public void activeListParsesIntoActiveBeans() throws Exception {
		// "img" is an empty string, "tag" is a JSON array, and "max_user_num" is a quoted number.
		// The asserts below show how the bean handles each of these.
		reply = "{\"status\":1,\"list\":[{\"id\":5,\"name\":\"迎新晚会\",\"type\":2,\"address\":\"礼堂\",\"img\":\"\","
				+ "\"shetuan_name\":\"摄影社\",\"obj_id\":3,\"start_time\":\"1500000000\",\"end_time\":\"1500007200\","
				+ "\"tag\":[\"晚会\",\"迎新\"],\"can_baoming\":1,\"is_baoming\":0,\"baoming_endtime\":\"1499990000\","
				+ "\"baoming_num\":12,\"max_user_num\":\"50\",\"save_num\":4,\"has_save\":1,\"out_statue\":2,"
				+ "\"baoming_add_info\":\"学号,专业\"}]}";
		String content = call(handler -> ActiveApi.getActiveListByType(AbHttpUtils.getInstance(), "1", "9", "", "", "",
				"", "", "3", "0", "10", "1", handler));

		assertEquals("/shetuantest/index.php/interface4/active_list", seenPath);
		// Only two form fields are checked, shetuan_id and page. The message argument prints the
		// whole decoded body when the check fails.
		assertTrue(seenBody, seenBody.contains("shetuan_id=3") && seenBody.contains("page=1"));
		ActiveListBean bean = JsonUtils.getData(content, ActiveListBean.class);
		assertEquals(1, bean.getStatus());
		ActiveBean active = bean.getList().get(0);
		assertEquals(5, active.getId());
		assertEquals("迎新晚会", active.getName());
		// An img given as an empty string is expected to come back as null, not "".
		assertNull(active.getImg());
		// Index 1 is the second tag, so the array keeps the order the reply gave.
		assertEquals("迎新", active.getTag()[1]);
		assertEquals(3, active.getObj_id());
		assertEquals("1500000000", active.getStart_time());
		assertEquals(1, active.getHas_save());
		assertEquals(2, active.getOut_statue());
		assertEquals("学号,专业", active.getBaoming_add_info());
	}

	@Test
	public void activeReviewsParseWithReplies() throws Exception {
		// The first review has a reply_info array. The second has reply_info as an empty string
		// and leaves out user_name and sex, so the bean has to cope with both shapes.
		reply = "{\"status\":1,\"list\":[{\"id\":21,\"active_id\":5,\"user_id\":9,\"user_name\":\"小明\",\"sex\":\"0\","
				+ "\"content\":\"好活动\",\"add_time\":1500000000,\"has_like\":1,\"like_num\":3,"
				+ "\"reply_info\":[{\"from_user_id\":10,\"from_user_name\":\"小红\",\"to_user_name\":\"小明\",\"content\":\"同意\"}]},"
				+ "{\"id\":22,\"active_id\":5,\"user_id\":10,\"content\":\"几点开始\",\"add_time\":1500000100,"
				+ "\"has_like\":0,\"like_num\":0,\"reply_info\":\"\"}],\"list2\":[]}";
		String content = call(handler -> ActiveApi.getActiveReviewList(AbHttpUtils.getInstance(), "9", "5", "1", handler));

		assertEquals("/shetuantest/index.php/interface4/active_review_list", seenPath);
		assertTrue(seenBody, seenBody.contains("active_id=5"));
		ActivePinlunListBean bean = JsonUtils.getData(content, ActivePinlunListBean.class);
		assertEquals(1, bean.getStatus());
		assertEquals(2, bean.getList().size());
		ActivePinlunListBean.ActivePinlunBean first = bean.getList().get(0);
		assertEquals(3, first.getLike_num());
		ActivePinlunListBean.ReplyInfo r = first.getReply_info().get(0);
		assertEquals(10, r.getFrom_user_id());
		assertEquals("小红", r.getFrom_user_name());
		assertEquals("同意", r.getContent());
		// The string form of reply_info must come back as null rather than fail the whole parse.
		assertNull(bean.getList().get(1).getReply_info());
		assertEquals(0, bean.getList2().size());
	}

	@Test
	public void signUpListParsesByHand() throws Exception {
		// add_info is a JSON object whose keys are the extra sign-up fields, so it parses into a
		// map keyed by field name.
		reply = "{\"status\":1,\"list\":[{\"id\":1,\"active_id\":5,\"user_id\":9,\"name\":\"小明\",\"sex\":0,"
				+ "\"phone\":\"13800000000\",\"info\":\"\",\"add_time\":\"1500000000\",\"status\":1,\"remark\":\"\","
				+ "\"img\":\"http://127.0.0.1/a.png\",\"school_year\":\"2015\",\"add_info\":{\"学号\":\"123\"}}]}";
		String content = call(handler -> ActiveApi.getBaomingInfo(AbHttpUtils.getInstance(), "5", handler));

		assertEquals("/shetuantest/index.php/interface4/baoming_info", seenPath);
		// This reply goes through the dedicated getBaimingListData parser instead of the generic
		// getData.
		BaomingMansBean bean = JsonUtils.getBaimingListData(content);
		assertEquals(1, bean.getStatus());
		BaomingManBean man = bean.getList().get(0);
		assertEquals("小明", man.getName());
		assertEquals("13800000000", man.getPhone());
		assertEquals("2015", man.getSchool_year());
		assertEquals("123", man.getAdd_info().get("学号"));
	}

	@Test
	public void clubPostsParseWithFeaturedCard() throws Exception {
		// stb_list is a single object here, not an array. sex is a quoted string while add_time is
		// a number.
		reply = "{\"status\":1,\"list\":[{\"id\":31,\"user_id\":9,\"user_name\":\"小明\",\"sex\":\"1\",\"shetuan_id\":3,"
				+ "\"content\":\"今天拍照\",\"img_list\":[\"http://127.0.0.1/p1.jpg\",\"http://127.0.0.1/p2.jpg\"],"
				+ "\"add_time\":1500000000,\"like_num\":2,\"cai_num\":0,\"review_num\":1,\"has_like\":1,\"has_cai\":0}],"
				+ "\"stb_list\":{\"id\":8,\"post_title\":\"马上交友\",\"like_num\":6,\"has_like\":0}}";
		String content = call(handler -> ClubApi.getShetuanPosts(AbHttpUtils.getInstance(), "3", "1", "9", handler));

		assertEquals("/shetuantest/index.php/interface4/post_list", seenPath);
		DongtaiListBean bean = JsonUtils.getData(content, DongtaiListBean.class);
		assertEquals(1, bean.getStatus());
		DongtaiListBean.DongtaiBean post = bean.getList().get(0);
		assertEquals(9, post.getUser_id());
		assertEquals("1", post.getSex());
		assertEquals(2, post.getImg_list().size());
		// add_time is read as a long. The value fits in an int, but the getter's type is long.
		assertEquals(1500000000L, post.getAdd_time());
		assertEquals(8, bean.getStb_list().getId());
	}

	/**
	 * Unlike Consumer, this lets the lambdas passed to call(...) throw the checked exceptions of
	 * the api methods.
	 */
	interface Call {
		void run(AsyncHttpResponseHandler handler) throws Exception;
	}

	/** Runs the api call and idles the main looper until onSuccess(int,String) has run. */
	private String call(Call apiCall) throws Exception {
		// A one-slot array gives the anonymous handler somewhere to store the reply, since a local
		// variable it captures must be effectively final.
		final String[] content = new String[1];
		apiCall.run(new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String c) {
				content[0] = c;
			}
		});
		// The deadline is 10 s. Each pass idles the main looper so the handler's onSuccess can
		// run, then sleeps 20 ms to give the network thread time.
		long end = System.currentTimeMillis() + 10000;
		while (content[0] == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// The message "no reply" fails the test when the deadline passes before onSuccess runs.
		assertTrue("no reply", content[0] != null);
		return content[0];
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		// Reads until read returns 0 or -1. Bytes are joined before decoding so a multi-byte UTF-8
		// character split across two reads still decodes whole.
		while ((n = in.read(buf)) > 0) {
			bytes.write(buf, 0, n);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
