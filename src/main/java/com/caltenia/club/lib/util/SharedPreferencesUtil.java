/*
 * Stores app settings in a single SharedPreferences file named "gzcj_club", which is opened again
 * on every call. The save methods write one key and commit. The getters return the caller's
 * default when the key is absent. clear empties the whole file, and the client ID lives under the
 * key "client_id".
 */
package com.caltenia.club.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存设置的信息
 */
public class SharedPreferencesUtil {

	/**
	 * 保存字符串
	 */
	public static void saveStr(Context context, String key, String value) {
		// commit writes the file before returning, so a saved value is on disk when the method
		// ends.
		SharedPreferences.Editor mEditor = context.getSharedPreferences("gzcj_club",
				Context.MODE_APPEND).edit();
		mEditor.putString(key, value);
		mEditor.commit();
	}

	/**
	 * 保存Long
	 */
	public static void saveLong(Context context, String key, long value) {
		SharedPreferences.Editor mEditor = context.getSharedPreferences("gzcj_club",
				Context.MODE_APPEND).edit();
		mEditor.putLong(key, value);
		mEditor.commit();
	}

	/**
	 * 保存Boolean.
	 */
	public static void saveBoolean(Context context, String key, boolean value) {
		SharedPreferences.Editor mEditor = context.getSharedPreferences("gzcj_club",
				Context.MODE_APPEND).edit();
		mEditor.putBoolean(key, value);
		mEditor.commit();
	}

	/**
	 * 保存Int
	 */
	public static void saveInt(Context context, String key, int value) {
		SharedPreferences.Editor mEditor = context.getSharedPreferences("gzcj_club",
				Context.MODE_APPEND).edit();
		mEditor.putInt(key, value);
		mEditor.commit();
	}

	public static String getStr(Context context, String key,
			String defValue) {
		SharedPreferences mPrefs = null;
		mPrefs = context.getSharedPreferences("gzcj_club",
				Context.MODE_APPEND);
		// Reading a key with a different type than it was saved with, such as getInt on a key
		// written by saveStr, throws ClassCastException.
		return mPrefs.getString(key, defValue);
	}

	public static long getLong(Context context, String key, long defValue) {
		SharedPreferences mPrefs = null;
		mPrefs = context.getSharedPreferences("gzcj_club",
				Context.MODE_APPEND);
		return mPrefs.getLong(key, defValue);
	}

	public static boolean getBoolean(Context context, String key,
            boolean defValue) {
		SharedPreferences mPrefs = null;
		mPrefs = context.getSharedPreferences("gzcj_club",
				Context.MODE_APPEND);
		return mPrefs.getBoolean(key, defValue);
	}

	public static int getInt(Context context, String key, int defValue) {
		SharedPreferences mPrefs = null;
		mPrefs = context.getSharedPreferences("gzcj_club",
				Context.MODE_APPEND);
		return mPrefs.getInt(key, defValue);
	}

	/**
	 * 清空SharedPreferences中保存的所有数据
	 */
	public static void clear(Context mContext) {
		SharedPreferences.Editor mPrefs = mContext.getSharedPreferences(
				"gzcj_club", Context.MODE_APPEND).edit();
		// Removes every key in the file, including "client_id", so getClientId returns ""
		// afterwards.
		mPrefs.clear();
		mPrefs.commit();
	}
	
	/**
	 * 保存cid更新
	 */
	public static void updateClientId(Context mContext, String clientId) {
		SharedPreferences mPrefs = mContext.getSharedPreferences(
				"gzcj_club", Context.MODE_APPEND);
		// 更新cid数据表内容
		SharedPreferences.Editor mEditor = mPrefs.edit();
		// Writes the same key that getClientId reads, the same as saveStr with "client_id".
		mEditor.putString("client_id", clientId);
		mEditor.commit();
	}

	/**
	 * 获取cid
	 */
	public static String getClientId(Context context) {
		String clientId = "";
		SharedPreferences mPrefs = context.getSharedPreferences(
				"gzcj_club", Context.MODE_APPEND);
		clientId = mPrefs.getString("client_id", "");
		return clientId;
	}
	
}
