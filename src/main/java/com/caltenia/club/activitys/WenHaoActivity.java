/*
 * Help index screen in which each of six topic rows opens WebViewActivity on a fixed help page.
 * Each row passes the same address as the page to load and as the share link, with "has_url" and
 * "showShare" set to true. The back button only finishes. The close button opens club creation for
 * a signed-in user, or else lets the application start the next screen and finishes. onCreate sets
 * userId from the inherited user, and userId decides which close branch runs.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.util.StringUtils;

/**
 * @Description: 使用详解页面
 */
public class WenHaoActivity extends BaseActivity {
	private ImageView backView;
	private ImageView closeView;

	private LinearLayout noticeLayout;
	private LinearLayout mailLayout;
	private LinearLayout activityLayout;
	private LinearLayout sponsorLayout;
	private LinearLayout albumLayout;
	private LinearLayout powerLayout;

	/**
	 * An empty string means no logged-in user; the close branch in onClick checks it.
	 */
	private String userId = "";

	/*
	 * 绑定控件
	 */
	private void bindViews() {
		backView = (ImageView) findViewById(R.id.back_btn);
		backView.setOnClickListener(this);
		closeView = (ImageView) findViewById(R.id.close_btn);
		closeView.setOnClickListener(this);

		noticeLayout = (LinearLayout) findViewById(R.id.notice_layout);
		noticeLayout.setOnClickListener(this);

		mailLayout = (LinearLayout) findViewById(R.id.mail_layout);
		mailLayout.setOnClickListener(this);

		activityLayout = (LinearLayout) findViewById(R.id.activity_layout);
		activityLayout.setOnClickListener(this);

		sponsorLayout = (LinearLayout) findViewById(R.id.sponsor_layout);
		sponsorLayout.setOnClickListener(this);

		albumLayout = (LinearLayout) findViewById(R.id.album_layout);
		albumLayout.setOnClickListener(this);

		powerLayout = (LinearLayout) findViewById(R.id.power_layout);
		powerLayout.setOnClickListener(this);

	}

	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);

		// One Intent is shared by whichever topic branch runs; the back and close branches never
		// use it.
		Intent intent = new Intent();

		switch (view.getId()) {
		case R.id.back_btn:

			finish();

			break;
		case R.id.close_btn:

			// Needs both a user and a non-empty userId; userId is empty when user_id is -1.
			if (user != null && !StringUtils.isEmpty2(userId)) {
				// This screen stays open under club creation; only the else branch finishes it.
				Intent newIntent = new Intent(this, CreateClubActivity.class);
				startActivity(newIntent);
			} else {
				app.startAppropriateActivity(this);
				finish();
			}

			break;

		case R.id.notice_layout:
			// WebViewActivity's onCreate reads title_name, has_url, showShare, showShareUrl and
			// url from these extras.
			intent.setClass(this, WebViewActivity.class);
			// 标题
			intent.putExtra("title_name", "通知使用说明");
			// 显示url
			intent.putExtra("has_url", true);
			// 是否重新加载
			intent.putExtra("reloadIF", true);

			// showShare only has an effect because url is also non-empty; WebViewActivity shows
			// the share button only when both hold.
			intent.putExtra("showShare", true);
			// 分享的连接
			intent.putExtra("showShareUrl",
					"http://203.0.113.19/H5/AppBook/ass_notication.html");

			// 网址
			intent.putExtra("url",
					"http://203.0.113.19/H5/AppBook/ass_notication.html");

			startActivity(intent);

			break;
		case R.id.mail_layout:
			// Same extras as the notice row; only the title and page address differ.
			intent.setClass(this, WebViewActivity.class);
			// 标题
			intent.putExtra("title_name", "通讯录使用说明");
			// 显示url
			intent.putExtra("has_url", true);
			// 是否重新加载
			intent.putExtra("reloadIF", true);

			intent.putExtra("showShare", true);
			// 分享的连接
			intent.putExtra("showShareUrl",
					"http://203.0.113.19/H5/AppBook/ass_mail.html");

			// 网址
			intent.putExtra("url",
					"http://203.0.113.19/H5/AppBook/ass_mail.html");

			startActivity(intent);
			break;
		case R.id.activity_layout:
			// The same pattern as the rows above, with the extras put in a different order, which
			// does not matter for an Intent.
			intent.setClass(this, WebViewActivity.class);
			// 标题
			intent.putExtra("title_name", "活动使用说明");
			// 显示url
			intent.putExtra("has_url", true);
			// 是否显示分享
			intent.putExtra("showShare", true);

			// 是否重新加载
			intent.putExtra("reloadIF", true);

			intent.putExtra("showShareUrl",
					"http://203.0.113.19/H5/AppBook/ass_activite.html");

			// 网址
			intent.putExtra("url",
					"http://203.0.113.19/H5/AppBook/ass_activite.html");

			startActivity(intent);
			break;
		case R.id.sponsor_layout:
			intent.setClass(this, WebViewActivity.class);
			// 标题
			intent.putExtra("title_name", "赞助使用说明");
			// 显示url
			intent.putExtra("has_url", true);

			intent.putExtra("showShare", true);

			// 是否重新加载
			intent.putExtra("reloadIF", true);

			intent.putExtra("showShareUrl",
					"http://203.0.113.19/H5/AppBook/ass_sponsor.html");

			// 网址
			intent.putExtra("url",
					"http://203.0.113.19/H5/AppBook/ass_sponsor.html");
			startActivity(intent);
			break;
		case R.id.album_layout:
			intent.setClass(this, WebViewActivity.class);
			// 标题
			intent.putExtra("title_name", "相册使用说明");
			// 显示url
			intent.putExtra("has_url", true);
			// 是否重新加载
			intent.putExtra("reloadIF", true);

			intent.putExtra("showShare", true);

			intent.putExtra("showShareUrl",
					"http://203.0.113.19/H5/AppBook/ass_album.html");

			// 网址
			intent.putExtra("url",
					"http://203.0.113.19/H5/AppBook/ass_album.html");

			startActivity(intent);
			break;
		case R.id.power_layout:
			intent.setClass(this, WebViewActivity.class);
			// 标题
			intent.putExtra("title_name", "权限申请使用说明");
			// 显示url
			intent.putExtra("has_url", true);

			intent.putExtra("showShare", true);

			// 是否重新加载
			intent.putExtra("reloadIF", true);

			intent.putExtra("showShareUrl",
					"http://203.0.113.19/H5/AppBook/ass_apply_power.html");

			// 网址
			intent.putExtra("url",
					"http://203.0.113.19/H5/AppBook/ass_apply_power.html");

			startActivity(intent);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903141);
		// bindViews must come after setContentView, because it calls findViewById and dereferences
		// each view it finds.
		bindViews();

		// A user_id of -1 counts as not logged in; any other value, including 0, becomes userId.
		if (user != null && user.getUser_id() != -1) {
			userId = user.getUser_id() + "";

		} else {
			userId = "";
		}
	}

}
