/*
 * Keeps the chat account's id and password in the "gzcj_club" preferences, and on init signs the
 * chat client in again when both are stored. It registers itself as the chat manager's listener
 * and turns incoming messages and login conflicts into broadcasts sent only within this app's
 * package, which the screens receive. Contacts are read from the UserDao on first request and
 * cached until logout or setContactList. onInit must run before any method that reads or writes
 * the preferences, because they need appContext.
 */
package com.caltenia.club.im;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.caltenia.club.im.db.UserDao;
import com.caltenia.club.im.domain.User;
import com.caltenia.club.im.lib.model.HXNotifier;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.util.Map;

/**
 * The app's chat helper: keeps the chat account ("t"+user_id and its password) in the prefs, signs the client
 * in again with it on start, and turns what the chat client hears into the broadcasts the screens listen for.
 */
public class DemoHXSDKHelper implements EMChatManager.Listener {
	public static final String ACTION_NEW_MESSAGE = "action.im.for.new.MESSAGE";
	public static final String ACTION_OFFLINE_MESSAGE = "action.im.for.offline.MESSAGE";
	public static final String ACTION_CONFLICT = "action.login.for.diff.DEVICE";
	private static final String PREF_HX_ID = "hx_id";
	private static final String PREF_HX_PASSWORD = "hx_password";

	/**
	 * Set by each constructor call, so getInstance returns the most recently constructed helper,
	 * or null before any is constructed.
	 */
	private static DemoHXSDKHelper instance;

	private Context appContext;
	private HXNotifier notifier;
	private Map<String, User> contactList;

	public DemoHXSDKHelper() {
		instance = this;
	}

	public static DemoHXSDKHelper getInstance() {
		return instance;
	}

	/**
	 * Keeps the context for later preference access and broadcasts. It logs in again with a null
	 * callback only when isLogined finds both the id and the password stored.
	 */
	public void onInit(Context context) {
		appContext = context;
		notifier = new HXNotifier(context);
		EMChatManager.getInstance().setListener(this);
		if (isLogined()) {
			EMChatManager.getInstance().login(getHXId(), getPassword(), null);
		}
	}

	private SharedPreferences prefs() {
		return appContext.getSharedPreferences("gzcj_club", Context.MODE_PRIVATE);
	}

	/**
	 * Both values must be present. Logout stores null for both, so this turns false at once.
	 */
	public boolean isLogined() {
		return getHXId() != null && getPassword() != null;
	}

	/**
	 * Clears the stored account and the contact cache before asking the chat client to log out.
	 * The callback receives the client's answer.
	 */
	public void logout(EMCallBack callback) {
		setHXId(null);
		setPassword(null);
		contactList = null;
		EMChatManager.getInstance().logout(callback);
	}

	public void setHXId(String hxId) {
		// In SharedPreferences, storing null removes the key. commit writes synchronously.
		prefs().edit().putString(PREF_HX_ID, hxId).commit();
	}

	public String getHXId() {
		return prefs().getString(PREF_HX_ID, null);
	}

	public void setPassword(String password) {
		prefs().edit().putString(PREF_HX_PASSWORD, password).commit();
	}

	String getPassword() {
		return prefs().getString(PREF_HX_PASSWORD, null);
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	/**
	 * Loaded from the database only when nothing is cached, so later calls reuse the same map
	 * until logout or setContactList replaces it.
	 */
	public Map<String, User> getContactList() {
		if (contactList == null) {
			contactList = new UserDao(appContext).getContactList();
		}
		return contactList;
	}

	@Override
	public void onMessage(EMMessage message, boolean offline) {
		// Only live messages go to the notifier. Offline ones are only broadcast.
		if (!offline) {
			notifier.onNewMsg(message);
		}
		// For example, a live message with id "m1" sends ACTION_NEW_MESSAGE with extra message_id
		// "m1". An offline one uses ACTION_OFFLINE_MESSAGE instead.
		broadcast(new Intent(offline ? ACTION_OFFLINE_MESSAGE : ACTION_NEW_MESSAGE).putExtra("message_id", message.getMsgId()));
	}

	@Override
	public void onConflict() {
		broadcast(new Intent(ACTION_CONFLICT));
	}

	private void broadcast(Intent intent) {
		// setPackage limits delivery to receivers in this app.
		appContext.sendBroadcast(intent.setPackage(appContext.getPackageName()));
	}
}
