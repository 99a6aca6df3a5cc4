/*
 * Shows a paged notice list for one activity, identified by the "active_id" extra. initData reads
 * the extras and sets the title, and initViews wires the pull-to-refresh list and its listeners.
 * Requests go through loadNotices (page 1) or loadMoreNotices (the next page), and each response
 * goes to a NoticeListResponseHandler given this activity. When notice_pre is 3, the title gets a
 * send button; ringhtClick opens the publish screen, and an OK result reloads from page 1.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.base.BaseForCityActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.NoticeListBean.NoticeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动通知Activty
 * 
 */
public class ActiveTongzhiActivity extends BaseForCityActivity {

	private String TAG = "ActiveTongzhiActivity";

	/**
	 * 用于网络访问
	 */
	private AbHttpUtils httpUtils;
	/**
	 * 登陆用户id
	 */
	private String userId = "";

	/**
	 * 活动id
	 */
	String activeId;
	/**
	 * 用于显示内容的listView适配器
	 */
	ActiveTongzhiAdapter noticeAdapter;

	/**
	 * 通知图像设置
	 */
	DisplayImageOptions imageOptions;
	/**
	 * Only the value 3 has an effect: it adds the send-notice button to the title.
	 */
	int noticePre = -1;
	/**
	 * The page last requested; loadNotices resets it to 1.
	 */
	int pageNo = 1;
	List<NoticeBean> noticeList = null;
	/**
	 * refreshLayout
	 */
	RefreshLayout refreshLayout = null;
	ListView listView = null;
	TextView retryView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_active_tongzhi);

		initData();
		initViews();
		showProgressDialog();
		loadNotices();
	}

	private void initData() {

		httpUtils = app.getHttpUtils();
		activeId = getIntent().getStringExtra("active_id");
		// An empty activity id shows a message and finishes the screen.
		if (StringUtils.isEmpty2(activeId)) {
			showToast("活动ID为空");
			finish();
		}
		noticePre = getIntent().getIntExtra("notice_pre", -1);
		if (user == null || user.getUser_id() == -1) {
			userId = "";
		} else {
			userId = user.getUser_id() + "";
		}
		if (noticePre == 3) {
			setTitle("通知", "群发通知", "", true, true, true);
		} else {
			setTitle("通知", "", "", true, true, false);
		}

		// 图标的下载选项
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.tu2).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnFail(R.drawable.tu2).build();
	}

	private void initViews() {
		refreshLayout = (RefreshLayout) findViewById(2131165324);
		listView = (ListView) findViewById(2131165326);
		retryView = (TextView) findViewById(R.id.ll_retry);
		retryView.setOnClickListener(this);

		// 为SwipeRefreshLayout添加监听器。
		refreshLayout.setColorSchemeResources(R.color.refresh_color1,
				R.color.refresh_color2, R.color.refresh_color1,
				R.color.refresh_color4);

		// 为SwipeRefreshLayout添加下拉刷新监听器。
		refreshLayout
				.setOnRefreshListener(new ActiveTongzhiRefreshListener(this));

		// 加载监听器。
		refreshLayout.setOnLoadListener(new ActiveTongzhiLoadListener(this));

		// The list is created before the adapter and listeners are attached.
		noticeList = new ArrayList<NoticeBean>();
		noticeAdapter = new ActiveTongzhiAdapter(this);
		listView.setAdapter(noticeAdapter);
		listView.setOnItemClickListener(new ActiveTongzhiItemClickListener(
				this));
	}

	public void loadNotices() {
		pageNo = 1;
		refreshLayout.setLoadMoreEnable(true);
		// Starts again from page 1 and turns load-more back on, for example after a pull-down
		// refresh, a retry, or a returned publish result.
		ActiveApi.getMyActiveNoticeList(httpUtils, activeId, userId, pageNo
				+ "", new NoticeListResponseHandler(this));

	}

	public void loadMoreNotices() {
		// Increments first, so the first load-more after a reload asks for page 2.
		pageNo++;
		ActiveApi.getMyActiveNoticeList(httpUtils, activeId, userId, pageNo
				+ "", new NoticeListResponseHandler(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			LogUtil.debugD(TAG, "resultCode != RESULT_OK");
			return;
		}
		switch (requestCode) {
		// Both request codes mean a notice was published, so the list is reloaded from page 1.
		case 8391:// 发布活动通知
		case 8392:
			loadNotices();
			break;
		default:
			break;
		}
	}

	/**
	 * 所有的点击事件都会调用的方法，用于控制点击时手机的反应
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_retry:
			loadNotices();
			break;
		default:
			break;
		}
	}

	@Override
	public void ringhtClick() {
		// Opens the publish screen with the same activity id; its OK result comes back as request
		// 8391 and triggers a reload.
		Intent intent = new Intent(this, ActiveFabuTongzhiActivity.class);
		intent.putExtra("active_id", activeId);
		startActivityForResult(intent, 8391);
	}

}
