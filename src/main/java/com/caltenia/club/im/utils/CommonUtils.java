package com.caltenia.club.im.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.easemob.chat.EMMessage;

public class CommonUtils {
	public static boolean isNetWorkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The text a list or a notification shows for a message. */
	public static String getMessageDigest(EMMessage message, Context context) {
		return message.getText() == null ? "" : message.getText();
	}
}
