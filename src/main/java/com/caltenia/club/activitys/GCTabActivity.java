package com.caltenia.club.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.caltenia.club.R;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.apply.RedpointRecordDao;
import com.caltenia.club.config.UnreadKeys;
import com.caltenia.club.lib.util.ActivityStackUtil;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.model.UserBean;
import com.caltenia.club.service.GCBGService;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

/**
 * 主界面：活动、社团、消息、我 四个标签页
 */
public class GCTabActivity extends TabActivity {
	static String TAG = "GCTabActivity";

	/** 当前选中的标签页 0 活动 1 社团 2 消息 3 我 */
	public static int selectedTab = 1;

	/** 再按一次退出 */
	static boolean exitPending = false;

	/** 上次获取红包信息的时间 */
	static long lastHongbaoLoadTime = 0L;

	private static final String[] TAB_TAGS = { "活动", "社团", "消息", "我" };

	GCApplication app;
	UserBean currentUser;
	public RedpointRecordDao messageDao;
	Dialog conflictDialog;

	private TabHost tabHost;
	private View[] redPoints = new View[4];
	private View hongbaoView;
	private TextView hongbaoTimeText;
	private TabMessageReceiver messageReceiver;

	private OnFirstAction redPointListener;
	private OnSecondAction clubListener;
	private OnThirdAction msgListener;
	private OnFourthAction meListener;

	public void setRedPointListener(OnFirstAction listener) {
		redPointListener = listener;
	}

	/**
	 * This overload stores into msgListener, the same field setMsgListener sets. It does not touch
	 * redPointListener.
	 */
	public void setRedPointListener(OnThirdAction listener) {
		msgListener = listener;
	}

	public void setClubListener(OnSecondAction listener) {
		clubListener = listener;
	}

	public void setMsgListener(OnThirdAction listener) {
		msgListener = listener;
	}

	public void setMeListener(OnFourthAction listener) {
		meListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Pushed before super.onCreate and popped after super.onDestroy, so the stack holds this
		// activity for its whole life.
		ActivityStackUtil.getInstance().pushActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tabhost);
		app = GCApplication.getInstance();
		currentUser = app.getLoginUser();
		messageDao = new RedpointRecordDao(this);

		tabHost = getTabHost();
		// Indices 0 to 3 must line up with TAB_TAGS, redPoints and the meaning of selectedTab.
		addTab(0, ActiveListActivity.class, R.drawable.tab_active_icon);
		addTab(1, ClubHomeActivity.class, R.drawable.tab_club_icon);
		addTab(2, MsgActivity.class, R.drawable.tab_msg_icon);
		addTab(3, MeActivity.class, R.drawable.tab_me_icon);
		tabHost.setCurrentTab(selectedTab);
		// Set after setCurrentTab, so the initial selection does not reach the listener.
		tabHost.setOnTabChangedListener(new GCTabChangeListener(this));

		hongbaoView = findViewById(R.id.hongbao_layout);
		hongbaoTimeText = (TextView) findViewById(R.id.time_tv);
		hongbaoView.setOnClickListener(new HongbaoClickListener(this));

