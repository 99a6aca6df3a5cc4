/*
 * On each broadcast, reads the Wi-Fi and mobile network states, starts GCBGService if the
 * running-service check reports it is not running, then may call startService again depending on
 * those states. Calling startService on a running service does not create a second instance; it
 * only delivers another onStartCommand.
 */
package com.caltenia.club.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.service.GCBGService;
import com.caltenia.club.util.AppUtil;

public class GCReciever extends BroadcastReceiver {
	private String TAG = GCReciever.class.getSimpleName();
	/**
	 * Both state fields are overwritten at the start of every onReceive, so nothing carries over
	 * between broadcasts.
	 */
	NetworkInfo.State mobileState = null;

	NetworkInfo.State wifiState = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.BroadcastReceiver#onReceive(android.content.Context,
	 * android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取当前连接的网络信息
		NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		wifiState = wifiInfo != null ? wifiInfo.getState() : null;
		NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		mobileState = mobileInfo != null ? mobileInfo.getState() : null;

		// The service is looked up by this literal class name, so renaming or moving GCBGService
		// needs this string and the log texts changed to match.
		boolean result = AppUtil
				.isServiceRunning(context, "com.caltenia.club.service.GCBGService");
		if (!result) {
			LogUtil.debugE(TAG, "com.caltenia.club.service.GCBGService is not run");
			Intent i = new Intent(context, GCBGService.class);
			context.startService(i);
		} else {
			LogUtil.debugE(TAG, "com.caltenia.club.service.GCBGService is running");
		}

		// Each of the three branches below calls startService again: when only mobile is
		// connected, when only Wi-Fi is connected, or when neither is connected. When both are
		// connected, or when either NetworkInfo is null, no second call is made.
		Intent i = new Intent(context, GCBGService.class);
		if ((wifiState != null) && (mobileState != null)
				&& (NetworkInfo.State.CONNECTED != wifiState)
				&& (NetworkInfo.State.CONNECTED == mobileState)) {
			context.startService(i);
			LogUtil.debugE(TAG, "手机网络连接成功！");
		} else if ((wifiState != null) && (mobileState != null)
				&& (NetworkInfo.State.CONNECTED == wifiState)
				&& (NetworkInfo.State.CONNECTED != mobileState)) {
			context.startService(i);
			LogUtil.debugE(TAG, "无线网络连接成功！");
		} else if ((wifiState != null) && (mobileState != null)
				&& (NetworkInfo.State.CONNECTED != wifiState)
				&& (NetworkInfo.State.CONNECTED != mobileState)) {
			context.startService(i);
			LogUtil.debugE(TAG, "手机没有任何网络...");
		}
	}
}
