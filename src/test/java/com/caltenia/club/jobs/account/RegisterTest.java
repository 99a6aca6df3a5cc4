/*
 * Drives sign-up through the real screens: the login screen opens the register form, which leads
 * to the code check and then to the profile form. The profile is filled through sub-screens that
 * askCode, detail and school drive, and the result is compared with the server's record and the
 * chat sign-in. The second test feeds bad phone, password, code and profile values and checks each
 * refusal message.
 */
package com.caltenia.club.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.activitys.CheckAuthActivity;
import com.caltenia.club.activitys.LoginActivity;
import com.caltenia.club.activitys.RegisterActivity;
import com.caltenia.club.activitys.RegisterDetailActivity;
import com.caltenia.club.activitys.RegisterXinxiActivity;
import com.caltenia.club.activitys.XuexiaoSearchActivity;
import com.caltenia.club.config.MessageStrings;
import com.easemob.chat.EMChatManager;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Registering, and the checks it rests on. */
public class RegisterTest extends AccountTestBase {

	/** Types a phone and password on the register screen and asks for the SMS code. */
	static void askCode(RegisterActivity reg, String phone, String password) {
		type(reg, R.id.edt_phone_zc, phone);
		type(reg, R.id.edt_password_zc, password);
		// The tap only asks for the code; whether CheckAuthActivity follows depends on the two
		// typed values, as the second test shows.
		click(reg, R.id.btn_submit_zc);
	}

	/** Answers a RegisterDetailActivity (nickname, QQ, ...) the caller opened with the typed text. */
	static void detail(android.app.Activity caller, int rowId, String value) throws InterruptedException {
		click(caller, rowId);
		answer(caller, RegisterDetailActivity.class, d -> {
			type(d, R.id.edt_content, value);
			click(d, R.id.right_btn);
		});
	}

	/** Searches XuexiaoSearchActivity for 中山 and picks the first school it lists (中山大学). */
	static void school(android.app.Activity caller, int rowId) throws InterruptedException {
		click(caller, rowId);
		answer(caller, XuexiaoSearchActivity.class, s -> {
			// InterruptedException from clickFirstItem is wrapped as unchecked, so an interrupted
			// wait still fails the test instead of being lost.
			try {
				type(s, R.id.edit_search, "中山");
				click(s, R.id.search_button);
				clickFirstItem((ListView) s.findViewById(R.id.list));
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	public void registerWithCodeThenCompleteProfileSignsInToChat() throws Exception {
		guideSeen();
		String phone = newPhone();
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.regist_btn);
		RegisterActivity reg = follow(RegisterActivity.class);
		askCode(reg, phone, "secret1");

		// The code is read back from the "code" extra of the Intent that starts CheckAuthActivity,
		// so the test types the same code the register screen received.
		Intent toCheck = awaitStart(CheckAuthActivity.class);
		CheckAuthActivity check = start(CheckAuthActivity.class, toCheck);
		type(check, R.id.check_auth_activity_code_input, toCheck.getStringExtra("code"));
		click(check, R.id.submit);

		RegisterXinxiActivity profile = follow(RegisterXinxiActivity.class);
		// Once the code is accepted, the app's login user holds the new id, and the server's
		// record for that id must carry the typed phone.
		int id = app().getLoginUser().getUser_id();
		assertEquals(phone, userOnServer(id).get("phone").getAsString());
		detail(profile, R.id.nickname_layout, "小明");
		detail(profile, R.id.qq_layout, "12345");
		click(profile, R.id.memu_edit_sex);
		clickInDialog(R.id.famale_layout);
		school(profile, R.id.memu_edit_school);
		click(profile, R.id.right_btn);

		// The chat account name is "t" followed by the user id, so user 42 must appear as "t42";
		// the check is polled with waitFor rather than made once.
		assertTrue("not signed in to chat", waitFor(() -> ("t" + id).equals(EMChatManager.getInstance().getCurrentUser())));
		JsonObject saved = userOnServer(id);
		assertEquals("小明", saved.get("user_name").getAsString());
		assertEquals("12345", saved.get("qq").getAsString());
		assertEquals(1, saved.get("sex").getAsInt());
		assertEquals("中山大学", saved.get("school_name").getAsString());
		assertEquals("小明", app().getLoginUser().getUser_name());
	}

	@Test
	public void badPhonePasswordCodeOrProfileAreRefused() throws Exception {
		String phone = newPhone();
		RegisterActivity reg = start(RegisterActivity.class);
		// "1380013" has only seven digits and is refused as a phone; "12345" is then too short and
		// "secret 1" holds a space, each with its own message.
		askCode(reg, "1380013", "secret1");
		awaitToast("请输入有效的手机号码");
		askCode(reg, phone, "12345");
		awaitToast(MessageStrings.passwordTooShort);
		askCode(reg, phone, "secret 1");
		awaitToast(MessageStrings.passwordHasSpace);
		assertNull(started(CheckAuthActivity.class));

		askCode(reg, phone, "secret1");
		Intent toCheck = awaitStart(CheckAuthActivity.class);
		CheckAuthActivity check = start(CheckAuthActivity.class, toCheck);
		String code = toCheck.getStringExtra("code");
		// The wrong code never equals the real one: a real "000000" gets "111111", and any other
		// code gets "000000".
		type(check, R.id.check_auth_activity_code_input, code.equals("000000") ? "111111" : "000000");
		click(check, R.id.submit);
		awaitToast(MessageStrings.phoneRegisteredOrCodeWrong);
		// After the refused code, a login with that phone must answer status -3.
		assertEquals(-3, call("login", "phone", phone, "password", "secret1").get("status").getAsInt());

		// the profile after sign-up: an empty nickname is refused; QQ and school are required, in that order
		signedInUser(newPhone());
		RegisterXinxiActivity profile = start(RegisterXinxiActivity.class,
				new Intent(app(), RegisterXinxiActivity.class).putExtra("from_register", true));
		click(profile, R.id.nickname_layout);
		RegisterDetailActivity nickname = follow(RegisterDetailActivity.class);
		// Two spaces count as empty input: the toast shows and the detail screen stays open.
		type(nickname, R.id.edt_content, "  ");
		click(nickname, R.id.right_btn);
		awaitToast("你的输入为空！");
		assertFalse(nickname.isFinishing());
		// With no nickname saved, saving first complains about QQ, then, once QQ is filled, about
		// the school.
		click(profile, R.id.right_btn);
		awaitToast("QQ必填");
		detail(profile, R.id.qq_layout, "12345");
		click(profile, R.id.right_btn);
		awaitToast("学校必填");
	}
}
