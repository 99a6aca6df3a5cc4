/*
 * Shows a paged, pull-to-refresh list of recommended clubs. The ui_type extra chooses the source:
 * 0 asks for recommendations for the current user, and 1 for those tied to the club id given in
 * shetuan_id. onCreate runs initData, initView and refresh in that order, because the adapter
 * needs userId and refresh needs the refresh layout. Every page's result goes to a new
 * ClubListHandler built on this activity.
 */
package com.caltenia.club.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.ShetuanListAdapter2;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.model.MyShetuanListBean.ShetuanListBean;

import java.util.ArrayList;

/**
 * 推荐社团列表
 */
public class RecommendClubActivity extends BaseActivity {

	/** 0表示按当前用户获取，1表示按社团获取 **/
	private int uiType = 0;

	/**
	 * The list shown by the adapter. cachedClubList is only allocated in this class.
	 */
	ArrayList<ShetuanListBean> clubList = null;
	ArrayList<ShetuanListBean> cachedClubList = null;
	ShetuanListAdapter2 clubAdapter = null;
	RefreshLayout refreshLayout = null;
	int pageIndex = 1;

	private TextView moreButton;
	/** 当前用户ID **/
	private String userId = "";

	private String shetuanId = "";

	/**
	 * While this is true, refresh and loadMore send nothing; this class only reads it.
	 */
	boolean isLoading = false;

	/** 初始化变量 **/
	private void initData() {
		showProgressDialog();
		// A missing user or an id of -1 leaves userId empty. userId is passed to both the adapter
		// and the per-user request.
		if (user != null && user.getUser_id() != -1) {
			userId = user.getUser_id() + "";
		} else {
			userId = "";
		}

		uiType = getIntent().getIntExtra("ui_type",0);
		// shetuan_id is read only for type 1, so for type 0 shetuanId stays empty.
		if(uiType==1){
			shetuanId = getIntent().getStringExtra("shetuan_id");
		}
		// 设置Actionbar
		setTitle("推荐社团", "", "", true, false, false);
	}

	/** 初始化View变量 **/
	private void initView() {
		refreshLayout = (RefreshLayout) findViewById(R.id.swipe_container_tuijian);
		refreshLayout.setColorSchemeResources(R.color.swiperefresh1,
				R.color.swiperefresh2, R.color.swiperefresh1,
				R.color.swiperefresh4);
		refreshLayout.setOnRefreshListener(new ClubRefreshListener(this));
		refreshLayout.setOnLoadListener(new ClubLoadListener(this));

		ListView clubListView = (ListView) findViewById(R.id.listView_tuijian);
		clubList = new ArrayList<ShetuanListBean>();
		cachedClubList = new ArrayList<ShetuanListBean>();

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.error_img_default2)
				.showImageForEmptyUri(R.drawable.error_img_default2)
				.showImageOnFail(R.drawable.error_img_default2)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		clubAdapter = new ShetuanListAdapter2(
				context, clubList, options, inflater,
				getImageLoader(), userId);
		moreButton = (TextView)findViewById(R.id.textview_all_more);
		moreButton.setOnClickListener(this);
		clubListView.setAdapter(clubAdapter);
		clubListView.setOnItemClickListener(new ClubItemClickListener(this, clubListView));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_recommed_club);

		initData();
		initView();
		refresh();
	}

	/** 下拉刷新 **/
	public void refresh() {
		if (!isLoading) {
			// Page 1 restarts the list and switches load-more back on. loadMore increments first,
			// so its first call after this asks for page 2.
			pageIndex = 1;
			refreshLayout.setLoadMoreEnable(true);
			if (uiType == 0) {
				ClubApi.getMyRecommendedShetuans(app.getHttpUtils(), userId,
						pageIndex + "", new ClubListHandler(this));
			} else {
				ClubApi.getRecommendedShetuans(app.getHttpUtils(), shetuanId,
						pageIndex + "", new ClubListHandler(this));
			}
		}
	}

	/** 上拉加载 **/
	public void loadMore() {
		if (!isLoading) {
			pageIndex++;
			if (uiType == 0) {
				ClubApi.getMyRecommendedShetuans(app.getHttpUtils(), userId,
						pageIndex + "", new ClubListHandler(this));
			} else {
				ClubApi.getRecommendedShetuans(app.getHttpUtils(), shetuanId,
						pageIndex + "", new ClubListHandler(this));
			}
		}
	}
}
