/*
 * Lets the user choose or crop a poster image for an activity being created or edited, then passes
 * it on to the activity form. onCreate inflates the layout, and initViews sizes the poster and
 * grid, sets up the crop ratio and calls loadData. loadData reads the club extras and an optional
 * ActiveBean, then requests the poster list for page 1. A crop result replaces posterPath, and the
 * right title button forwards posterPath, the club fields and, when editing, the bean to
 * AddActiveActivity. Back presses go through a shared confirm dialog that is built once and
 * reused.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.base.BaseForCropActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.model.AbDisplayMetrics;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.ActiveBean;
import com.caltenia.club.model.DefaultHaibaoListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择海报
 * 
 */
public class AddHaibaoActivity extends BaseForCropActivity {

	private GridView haibaoGrid;
	/**
	 * Page number sent with the poster-list request; loadData resets it to 1 before each request.
	 */
	private int page = 1;

	List<DefaultHaibaoListBean.HaibaoBean> haibaoList = null;
	HaibaoAdapter haibaoAdapter = null;

	ImageView posterView;

	ImageLoader imageLoader;
	DisplayImageOptions defaultOptions;
	private DisplayImageOptions posterOptions;
	private RelativeLayout.LayoutParams posterParams;
	AbsListView.LayoutParams gridItemParams;

	private AbHttpUtils httpUtils;

	CustomDialog cancelDialog;
	private View cancelDialogView;

	private AbDisplayMetrics displayMetrics;

	/**
	 * posterPath is what gets forwarded and is overwritten by a crop; realIconPath keeps the image
	 * URL of the activity being edited.
	 */
	String posterPath = "", realIconPath = "";

	private String clubId = "", clubFace = "", clubName = "", activeId = "";
	private ActiveBean activeBean;

	private void initPlaceholder() {

	}

	private void initViews() {
		posterOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.active)
				.showImageForEmptyUri(R.drawable.active)
				.showImageOnFail(R.drawable.active).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		displayMetrics = getDisplayMetrics();
		// Three grid columns with four 6dp gaps: on a 1080px screen where dip2px(this, 6) returns
		// 18, (1080 - 72) / 3 gives 336 wide, and 336 * 429 / 730 gives 197 high.
		int itemWidth = (int) ((displayMetrics.displayWidth - 4 * AbViewUtil
				.dip2px(this, 6)) / 3.0);
		int itemHeight = (int) (itemWidth * 429 / 730.0);
		gridItemParams = new AbsListView.LayoutParams(itemWidth, itemHeight);

		int margin = AbViewUtil.dip2px(this, 10);
		// The poster fills the width less a 10dp margin on each side, with the same 429:730 ratio
		// as the grid items; at 1080px and a 30px margin that is 1020 by 599.
		int posterWidth = displayMetrics.displayWidth - 2 * margin;
		int posterHeight = (int) (posterWidth * 429 / 730.0);
		posterParams = new RelativeLayout.LayoutParams(posterWidth, posterHeight);
		posterParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		posterParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		posterParams.setMargins(margin, margin, margin, margin);
		posterView = (ImageView) findViewById(R.id.haibao);
		posterView.setLayoutParams(posterParams);

		// The fixed crop x and y given to the crop base class are the screen width and width /
		// 1.72, for example 1080 and 627.
		int ifHeight = (int) (displayMetrics.displayWidth / 1.72);
		setIf_fixed(true);
		setIf_fixed_x(displayMetrics.displayWidth);
		setIf_fixed_y(ifHeight);
		posterView.setOnClickListener(new HaibaoCropClickListener(this));

		haibaoList = new ArrayList<DefaultHaibaoListBean.HaibaoBean>();

		haibaoGrid = (GridView) findViewById(R.id.haibao_gridView);
		haibaoAdapter = new HaibaoAdapter(this, haibaoList);
		haibaoGrid.setAdapter(haibaoAdapter);

		imageLoader = getImageLoader();
		// loadData fills activeBean from the intent, so it must run before the activeBean check
		// below decides between edit and add mode.
		loadData();

