/*
 * Settings screen. It shows the app version and rows for changing the password or phone, sharing
 * the app, checking for updates, clearing the cache, opening About, and logging out. onClick sets
 * an Intent for the rows that open another screen and starts it once after the switch. The share,
 * update, cache and logout rows act directly. Cache clearing shows a progress dialog and posts
 * message 1077 to a handler built with this activity. Logout opens a confirm dialog whose buttons
 * have their own listeners.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.util.AbDialogUtil;
import com.caltenia.club.lib.util.OtherUtil;
import com.umeng.update.UmengUpdateAgent;

/**
 * 系统
 */
public class SystemActivity extends BaseActivity {

	// 修改密码
	private LinearLayout changePasswordLayout;
	// 更改手机号
	private LinearLayout changePhoneLayout;
	// 分享
	private LinearLayout shareLayout;
	// 检查更新
	private LinearLayout updateLayout;
	// 清缓存
	private LinearLayout clearCacheLayout;
	// 关于我们
	private LinearLayout aboutLayout;
	// 退出当前账号
	private LinearLayout logoutLayout;
	// 版本号
	private TextView versionText;
	// 退出当前账号dialog
	private View logoutDialogView;

	private void initData() {
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		changePasswordLayout = (LinearLayout) findViewById(R.id.change_password_layout);
		changePhoneLayout = (LinearLayout) findViewById(R.id.change_phone_layout);
		shareLayout = (LinearLayout) findViewById(R.id.share_layout);
		updateLayout = (LinearLayout) findViewById(R.id.update_layout);
		clearCacheLayout = (LinearLayout) findViewById(R.id.clear_cache_layout);
		aboutLayout = (LinearLayout) findViewById(R.id.about_layout);
		logoutLayout = (LinearLayout) findViewById(R.id.logout_layout);
		versionText = (TextView) findViewById(R.id.version_text);

		changePasswordLayout.setOnClickListener(this);
		changePhoneLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		// The version string from OtherUtil is displayed as is.
		String version = OtherUtil.getVersion(this);
		versionText.setText(String.valueOf(version));
	}

	/**
	 * 设置标题栏
	 */
	private void setupTitle() {
		setTitle("设置", "", "", true, true, false);
	}

	/**
	 * 分享
	 */
	private void share() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle("查活动，找赞助就上社团宝APP");

		oks.setTitleUrl("http://promo.example/share");
		oks.setText("这里汇聚了全国各大高校的社团和组织，有最懂你的，赶紧加入吧！");
		oks.setImageUrl("http://203.0.113.10/logo.png");
		oks.setUrl("http://promo.example/share");

		oks.setComment("这里汇聚了全国各大高校的社团和组织，有最懂你的，赶紧加入吧！");
		oks.setSite(getString(R.string.app_name));

		oks.setSiteUrl("http://promo.example/share");
		if (user != null) {
			oks.show(this, user.getUser_id() + "", "5", app.getHttpUtils());
		}
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first. Rows that act directly leave intent null, so
		// nothing is started for them after the switch.
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.change_password_layout:
			intent = new Intent(this, ModifyPswActivity.class);
			break;
		case R.id.change_phone_layout:
			intent = new Intent(this, ModifyPhone.class);
			break;
		case R.id.share_layout:
			share();
			break;
		case R.id.update_layout:
			// With the auto popup off, the listener decides what to show for the result. With
			// wifi-only off, the check runs on any network.
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent
					.setUpdateListener(new SystemUpdateListener(this));
			UmengUpdateAgent.update(this);
			break;
		case R.id.clear_cache_layout:
			// The progress dialog is shown before message 1077 is posted, so it is visible while
			// the handler processes the message.
			showProgressDialog();
			handler.sendEmptyMessage(1077);
			break;
		case R.id.about_layout:
			 intent = new Intent(this,
			 AboutusActivity.class);
			break;
		case R.id.logout_layout:
			// The logout dialog view is inflated again on each tap, and fresh cancel and confirm
			// listeners are attached to it.
			logoutDialogView = inflater.inflate(R.layout.logout_dialog, null);
			AbDialogUtil.showDialog(logoutDialogView,
					R.dimen.DIALOG_WIDTH, R.dimen.NORMAL_DIALOG_HEIGHT,
					R.dimen.TEXT_14, R.dimen.TEXT_12);
			TextView logoutDialogCancel = (TextView) logoutDialogView
					.findViewById(R.id.label_dialog_cancel);
			TextView logoutDialogConfirm = (TextView) logoutDialogView
					.findViewById(R.id.label_dialog_confirm);
			logoutDialogCancel
					.setOnClickListener(new DismissDialogClickListener(this));
			logoutDialogConfirm
					.setOnClickListener(new LogoutConfirmClickListener(this));
			break;

		default:
			break;
		}

		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * The handler is created when the field is initialized, before onCreate runs, so it already
	 * exists for any clear-cache tap.
	 */
	Handler handler = new SystemHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.system_activity);
		initData();
		setupTitle();
		initViews();
	}

	@Override
	public void ringhtClick() {

	}

}
