/*
 * Splash screen that, when it is the task root, registers itself on the activity stack and
 * schedules SplashTimerTask to run after two seconds. It also resets the stored "loadType" to 0
 * and, for a logged-in user, reports the device model, OS version and app version to the server.
 * When it is not the task root, it finishes at once and does none of this.
 */
package com.caltenia.club.activitys;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.caltenia.club.api.UserApi;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.ActivityStackUtil;
import com.caltenia.club.lib.util.OtherUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.model.UserBean;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * 创建一个启动界面
 * </p>
 */
public class WelcomeActivity extends Activity {

	/*** 定时器 ***/
	private Timer timer = new Timer();
	/*** 启动页面定时任务 ***/
	private TimerTask splashTask = new SplashTimerTask(this);

	private GCApplication app;

	/** 获取是否是第一次加载标志 */
	public int getFirstLaunchFlag() {

		// Returns -1 when "is_first" has never been saved.
		return SharedPreferencesUtil.getInt(this, "is_first", -1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When this activity is launched into a task that already has other activities, this copy
		// closes straight away.
		if (!isTaskRoot()) {
			finish();
		}

		else {

			ActivityStackUtil.getInstance().pushActivity(this);
			setContentView(2130903140);

			this.app = (GCApplication) getApplication();
			// 2秒后执行启动任务
			long delay = 2 * 1000;
			// java.util.Timer runs the task on its own background thread after the delay, not on
			// the UI thread.
			timer.schedule(splashTask, delay);

			// 把载入类型改回初始值
			SharedPreferencesUtil.saveInt(this, "loadType", 0);
			
			UserBean user = app.getLoginUser();
			if (user != null && user.getUser_id() > 0) {
				// 每次客户端打开 修改客户端
				String version = OtherUtil.getVersion(this);
				// 系统SDK版本
				int phone = Build.VERSION.SDK_INT;
				String name = Build.MODEL; // 手机型号
				String android = Build.VERSION.RELEASE; // 取得的android的操作系统的版本值
				// The second argument is "SDK_INT|RELEASE", for example 19 and "4.4.2" give
				// "19|4.4.2"; the handler is a plain AsyncHttpResponseHandler with no overrides.
				UserApi.updateClient(app.getHttpUtils(), name, phone + "|"
						+ android, version, user.getUser_id() + "",
						new AsyncHttpResponseHandler());
			}

		}

	}

	@Override
	public void onDestroy() {
		ActivityStackUtil.getInstance().popActivity(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);
	}

	/** Called when the activity is resumed */
	@Override
	public void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);
	}

}
