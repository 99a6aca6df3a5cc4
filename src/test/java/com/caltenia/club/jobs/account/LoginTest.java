/*
 * Runs the account flows end to end: login, forgotten password, changing the password or phone,
 * sign-out, and restoring a saved session. Each test registers a fresh phone number on the
 * replacement server through AccountTestBase, drives the real screens by typing and clicking, and
 * waits for toasts or started activities. It then checks the result on the server with direct
 * interface4 calls, and in the app's saved state. Setting app().user to null makes the application
 * rebuild the logged-in user from its preferences, which stands for a fresh start of the app.
 */
package com.caltenia.club.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.caltenia.club.R;
import com.caltenia.club.activitys.CheckAuthActivity;
import com.caltenia.club.activitys.GCTabActivity;
import com.caltenia.club.activitys.GetBackPassWordActivity;
import com.caltenia.club.activitys.LoginActivity;
import com.caltenia.club.activitys.ModifyPhone;
import com.caltenia.club.activitys.ModifyPswActivity;
import com.caltenia.club.activitys.SystemActivity;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.model.UserBean;
import com.easemob.chat.EMChatManager;

import org.junit.Test;

/** Log in, forgot password, change password / phone, log out, and the session rules. */
public class LoginTest extends AccountTestBase {

	/**
	 * Returns the raw login status from the server. The asserts below treat 1 as accepted and
	 * expect -4 for a password that no longer matches.
	 */
	static int loginStatus(String phone, String password) throws Exception {
		return call("login", "phone", phone, "password", password).get("status").getAsInt();
	}

	@Test
	public void loginWithPhoneOpensTabsSignsInToChatAndStaysLoggedIn() throws Exception {
		guideSeen();
		String phone = newPhone();
		int id = newUser(phone, "secret1");
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.phone_edit, phone);
		type(login, R.id.password_edit, "secret2");
		click(login, R.id.login_btn);
		// The wrong password comes first, so the same screen must show the error and then still
		// accept the correct password.
		awaitToast(MessageStrings.wrongCredentials);

		type(login, R.id.password_edit, "secret1");
		click(login, R.id.login_btn);
		awaitStart(GCTabActivity.class);
		// Chat sign-in uses "t" followed by the server's user id.
		assertEquals("t" + id, EMChatManager.getInstance().getCurrentUser());

