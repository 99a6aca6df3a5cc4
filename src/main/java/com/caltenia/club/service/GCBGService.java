/*
 * Background service that counts down a shared hongbao: onCreate starts a Timer that runs
 * HongbaoRefreshTask at once and then every 1000 ms, and that task reads and changes the static
 * hongbao field.
 */
package com.caltenia.club.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.HongbaoBean;

import java.util.Timer;

public class GCBGService extends Service {
	String TAG = "GC_BG_Service";
	/**
	 * Static, so it outlives any one service instance and is shared with the timer thread; while
	 * it is null the task does nothing.
	 */
	public static HongbaoBean hongbao;
	private Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		LogUtil.debugD(TAG, "onBind()");
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.debugD(TAG, "onCreate()");
		if (timer == null) {
			timer = new Timer();
			//每隔1000ms刷新红包
			timer.scheduleAtFixedRate(new HongbaoRefreshTask(this), 0 , 1000);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.debugD(TAG, "onDestroy()");
		Intent intent = new Intent();
		intent.setClass(this, GCBGService.class); // 销毁时重新启动Service
		// startService is called before the timer is cancelled; the timer field belongs to this
		// instance, so a service created again gets its own timer in onCreate.
		startService(intent);
		timer.cancel();
		timer = null;
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
		LogUtil.debugD(TAG, "onRebind()");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.debugD(TAG, "onStartCommand()");
		return super.onStartCommand(intent, START_STICKY, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogUtil.debugD(TAG, "onUnbind()");
		return super.onUnbind(intent);
	}
}