		haibaoGrid.setOnItemClickListener(new HaibaoItemClickListener(this));

		// In edit mode both paths start as the existing image, so pressing next without cropping
		// forwards the current poster.
		if (activeBean != null) {
			posterPath = activeBean.getImg();
			realIconPath = activeBean.getImg();
			imageLoader.displayImage(realIconPath, posterView, posterOptions);
			setTitle("修改海报", "下一步", "", true, true, true);
		} else {
			setTitle("添加海报", "下一步", "", true, true, true);
		}

	}

	private void showCancelDialog() {
		// Built lazily on first use; the message is picked from activeBean at that time and is not
		// changed on later calls.
		if (cancelDialogView == null) {
			cancelDialogView = inflater.inflate(
					R.layout.custom_dialog_exit_task, null);

			if (activeBean != null) {
				TextView tipsTextView = (TextView) cancelDialogView
						.findViewById(R.id.tishi3);
				tipsTextView.setText("确定放弃修改活动吗？");
			} else {
				TextView tipsTextView = (TextView) cancelDialogView
						.findViewById(R.id.tishi3);
				tipsTextView.setText("确定放弃创建活动吗？");
			}

		}

		if (cancelDialog == null) {
			cancelDialog = new CustomDialog(this, R.style.MyDialog,
					cancelDialogView);
			cancelDialog.setCancelable(true);

			cancelDialogView.findViewById(R.id.queding).setOnClickListener(
					new HaibaoDialogFinishListener(this));
			cancelDialogView.findViewById(R.id.cancel).setOnClickListener(
					new HaibaoDialogDismissListener(this));
		}

		cancelDialog.show();
	}

	private void loadData() {
		httpUtils = app.getHttpUtils();

		Intent intent = getIntent();
		clubId = intent.getStringExtra("shetuan_id");
		// Without a club id the screen shows a toast and finishes.
		if (StringUtils.isEmpty(clubId)) {
			showToast("缺少参数");
			finish();
		}
		clubFace = intent.getStringExtra("shetuan_face");
		clubName = intent.getStringExtra("shetuan_name");

		page = 1;

		// A "bean" extra means an existing activity is being edited, and its id comes with it as
		// "active_id".
		Serializable s = intent.getSerializableExtra("bean");
		if (s != null) {
			activeBean = (ActiveBean) s;
			activeId = intent.getStringExtra("active_id");
		}

		ActiveApi.getActiveTypeList(httpUtils, page + "", null,
				new HaibaoListLoadHandler(this));
	}

	@Override
	public void OnCropFail(String msg) {
		LogUtil.debugE("ERROR==>" + msg);

	}

	@Override
	public void OnCropSuccess(String savePath) {
		posterPath = savePath;
		getImageLoader().displayImage("file:///" + posterPath, posterView,
				posterOptions);
	}

	@Override
	public void onBackImgClick() {
		showCancelDialog();
	}

	@Override
	public void onBackTextClick() {
		showCancelDialog();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_haibao);
		initPlaceholder();
		initViews();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is intercepted with the discard dialog only in add mode; in edit mode it
		// falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && activeBean == null) {
			showCancelDialog();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void ringhtClick() {
		// Nothing is forwarded until a poster path is set; otherwise a toast asks the user to set
		// a poster.
		if (!StringUtils.isEmpty2(posterPath)) {
			Intent it = new Intent(AddHaibaoActivity.this,
					AddActiveActivity.class);
			it.putExtra("shetuan_id", clubId);
			it.putExtra("icon_path", posterPath);
			it.putExtra("shetuan_face", clubFace);
			// The real icon path is attached only when the poster path contains "active".
			if (posterPath.contains("active")) {
				it.putExtra("real_icon_path", realIconPath);
			}

			it.putExtra("shetuan_name", clubName);
			if (activeBean != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("bean", activeBean);
				it.putExtras(bundle);
				it.putExtra("active_id", activeId);
			}

			startActivity(it);
		} else {
			showToast("你还没有设置海报");
		}
	}

}
