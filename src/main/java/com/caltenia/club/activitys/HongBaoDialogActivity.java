/*
 * Everything shown depends on the static GCBGService.hongbao, which is read both when the views
 * load and again when the action image is tapped. onCreate finds the views first and then sizes
 * them from the screen height. It fills them from that status object and only then attaches the
 * click listeners. Taps on the container or the text area close the dialog. A tap on the action
 * image asks for a login, opens WebViewActivity or shows a toast, and then closes the dialog.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.service.GCBGService;

/**
 * Full-screen red-packet popup whose look and action depend on the status held in GCBGService.hongbao;
 * it closes itself when there is nothing to show.
 */
public class HongBaoDialogActivity extends BaseActivity {
	private LinearLayout outerLayout;
	private ImageView topImage, centerImage, bottomImage, actionImage;
	private RelativeLayout bottomLayout, centerLayout;
	/**
	 * Stays null until the first call to buildImageOptions; every image in the dialog then shares
	 * this instance.
	 */
	private DisplayImageOptions displayOptions;
	private WebView contentWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_hongbao);
		findViews();
		layoutViews();
		// finish() here does not end onCreate, so setClickListeners still runs on a dialog that is
		// closing.
		loadHongBaoData();
		setClickListeners();
	}

	private void loadHongBaoData() {
		// A status of 1 or 2 picks the action image. Any other nonzero status still loads the text
		// and the three images but leaves the action image empty.
		if (GCBGService.hongbao == null || GCBGService.hongbao.status == 0) {
			finish();
		} else {
			if (!StringUtils.isEmpty2(GCBGService.hongbao.content)) {
				// The content is placed as raw markup inside a body styled with white 16-size
				// text, so the WebView renders any tags it contains.
				String htmlData = "<html><head>" + "<style type=\"text/css\">" + "body{font-size:16;color:#FFFFFF}" + "</style></head>" + "<body>" + GCBGService.hongbao.content + "</body></html>";
				contentWebView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
			} else {
				// An empty page is still loaded, so the WebView shows nothing rather than stale or
				// default content.
				contentWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			}
			getImageLoader().displayImage(GCBGService.hongbao.img_top, topImage, buildImageOptions());
			getImageLoader().displayImage(GCBGService.hongbao.img_center, centerImage, buildImageOptions());
			getImageLoader().displayImage(GCBGService.hongbao.img_botton, bottomImage, buildImageOptions());
			if (GCBGService.hongbao.status == 1) {
				getImageLoader().displayImage(GCBGService.hongbao.img_start, actionImage, buildImageOptions());
			} else if (GCBGService.hongbao.status == 2) {
				getImageLoader().displayImage(GCBGService.hongbao.img_nostart, actionImage, buildImageOptions());
			}
		}
	}

	private void setClickListeners() {
		outerLayout.setOnClickListener(this);

		contentWebView.setOnClickListener(this);
		actionImage.setOnClickListener(this);
	}

	private void layoutViews() {
		mDisplayMetrics = getDisplayMetrics();
		// The height is split into thirteenths, and the three bands use 9 of them. For a 1300 px
		// screen: top 300, center 500, bottom 100.
		int topH = (int) (mDisplayMetrics.displayHeight * 3d / 13d);
		int centerH = (int) (mDisplayMetrics.displayHeight * 5d / 13d);
		int bottomH = (int) (mDisplayMetrics.displayHeight * 1d / 13d);

		// Width keeps a 749:352 ratio to the top band, so a top of 300 gives a width of 638. All
		// three bands use this width.
		int imageW = (int) (topH * 749d / 352d);

		LinearLayout.LayoutParams topImageLayout = new LinearLayout.LayoutParams(imageW, topH);
		topImage.setLayoutParams(topImageLayout);

		LinearLayout.LayoutParams centerLayoutL = new LinearLayout.LayoutParams(imageW, centerH);
		centerLayout.setLayoutParams(centerLayoutL);

		LinearLayout.LayoutParams bottomImageLayout = new LinearLayout.LayoutParams(imageW, bottomH);
		bottomLayout.setLayoutParams(bottomImageLayout);

		// The text area is 4.6/13 of the height, so 460 on a 1300 px screen. It is narrower than
		// the 638 px band around it, is as tall as the center band and has 8dp margins above and
		// below.
		int centerImageW = (int) (mDisplayMetrics.displayHeight * 4.6d / 13d);
		RelativeLayout.LayoutParams webLayout = new RelativeLayout.LayoutParams(centerImageW, centerH);
		int padding = AbViewUtil.dip2px(this, 8);
		webLayout.setMargins(0, padding, 0, padding);
		contentWebView.setLayoutParams(webLayout);
		// Color 0 is fully transparent, so the center image behind the WebView shows through.
		contentWebView.setBackgroundColor(0);
		contentWebView.setHorizontalScrollBarEnabled(false);
		contentWebView.setVerticalScrollBarEnabled(false);

		webLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		webLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// Width is 3.3/13 of the height with a 503:119 aspect. On a 1300 px screen that is 330
		// wide and 78 high.
		int actionImageW = (int) (mDisplayMetrics.displayHeight * 3.3d / 13d);
		int actionImageH = (int) (actionImageW * 119d / 503d);
		RelativeLayout.LayoutParams actionImageLayout = new RelativeLayout.LayoutParams(actionImageW, actionImageH);
		actionImageLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		actionImageLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		actionImage.setLayoutParams(actionImageLayout);
	}

	private void findViews() {
		outerLayout = (LinearLayout) findViewById(R.id.layout_contain);
		topImage = (ImageView) findViewById(R.id.layout_top_iamge);
		centerLayout = (RelativeLayout) findViewById(R.id.layout_center);
		centerImage = (ImageView) findViewById(R.id.layout_center_iamge);
		bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);
		bottomImage = (ImageView) findViewById(R.id.layout_bottom_iamge);
		contentWebView = (WebView) findViewById(R.id.content_web);
		actionImage = (ImageView) findViewById(R.id.layout_center_btn_image);
	}

	// Lazily created options shared by all images of the dialog
	private DisplayImageOptions buildImageOptions() {
		// Built once, with memory and disk caching and RGB_565 bitmaps, which use two bytes per
		// pixel.
		if (displayOptions == null) {
			displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return displayOptions;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Taps on the outer container or the text area both just close the dialog.
		case R.id.layout_contain:
		case R.id.content_web:
			finish();
			break;
		case R.id.layout_center_btn_image:
			// With no logged-in user this calls app.toLogin and then closes without starting the
			// activity.
			if (app.getLoginUser() == null || app.getLoginUser().getUser_id() <= 0)
				app.toLogin(this);
			else {
				// Status is read again at tap time, so a change made to the shared object after
				// loading affects what happens here.
				if (GCBGService.hongbao.status == 1) {

					Intent intent = new Intent(HongBaoDialogActivity.this,
							WebViewActivity.class);
					intent.putExtra("title_name", "社团宝邀您抢红包");
					intent.putExtra("has_url", true);
					intent.putExtra("showShare", true);
					intent.putExtra("showShareUrl", GCBGService.hongbao.url);
					// NEW_TASK is set on the intent that starts the WebViewActivity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					if (app.getLoginUser() != null && app.getLoginUser().getUser_id() > 0) {
						// The user id is joined with & when the URL already has a query and with ?
						// otherwise. For example, "a?b=1" becomes "a?b=1&user_id=42" and "a"
						// becomes "a?user_id=42".
						if (GCBGService.hongbao.url.contains("?")) {
							intent.putExtra("url", GCBGService.hongbao.url + "&user_id="
									+ app.getLoginUser().getUser_id());
						} else {
							intent.putExtra("url", GCBGService.hongbao.url + "?user_id="
									+ app.getLoginUser().getUser_id());
						}
					}
					HongBaoDialogActivity.this.startActivity(intent);
				} else if (GCBGService.hongbao.status == 2) {
					showToast("活动暂未开始");
				}
			}
			// Reached on every action-image tap, whether it led to a login prompt, a launch, a
			// toast, or nothing for other statuses.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
