/*
 * Lists notices for the current user page by page, with pull-to-refresh and load-more. Each
 * refresh or load-more sends a request carrying the page number, and a NoticeListHandler receives
 * the response. currentPage is the state both paths change. Opening the screen also clears the
 * user's red-point records of type "17". A successful result for either of two request codes
 * reloads from page one.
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
import com.caltenia.club.apply.RedpointRecordDao;
import com.caltenia.club.lib.base.BaseForCityActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.NoticeListBean.NoticeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * * 此类描述的是: 通知
 * <p>
 * 
 */
public class ActiveList2TongzhiActivity extends BaseForCityActivity {
    private String TAG = "ActiveList2TongzhiActivity";
    NoticeAdapter adapter;
    private String userId = "";
    DisplayImageOptions displayOptions;
    int currentPage = 1;
    List<NoticeBean> noticeList = null;
    RefreshLayout refreshLayout = null;
    ListView listView = null;
    TextView refreshButton = null;
    RedpointRecordDao recordDao;

    private void initData() {
	// A missing user or an id of -1 means not logged in: requests go out with an empty user id and
	// no red-point records are cleared.
	if (user == null || user.getUser_id() == -1) {
	    userId = "";
	} else {
	    userId = "" + user.getUser_id();

	    if (recordDao == null) {
		recordDao = new RedpointRecordDao(this);
	    }
	    recordDao.deleteByUserAndType(userId, "17");
	}

	// RGB_565 stores two bytes per pixel instead of four, and a gray drawable stands in for empty
	// or failed images.
	displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.bg_gray)
		.showImageOnFail(R.drawable.bg_gray).cacheInMemory(true)
		.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	setTopTiltle("通知");
    }

    private void initViews() {
	refreshLayout = (RefreshLayout) findViewById(R.id.club_tongzhi_activity_refresh_layout);
	listView = (ListView) findViewById(R.id.club_tongzhi_activity_list_view);
	refreshButton = (TextView) findViewById(R.id.club_talk_list_activity_refresh_list_button);
	refreshButton.setOnClickListener(this);
	refreshLayout.setColorSchemeResources(R.color.abdefault_ColorA,
		R.color.abdefault_ColorB, R.color.abdefault_ColorA,
		R.color.abdefault_ColorD);
	refreshLayout.setOnRefreshListener(new TongzhiRefreshListener(this));
	refreshLayout.setOnLoadListener(new TongzhiLoadListener(this));
	noticeList = new ArrayList<NoticeBean>();
	adapter = new NoticeAdapter(this);
	listView.setAdapter(adapter);
	listView.setOnItemClickListener(new TongzhiItemClickListener(this));
    }

    public void refreshList() {
	// Load-more is switched back on and paging restarts from page 1.
	refreshLayout.setLoadMoreEnable(true);
	currentPage = 1;
	ActiveApi.getAllActiveNoticeList(app.getHttpUtils(), userId, currentPage + "", new NoticeListHandler(this));
    }

    public void loadMore() {
	// The page is advanced before the request, so the first call after a refresh asks for page 2.
	currentPage++;
	ActiveApi.getAllActiveNoticeList(app.getHttpUtils(), userId, currentPage + "", new NoticeListHandler(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Cancelled or failed results are only logged and change nothing.
	if (resultCode != RESULT_OK) {
	    LogUtil.debugD(TAG, "resultCode != RESULT_OK");
	    return;
	}
	switch (requestCode) {
	case 8391:
	case 8392:
	    refreshList();
	    break;
	}
    }

    @Override
    public void onClick(View v) {
	super.onClick(v);
	switch (v.getId()) {
	case R.id.club_talk_list_activity_refresh_list_button:
	    refreshList();
	    break;
	default:
	    break;
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setGCContentView(R.layout.activity_club_tongzhi);
	initData();
	initViews();
	showProgressDialog();
	// Must follow initViews, because refreshList uses refreshLayout, which is null before it.
	refreshList();
    }

}
