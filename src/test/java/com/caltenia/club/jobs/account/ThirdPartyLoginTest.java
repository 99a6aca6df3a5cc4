package com.caltenia.club.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.caltenia.club.R;
import com.caltenia.club.activitys.CheckAuthActivity;
import com.caltenia.club.activitys.GCTabActivity;
import com.caltenia.club.activitys.LoginActivity;
import com.caltenia.club.activitys.RegisterActivity;
import com.caltenia.club.activitys.RegisterXinxiActivity;
import com.caltenia.club.jobs.events.Seed;
import com.caltenia.club.model.QQThreeLoginBean;
import com.caltenia.club.model.UserBean;
import com.caltenia.club.wxapi.WXEntryActivity;
import com.easemob.chat.EMChatManager;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;

/** QQ and WeChat login through the sign-in stand-ins. */
public class ThirdPartyLoginTest extends AccountTestBase {

	/** RegisterActivity opened with the third-party bean binds a phone: code, CheckAuthActivity, third_login. */
	static UserBean bindPhone(Intent toRegister, String phone) throws Exception {
		// Only the third-party route carries this extra; the 手机绑定 title check below confirms the
		// screen opened for binding rather than plain registration.
		assertNotNull(toRegister.getSerializableExtra("qqBean"));
		RegisterActivity bind = start(RegisterActivity.class, toRegister);
		assertEquals("手机绑定", "" + bind.title.getText());
		// The code the server issues comes back as the "code" extra of the Intent to
		// CheckAuthActivity, and is typed in from there.
		RegisterTest.askCode(bind, phone, "secret1");
		Intent toCheck = awaitStart(CheckAuthActivity.class);
		CheckAuthActivity check = start(CheckAuthActivity.class, toCheck);
		type(check, R.id.check_auth_activity_code_input, toCheck.getStringExtra("code"));
		click(check, R.id.submit);
		// Reaching RegisterXinxiActivity marks a finished bind, so by now the session must hold
		// the new user with the bound phone.
		awaitStart(RegisterXinxiActivity.class);
		assertTrue(app().isLoggedIn());
		UserBean user = app().getLoginUser();
		assertEquals(phone, user.getPhone());
		return user;
	}

	@Test
	public void qqLoginCancelsBindsNewIdentityAndLogsKnownOneStraightIn() throws Exception {
		guideSeen();
		install("com.tencent.mobileqq");
		Tencent.signInAs(null, null, null, null);
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.login_qq);
		awaitToast("取消授权");

		Tencent.signInAs("qq-openid-7", "小Q", "女", "");
		click(login, R.id.login_qq);
		Intent toRegister = awaitStart(RegisterActivity.class);
		// The app puts the provider in front of the openid, so "qq-openid-7" arrives as
		// "QQqq-openid-7".
		assertEquals("QQqq-openid-7", ((QQThreeLoginBean) toRegister.getSerializableExtra("qqBean")).getOpenId());
		String phone = newPhone();
		UserBean user = bindPhone(toRegister, phone);
		JsonObject onServer = userOnServer(user.getUser_id());
		assertEquals("小Q", onServer.get("user_name").getAsString());
		// The server keeps the QQ nickname and gender: 女 is stored as sex 1.
		assertEquals(1, onServer.get("sex").getAsInt());

		// Once signed out, the same QQ identity is known to the server, so this login must go
		// straight to the tab screen.
		app().clearSession();
		LoginActivity again = start(LoginActivity.class);
		click(again, R.id.login_qq);
		awaitStart(GCTabActivity.class);
		assertEquals(user.getUser_id(), app().getLoginUser().getUser_id());
		// The chat account is the user id with a "t" in front; for example, user 42 signs in to
		// chat as "t42".
		assertEquals("t" + user.getUser_id(), EMChatManager.getInstance().getCurrentUser());
	}

	@Test
	public void weChatLoginCancelsBindsNewIdentityAndLogsKnownOneStraightIn() throws Exception {
		guideSeen();
		install("com.tencent.mm");
		WXAPIFactory.signInAs(null);
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.login_weixin);
		start(WXEntryActivity.class, awaitStart(WXEntryActivity.class));
		awaitToast(app().getString(R.string.errcode_cancel));

		WXAPIFactory.signInAs("wx-code-9");
		click(login, R.id.login_weixin);
		start(WXEntryActivity.class, awaitStart(WXEntryActivity.class));
		// WXEntryActivity hands the code on by starting LoginActivity, and only after that does
		// RegisterActivity start.
		start(LoginActivity.class, awaitStart(LoginActivity.class));
		Intent toRegister = awaitStart(RegisterActivity.class);
		String openId = ((QQThreeLoginBean) toRegister.getSerializableExtra("qqBean")).getOpenId();
		// WeChat identities carry a "WX" prefix; the openid is the assertion message, so a failure
		// shows it.
		assertTrue(openId, openId.startsWith("WX"));
		UserBean user = bindPhone(toRegister, newPhone());

		app().clearSession();
		LoginActivity again = start(LoginActivity.class);
		click(again, R.id.login_weixin);
		start(WXEntryActivity.class, awaitStart(WXEntryActivity.class));
		start(LoginActivity.class, awaitStart(LoginActivity.class));
		awaitStart(GCTabActivity.class);
		assertEquals(user.getUser_id(), app().getLoginUser().getUser_id());
		assertEquals("t" + user.getUser_id(), EMChatManager.getInstance().getCurrentUser());

		// an answer lost on the way, at either of the known user's two steps, takes the progress dialog down
		for (String step : new String[] {"third_login", "get_information"}) {
			// Each round signs out first, so the known identity goes through third_login and
			// get_information again.
			app().clearSession();
			// Closing the proxy puts the real server address back, even when an assertion inside
			// the round fails.
			try (Failing lost = new Failing(step)) {
				click(start(LoginActivity.class), R.id.login_weixin);
				start(WXEntryActivity.class, awaitStart(WXEntryActivity.class));
				LoginActivity back = start(LoginActivity.class, awaitStart(LoginActivity.class));
				// The dialog is checked only after the failed endpoint was asked and nothing is in
				// flight; otherwise it could be checked before the request was even sent.
				assertTrue(step, waitFor(() -> lost.asked(step) && Seed.running().isEmpty()));
				assertFalse(step, back.getmProgressDialog().isShowing());
			}
		}
	}
}