		messageReceiver = new TabMessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.im.for.new.MESSAGE");
		filter.addAction("action.im.for.offline.MESSAGE");
		filter.addAction("action.login.for.diff.DEVICE");
		filter.addAction("action.login.for.update.HBTime");
		// RECEIVER_NOT_EXPORTED exists from API 33. With it, only broadcasts from this app reach
		// the receiver.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(messageReceiver, filter);
		}

		// Runs off the main thread so that onCreate is not held up.
		new Thread(new FaceLoadRunnable(this)).start();
	}

	private void addTab(int index, Class<?> page, int iconId) {
		View indicator = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
		((TextView) indicator.findViewById(R.id.tab_text)).setText(TAB_TAGS[index]);
		indicator.findViewById(R.id.tab_icon).setBackgroundResource(iconId);
		// Kept so updateRedPoints can toggle each tab's dot. Only tabs 0 and 2 are toggled there.
		redPoints[index] = indicator.findViewById(R.id.tab_red_point);
		tabHost.addTab(tabHost.newTabSpec(TAB_TAGS[index]).setIndicator(indicator)
				.setContent(new Intent(this, page)));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Later getIntent calls see the newest intent instead of the one that created the
		// activity.
		setIntent(intent);
		// Code that sets the static selectedTab before reopening this activity switches the tab
		// here and again in onResume.
		tabHost.setCurrentTab(selectedTab);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		currentUser = app.getLoginUser();
		tabHost.setCurrentTab(selectedTab);
		loadHongbao();
		updateRedPoints();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Registered once in onCreate, so this single call balances it.
		unregisterReceiver(messageReceiver);
		super.onDestroy();
		ActivityStackUtil.getInstance().popActivity(this);
	}

	/**
	 * 获取红包信息（两次获取至少相隔1分钟）
	 */
	void loadHongbao() {
		// The timestamp is static, so the one-minute gap holds across instances. It starts at 0,
		// so the first call always loads.
		if (System.currentTimeMillis() - lastHongbaoLoadTime < 60 * 1000) {
			return;
		}
		// Recorded before the request, so a failed request still blocks another try for 60 s.
		lastHongbaoLoadTime = System.currentTimeMillis();
		// A logged-out user or an id of 0 or less sends an empty user id.
		String userId = currentUser != null && currentUser.getUser_id() > 0 ? currentUser.getUser_id() + "" : "";
		ActiveApi.getHongbaoInfo(app.getHttpUtils(), userId, new HongbaoResponseHandler(this));
	}

	private String userIdText() {
		return currentUser == null ? "" : currentUser.getUser_id() + "";
	}

	/**
	 * 根据未读记录刷新各标签页的红点，并通知各页面
	 */
	void updateRedPoints() {
		currentUser = app.getLoginUser();
		// Red points only count for a positive user id; otherwise both dots are hidden.
		boolean loggedIn = currentUser != null && currentUser.getUser_id() > 0;
		String userId = userIdText();

		boolean activeRed = loggedIn && messageDao.countByUserAndType(userId, "17") > 0;
		boolean msgRed = false;
		if (loggedIn) {
			int sysCount = SharedPreferencesUtil.getInt(this, UnreadKeys.unReadSysCountKey + userId, 0);
			int commentCount = SharedPreferencesUtil.getInt(this, UnreadKeys.unReadCommentCountKey + userId, 0);
			int chatCount = 0;
			try {
				// If the chat SDK fails, unread chats count as zero instead of ending the refresh.
				chatCount = EMChatManager.getInstance().getUnreadMsgsCount();
			} catch (Exception e) {
				LogUtil.debugE(TAG, "getUnreadMsgsCount " + e.getMessage());
			}
			msgRed = sysCount + commentCount + chatCount > 0;
		}
		redPoints[0].setVisibility(activeRed ? View.VISIBLE : View.GONE);
		redPoints[2].setVisibility(msgRed ? View.VISIBLE : View.GONE);

		// The active and club tabs refresh only when their preference flag is true, and this
		// method does not clear the flags. The message and me tabs refresh on every call.
		if (redPointListener != null && SharedPreferencesUtil.getBoolean(this, "RefreshActive", false)) {
			redPointListener.perform();
		}
		if (clubListener != null && SharedPreferencesUtil.getBoolean(this, "RefreshClubHome", false)) {
			clubListener.perform();
		}
		if (msgListener != null) {
			msgListener.perform();
		}
		if (meListener != null) {
			meListener.perform();
		}
	}

	void refreshUi() {
		runOnUiThread(new RefreshTabRunnable(this));
	}

	void showNotification(Context context, int type, String text, Intent launchIntent) {
		runOnUiThread(new TabNotificationRunnable(this, type, text, launchIntent));
	}

	/**
	 * 只有提示信息的对话框
	 */
	void startSimpleAlert(Context context, String msg, String title) {
		Intent intent = new Intent(context, AlertDialogActivity.class);
		// Needed because the context may not be an activity, and starting an activity from a
		// non-activity context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("msg", msg);
		intent.putExtra("type", 0);
		context.startActivity(intent);
	}

	/**
	 * 可跳转到对应页面的对话框
	 */
	void startAlertDialog(Context context, String msg, Intent target, String title, int type) {
		Intent intent = new Intent(context, AlertDialogActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The target's extras are copied first, so msg and type overwrite any keys of the same
		// name.
		if (target != null && target.getExtras() != null) {
			intent.putExtras(target.getExtras());
		}
		intent.putExtra("msg", msg);
		intent.putExtra("type", type);
		intent.putExtra("if_show_queding", true);
		context.startActivity(intent);
	}

	/**
	 * 账号在其他设备登录
	 */
	void showConflictDialog() {
		// Only one conflict dialog is built; while the field is set, later calls return at once.
		if (isFinishing() || conflictDialog != null) {
			return;
		}
		conflictDialog = new AlertDialog.Builder(this).setTitle("下线通知")
				.setMessage("您的账号已在其他设备登录，请重新登录")
				.setCancelable(false)
				.setPositiveButton("确定", new LogoutDialogClickListener(this)).create();
		conflictDialog.show();
	}

	void showHongbaoView() {
		hongbaoView.setVisibility(View.VISIBLE);
		updateHongbaoCountdown();
	}

	void hideHongbaoView() {
		hongbaoView.setVisibility(View.GONE);
	}

	/**
	 * 红包倒计时 mm:ss
	 */
	void updateHongbaoCountdown() {
		if (GCBGService.hongbao == null || GCBGService.hongbao.status == 0) {
			hideHongbaoView();
			return;
		}
		// A negative leave_time shows 00:00. A value of 125 seconds shows 02:05.
		long left = Math.max(GCBGService.hongbao.leave_time, 0);
		hongbaoTimeText.setText(String.format("%02d:%02d", left / 60, left % 60));
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN is handled, so each press counts once.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (exitPending) {
				finish();
			} else {
				// A second back press within 2000 ms finishes the activity. The timer task clears
				// the flag, and because the flag is static it is shared across instances.
				exitPending = true;
				showToast("再按一次退出程序");
				new Timer().schedule(new ResetFlagTimerTask(this), 2000);
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