		// the next start: the application comes up again with the session saved in the prefs
		app().user = null;
		// With the in-memory user gone, isLoggedIn and getLoginUser must work from the saved
		// preferences alone.
		assertTrue(app().isLoggedIn());
		assertEquals(id, app().getLoginUser().getUser_id());
		assertEquals(phone, app().getLoginUser().getPhone());
		assertTrue(GCApplication.imHelper.isLogined());
	}

	@Test
	public void forgotPasswordSetsNewPasswordWithCode() throws Exception {
		String phone = newPhone();
		newUser(phone, "oldpass1");
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.forget_password);
		GetBackPassWordActivity getBack = follow(GetBackPassWordActivity.class);
		type(getBack, R.id.phone, phone);
		type(getBack, R.id.password, "newpass1");
		click(getBack, R.id.btn_submit);

		Intent toCheck = awaitStart(CheckAuthActivity.class);
		// The screen that checks the code is started with "type" set to true, and the code is
		// carried in the "code" extra. The test types back the code found in that Intent.
		assertTrue(toCheck.getBooleanExtra("type", false));
		CheckAuthActivity check = start(CheckAuthActivity.class, toCheck);
		type(check, R.id.check_auth_activity_code_input, toCheck.getStringExtra("code"));
		click(check, R.id.submit);
		awaitToast("修改成功");
		assertEquals(1, loginStatus(phone, "newpass1"));
		// The old password must be rejected afterwards. A status of 1 for the new one alone would
		// not prove the password was replaced.
		assertEquals(-4, loginStatus(phone, "oldpass1"));
	}

	@Test
	public void settingsChangePassword() throws Exception {
		String phone = newPhone();
		signedInUser(phone);
		SystemActivity settings = start(SystemActivity.class);
		click(settings, R.id.change_password_layout);
		ModifyPswActivity psw = follow(ModifyPswActivity.class);
		type(psw, R.id.activity_register_phone_edit, phone);
		// Five characters, one below the six the screen needs, so the next toast is the length
		// error and nothing is sent.
		type(psw, R.id.activity_register_password_edit, "12345");
		click(psw, R.id.activity_register_btn);
		awaitToast("密码要6位或以上");
		type(psw, R.id.activity_register_password_edit, "newpass1");
		click(psw, R.id.activity_register_btn);
		awaitToast("密码修改成功");
		assertEquals(1, loginStatus(phone, "newpass1"));
	}

	@Test
	public void settingsChangePhoneWithTheCodeSentToIt() throws Exception {
		String phone = newPhone(), newPhone = newPhone();
		int id = signedInUser(phone).getUser_id();
		SystemActivity settings = start(SystemActivity.class);
		click(settings, R.id.change_phone_layout);
		ModifyPhone modifyPhone = follow(ModifyPhone.class);
		// "1234" fails the phone-format check, so the screen shows an error before asking for a
		// code.
		type(modifyPhone, R.id.activity_register_phone_edit, "1234");
		click(modifyPhone, R.id.submit_btn);
		awaitToast("手机号码格式不对");

		type(modifyPhone, R.id.activity_register_phone_edit, newPhone);
		click(modifyPhone, R.id.activity_register_btn);
		awaitToast(MessageStrings.codeSent);
		String code = server.smsCode(newPhone);
		// Picks a code that is sure to differ from the real one: "111111" if the server sent
		// "000000", else "000000".
		type(modifyPhone, R.id.code_edit, code.equals("000000") ? "111111" : "000000");
		click(modifyPhone, R.id.submit_btn);
		awaitToast(MessageStrings.phoneRegisteredOrCodeWrong);
		// After a wrong code the phone on the server must be unchanged.
		assertEquals(phone, userOnServer(id).get("phone").getAsString());

		type(modifyPhone, R.id.code_edit, code);
		click(modifyPhone, R.id.submit_btn);
		// The screen finishes once the change is saved. The three asserts then check the server
		// record, the cached login user, and that the new number logs in.
		waitFor(modifyPhone::isFinishing);
		assertEquals(newPhone, userOnServer(id).get("phone").getAsString());
		assertEquals(newPhone, app().getLoginUser().getPhone());
		assertEquals(1, loginStatus(newPhone, "secret1"));
	}

	@Test
	public void signedInElsewhereSignsOutBeforeLoginOpens() throws Exception {
		signedInUser(newPhone());
		SettingsTest.tabs();
		// The sign-out dialog is shown on the tab screen built just above. Its positive button
		// must lead to the login screen.
		EMChatManager.signInElsewhere();
		idle();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
				.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		awaitStart(LoginActivity.class);
		assertNull(EMChatManager.getInstance().getCurrentUser());
		assertFalse(app().isLoggedIn());
		// Clears the cached user so getLoginUser must come from the preferences, and these must
		// hold no session either.
		app().user = null;
		assertNull(app().getLoginUser());
	}

	@Test
	public void logoutSignsOutOfChatClearsSessionAndOpensLogin() throws Exception {
		UserBean user = signedInUser(newPhone());
		// Saved before logout so the test can check that logout keeps the device id.
		SharedPreferencesUtil.saveStr(app(), "client_id", "device-1");
		SystemActivity settings = start(SystemActivity.class);
		click(settings, R.id.logout_layout);
		// Logout waits for the confirm button in the dialog, and nothing is cleared before that
		// click.
		clickInDialog(R.id.label_dialog_confirm);

		awaitStart(LoginActivity.class);
		assertTrue(settings.isFinishing());
		assertNull(EMChatManager.getInstance().getCurrentUser());
		assertFalse(app().isLoggedIn());
		assertNull(app().getLoginUser());
		app().user = null;
		assertNull("the session came back from the prefs (user " + user.getUser_id() + ")", app().getLoginUser());
		assertFalse(GCApplication.imHelper.isLogined());
		// is_first stays at 3 after logout, so the guide is not shown again.
		assertEquals("the guide came back", 3, app().getIsFirst());
		assertEquals("device-1", SharedPreferencesUtil.getClientId(app()));
	}

	@Test
	public void savedSessionComesBackFieldForField() throws Exception {
		// The profile is saved on the server under the key "class" and read back through
		// getClass_name. A QQ of "0" is saved too.
		UserBean user = signedInUser(newPhone(), "user_name", "小明", "real_name", "王小明", "qq", "0", "weixin", "wx_xm",
				"shot_phone", "6123", "class", "软件1班", "birth", "946684800", "school_year", "2014");
		// Drops the cached user so each field below is checked as rebuilt from the preferences.
		app().user = null;
		UserBean back = app().getLoginUser();
		assertEquals(user.getUser_id(), back.getUser_id());
		assertEquals(user.getPhone(), back.getPhone());
		assertEquals("小明", back.getUser_name());
		assertEquals("王小明", back.getReal_name());
		assertEquals("a stored QQ of 0 means none", "", back.getQq());
		assertEquals("wx_xm", back.getWeixin());
		assertEquals("6123", back.getShot_phone());
		assertEquals("软件1班", back.getClass_name());
		assertEquals("946684800", back.getBirth());
		assertEquals("2014", back.getSchool_year());
		assertEquals(user.getSex(), back.getSex());
	}
}
