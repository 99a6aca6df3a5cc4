/*
 * Shows either a remote page or an inline HTML string in a WebView, chosen by the "has_url" extra,
 * and can offer a share button that opens a one-key share sheet. onCreate first reads every intent
 * extra into fields, then sets up the WebView, loads the page or content, and last attaches the
 * page and progress clients. showShareDialog later reads title, shareUrl, shareData and ifGame
 * from those fields. The share button is only made visible when both a non-empty "url" extra and a
 * true "showShare" arrive.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.caltenia.club.R;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.StringUtils;

/**
 * @Description: 嵌入式web浏览器
 */
public class WebViewActivity extends BaseActivity {

	/**
	 * Assigned in onCreate; onPause and onResume dereference it, so they rely on onCreate having
	 * run first.
	 */
	private WebView webView = null;

	// 网页的链接地址
	private String url;
	// 显示的标题
	private String title;
	// 网页的内容
	private String content;

	// 是否有链接
	private boolean hasUrl;

	// 进度条
	ProgressBar progressBar = null;
	// 分享的链接地址
	private String shareUrl;
	// 分享的内容
	private String shareData;
	// 是否显示分享
	private boolean showShare;
	/**
	 * Read from the "ifGame" extra; when true, the share sheet uses the fixed red-packet title and
	 * text instead of the page title and shareData.
	 */
	private boolean ifGame = false;

	/**
	 * 分享
	 */
	private void showShareDialog() {
		// The share SDK is initialised on every tap of the share button, not once per activity.
		ShareSDK.initSDK(this); // 分享的初始化
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		if (title.equals("社团宝邀您抢红包") || ifGame) {
			oks.setTitle("玩游戏可以领取社团年终奖？！！！");
		} else {
			oks.setTitle(title);
		}
		// titleUrl是标题的网络链接
		oks.setTitleUrl(shareUrl);

		// text是分享文本
		if (title.equals("社团宝邀您抢红包") || ifGame) {
			oks.setText("社团宝现金红包哄抢中**快来为社团领取年终奖大礼包！");
		} else {
			// When shareData is empty as judged by StringUtils.isEmpty2, the share text falls back
			// to the fixed app name.
			if (StringUtils.isEmpty2(shareData)) {
				oks.setText("社团宝");
			} else {
				oks.setText(shareData + "");
			}
		}

		// imageUrl是图片的网络路径
		oks.setImageUrl("http://203.0.113.19/logo.png");
		// url是分享的链接
		oks.setUrl(shareUrl);

		// comment是我对这条分享的评论
		if (title.equals("社团宝邀您抢红包") || ifGame) {
			oks.setText("社团宝现金红包哄抢中**快来为社团领取年终奖大礼包！");
		} else {
			if (StringUtils.isEmpty2(shareData)) {
				oks.setComment("社团宝");
			} else {
				oks.setComment(shareData + "");
			}
		}

		// site是分享此内容的网站名称
		oks.setSite(getString(2131492979));

		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(shareUrl);

		// 启动分享GUI
		oks.show(WebViewActivity.this, "", "5", null);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.share_btn:
			showShareDialog();
			break;

		}
	}

	@Override
	public void onPause() {
		// The page is reloaded before super.onPause and the WebView's own onPause, so it starts
		// over each time the activity leaves the foreground.
		webView.reload();
		super.onPause();
		webView.onPause();
	}

	/** Called when the activity is resumed */
	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(2130903139);

		/* 拿到传过来的值 */
		Intent intent = getIntent();
		if (intent != null) {
			// 标题
			title = intent.getStringExtra("title_name");
			// 显示的连接地址

			url = intent.getStringExtra("url");
			// 是否有链接
			hasUrl = intent.getBooleanExtra("has_url", false);
			// 没有链接显示的内容
			content = intent.getStringExtra("content");

			// 分享的连接
			shareUrl = intent.getStringExtra("showShareUrl");
			// 分享的内容
			shareData = intent.getStringExtra("shareData");

			// 是否显示分享
			showShare = intent.getBooleanExtra("showShare", false);
			// 是否是游戏页
			ifGame = intent.getBooleanExtra("ifGame", false);
			// Both a missing and an empty title fall back to the default, so the equals calls in
			// showShareDialog get a non-null title.
			if (title == null || title.equals("")) {
				title = "社团";
			}

			setTitle(title, "", "", true, false, false);

			// 显示的链接地址不存在
			if (StringUtils.isEmpty2(url)) {
				// 使用默认地址
				url = "http://www.school.example/";
			} else {
				// 是否显示分享
				if (showShare) {
					// This branch runs only when "url" is non-empty and "showShare" is true; with
					// an empty url the default address is used and the button keeps its layout
					// state.
					ImageView shareButton = (ImageView) this
							.findViewById(R.id.share_btn);
					shareButton.setVisibility(View.VISIBLE);
					shareButton.setOnClickListener(this);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							AbViewUtil.dip2px(this, 42), RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					shareButton.setImageResource(2130837685);
					// dip2px converts 4 dp to pixels for the screen density, and that padding is
					// applied on all four sides.
					int padding = AbViewUtil.dip2px(this, 4);
					shareButton.setPadding(padding, padding, padding, padding);
				}
			}
		}

		webView = (WebView) this.findViewById(R.id.webview);
		progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);

		WebSettings webSettings = webView.getSettings();

		// 有JS样式必须打开
		webSettings.setJavaScriptEnabled(true);

		// 不允许文件访问
		webSettings.setAllowFileAccess(false);
		// 缩放
		webSettings.setSupportZoom(true);

		// 默认缩放大小
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

		// 不使用内置缩放控件
		webSettings.setBuiltInZoomControls(false);

		// 默认文字大小
		webSettings.setDefaultFontSize(20);

		// 从不用缓存
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// has_url picks the remote load; when it is false the url field, including the default
		// address, is not loaded at all.
		if (hasUrl) {

			// 按照1列排列,文字图片全部是竖直放置满一行后回车.
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			// 根据viewport的大小调整web视图的大小.
			webSettings.setUseWideViewPort(true);
			// 容纳尽量多的页面
			webSettings.setLoadWithOverviewMode(true);

			// 开启地理定位
			webSettings.setGeolocationEnabled(true);

			// 设置地理定位数据库存储的路径
			webSettings.setGeolocationDatabasePath("/data/data/com.caltenia.club/databases/");

			// 启动 HTML5 的 localStorage API
			webSettings.setDomStorageEnabled(true);

			// 加载url显示（服务器地址经 AbHttpUtils 指向设置的服务器）
			webView.loadUrl(AbHttpUtils.toServer(url));

		} else {
			// 直接显示的内容
			if (!StringUtils.isEmpty2(content)) {
				// The content is loaded with a null base URL, so relative links inside it have no
				// page address to resolve against.
				webView.loadDataWithBaseURL(null, content, "text/html",
						"utf-8", null);
			} else {
				// Missing content still loads an empty HTML document instead of leaving the view
				// untouched.
				webView.loadDataWithBaseURL(null, "", "text/html", "utf-8",
						null);
			}
		}

		webView.setWebViewClient(new WebPageClient(this));

		webView.setWebChromeClient(new WebProgressClient(this));

	}

	@Override
	public void ringhtClick() {

	}

}
