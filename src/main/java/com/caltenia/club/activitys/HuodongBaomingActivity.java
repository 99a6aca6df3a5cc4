/*
 * Shows the signup list for the activity id passed in the "active_id" extra. onCreate sets the
 * title, reads the extra and builds the image options, then creates the views and sends the first
 * request through ActiveApi.getBaomingInfo with a BaomingListHandler. The refresh and group-expand
 * listeners are separate classes that receive this activity. The right title button opens
 * ActiveFabuTongzhiActivity with the same id.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.BaomingListAdapter;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.BaomingManBean;

import java.util.ArrayList;

public class HuodongBaomingActivity extends BaseActivity {
	private AbHttpUtils httpUtils;
	private String activeId = "";
	private String userId = "";
	RefreshLayout refreshLayout;
	ExpandableListView listView;
	ArrayList<BaomingManBean> dataList;
	BaomingListAdapter adapter;
	private TextView emptyView;
	TextView headerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_base_list_layout);

		initTitle();
		// initData must run before initViews, because the adapter is built with the httpUtils and
		// options set there.
		initData();
		initViews();
	}

	private void initData() {
		Intent intent = getIntent();
		activeId = intent.getStringExtra("active_id");
		userId = user.getUser_id() + "";
		// finish() does not stop onCreate, so initViews still runs and the request is still sent
		// with the missing id.
		if (StringUtils.isEmpty2(activeId)) {
			showToast("缺少参数");
			finish();
		}
		httpUtils = app.getHttpUtils();
		imageLoader = getImageLoader();
		// A placeholder drawable is shown for an empty URI or a failed load.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.tupian)
				.showImageOnFail(R.drawable.tupian)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	private void initViews() {
		refreshLayout = (RefreshLayout) findViewById(R.id.list_layout);
		headerView =  (TextView) findViewById(R.id.list_header);
		listView = (ExpandableListView) findViewById(R.id.expand_list);
		// Passing null removes the default expand/collapse arrow from the groups.
		listView.setGroupIndicator(null);
		dataList = new ArrayList<BaomingManBean>();
		emptyView = (TextView) findViewById(R.id.list_footer);
		// The footer TextView doubles as the empty view, shown while the adapter has no groups.
		listView.setEmptyView(emptyView);
		adapter = new BaomingListAdapter(this, dataList, inflater, getImageLoader(), options, httpUtils);
		listView.setAdapter(adapter);
		refreshLayout.setColorSchemeResources(R.color.meeting_green, R.color.meeting_red, R.color.meeting_green,
				R.color.meeting_yellow);
		refreshLayout.setOnRefreshListener(new HuodongBaomingRefreshListener(this));
		// Only pull-to-refresh is enabled, so the list is always fetched whole and never paged.
		refreshLayout.setLoadMoreEnable(false);
		loadSignupList();
		listView.setOnGroupExpandListener(new HuodongBaomingGroupExpandListener(this));
	}

	/**
	 * It is not private, so code elsewhere in the package that holds this activity can trigger a
	 * reload.
	 */
	final void loadSignupList() {
		ActiveApi.getBaomingInfo(httpUtils, activeId, new BaomingListHandler(this));
	}

	private void initTitle() {
		setTitle("报名列表", "群发通知", "", true, false, true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void ringhtClick() {
		Intent intent = new Intent(this, ActiveFabuTongzhiActivity.class);
		intent.putExtra("active_id", activeId);
		startActivity(intent);
	}
}
