/*
 * Shows the club discovery screen inside a tab host, with a header grid of category tiles,
 * school-level and college-level tiles, a banner area and create/join buttons above a paged,
 * pull-to-refresh club list. onCreate runs initHeader, which reads the logged-in user's ids and
 * gets the parent GCTabActivity, and then initViews, which builds the header and the adapter. Only
 * after both does it register callbacks with the tab activity and the region listener. onResume
 * reloads the user and requests page 1 on the first resume, or when the "RefreshClubHome"
 * preference flag is set. loadFirstPage and loadNextPage share pageNum and the three ids, and both
 * skip the request while isLoading is true.
 */
package com.caltenia.club.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.ShetuanListAdapter;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.apply.RedpointRecordDao;
import com.caltenia.club.lib.base.BaseForCityActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.MyShetuanListBean;
import com.caltenia.club.redpoint.model.RedpointRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 *
 */
public class ClubHomeActivity
 extends BaseForCityActivity {
	/**
	 * Red-point records kept for this screen.
	 */
	RedpointRecordDao clubHelper;
	List<RedpointRecord> shetuanItems;

	private LinearLayout interestLayout;//兴趣爱好
	private LinearLayout practiceLayout;//社会实践
	private LinearLayout artLayout;//文化艺术
	private LinearLayout sportLayout;//体育竞技
	private LinearLayout academicLayout;//学术科研
	private LinearLayout charityLayout;//爱心公益
	
	private LinearLayout schoolClubLayout;//校级社团
	private LinearLayout collegeClubLayout;//院级社团
	private LinearLayout bannerLayout;//banner广告
	
	private	Button createClubButton;//创建社团
	private	Button joinClubButton;//加入社团
	
	ArrayList<MyShetuanListBean.ShetuanListBean> shetuanList = null;//社团列表
	ArrayList<MyShetuanListBean.ShetuanListBean> cachedShetuanList = null;//社团列表缓存
	/**
	 * Adapter built over shetuanList; it also holds the current user id, which onResume updates
	 * through setCurrentUserId.
	 */
	ShetuanListAdapter shetuanAdapter = null;
	RefreshLayout refreshLayout = null;
	/**
	 * Page asked for last; loadFirstPage resets it to 1 and loadNextPage increments it before the
	 * request.
	 */
	int pageNum = 1;
	/**
	 * Empty when nobody is logged in or the user id is -1; requireLogin treats empty as not logged
	 * in.
	 */
	String userId = "";
	/**
	 * Starts as the user's school and is replaced by the school picked through request 10071; it
	 * is also passed to every category screen opened from onClick.
	 */
	private String schoolId = "";
	String regionId = "";
	
	private TextView searchButton;//搜索按钮
	private AbHttpUtils httpUtils;
	/** 加载中 */
	boolean isLoading = false;
	/**
	 * Zero until the first onResume, which is how onResume knows it must load the first page.
	 */
	private long lastRefreshTime = 0;//上一次刷新时间
	/**
	 * Parent tab host, set in initHeader by casting getParent(); onCreate needs it set before
	 * calling setClubListener.
	 */
	private GCTabActivity tabActivity;
	
	//初始化用户信息和标题栏
	private void initHeader(){
		showProgressDialog();
		// With no user, or a user id of -1, schoolId and regionId stay empty strings and are sent
		// that way in list requests.
		if (user == null || user.getUser_id() ==-1) {
			userId = "";
		}else{
			userId = user.getUser_id()+"";
			schoolId = user.getSchool_id()+"";
			regionId = user.getRegion_id()+"";
		}
		httpUtils = app.getHttpUtils();
		imageLoader = getImageLoader();
		// The left header button becomes a search icon; its click lands in onBackImgClick, which
		// opens school selection.
		back_btn.setImageResource(R.drawable.icon_search);//包含搜索功能
		titleView.setBackgroundResource(R.drawable.head_bg);
		setTitle("发现社团", "搜索", "", true, false, true);
		showOrHideWenhaoBtn(true);
		tabActivity = (GCTabActivity) getParent();
		
	}
	
	
	/**
	 * 刷新列表的方法
	 */
	final void refreshList(){
		// The red-point update is posted through runOnUiThread, so refreshList may be called from
		// callbacks that are not on the UI thread.
		runOnUiThread(new ClubHomeRedPointUpdater(this));
		
	}
	
	
	 private void initViews(){
		 //初始化刷新列表的部分
		 refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
	     refreshLayout.setColorSchemeResources(R.color.red, R.color.orange, R.color.red, 2131296389);
		 // Pull-down refresh and bottom load-more events go to separate listener objects that hold
		 // this activity.
		 refreshLayout.setOnRefreshListener(new ClubHomeRefreshListener(this));
	     refreshLayout.setOnLoadListener(new ClubHomeLoadListener(this));
	     ListView listView = (ListView) findViewById(R.id.list);
		 int displayWidth = this.getDisplayMetrics().displayWidth;
		 //网格布局的宽度
		 int imgWidth = displayWidth/4;
		 // Tiles are squares a quarter of the screen wide: a 1080-pixel display gives 270 by 270.
		 // The banner keeps a 1126:243 ratio, so the same width gives (int)(1080*243/1126.0) = 233
		 // pixels high.
		 LinearLayout.LayoutParams gridParam = new LinearLayout.LayoutParams(imgWidth, imgWidth);
		 //banner的尺寸
		 LinearLayout.LayoutParams bannerParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(displayWidth*243/1126.0));
		 
		 View headerView = inflater.inflate(R.layout.view_club_gridview, null);
		 interestLayout = (LinearLayout) headerView.findViewById(R.id.interest_layout);
		 interestLayout.setLayoutParams(gridParam);
		 // Every tile and both buttons send their clicks to this activity's onClick, which
		 // dispatches on the view id.
		 interestLayout.setOnClickListener(this);
		 
		 practiceLayout = (LinearLayout) headerView.findViewById(R.id.practice_layout);
		 practiceLayout.setLayoutParams(gridParam);
		 practiceLayout.setOnClickListener(this);
		 
		 artLayout = (LinearLayout) headerView.findViewById(R.id.art_layout);
		 artLayout.setLayoutParams(gridParam);
		 artLayout.setOnClickListener(this);
		 
		 sportLayout = (LinearLayout) headerView.findViewById(R.id.sport_layout);
		 sportLayout.setLayoutParams(gridParam);
		 sportLayout.setOnClickListener(this);
		 
		 academicLayout = (LinearLayout) headerView.findViewById(R.id.academic_layout);
		 academicLayout.setLayoutParams(gridParam);
		 academicLayout.setOnClickListener(this);
		 
		 
		 charityLayout = (LinearLayout) headerView.findViewById(R.id.charity_layout);
		 charityLayout.setLayoutParams(gridParam);
		 charityLayout.setOnClickListener(this);
		 
		 schoolClubLayout= (LinearLayout) headerView.findViewById(R.id.school_club_layout);
		 schoolClubLayout.setLayoutParams(gridParam);
		 schoolClubLayout.setOnClickListener(this);
		 
		 collegeClubLayout= (LinearLayout) headerView.findViewById(R.id.collage_club_layout);
		 collegeClubLayout.setLayoutParams(gridParam);
		 collegeClubLayout.setOnClickListener(this);
		 
		 bannerLayout = (LinearLayout) headerView.findViewById(R.id.banner_layout);
		 bannerLayout.setLayoutParams(bannerParam);
		 
		 createClubButton = (Button) headerView.findViewById(R.id.create_club_btn);
		 createClubButton.setOnClickListener(this);
		 joinClubButton = (Button) headerView.findViewById(R.id.join_club_btn);
		 joinClubButton.setOnClickListener(this);
		 // addHeaderView puts the header at list position 0, so item click positions count it.
		 listView.addHeaderView(headerView);
		 //初始化社团列表
		 shetuanList = new ArrayList<MyShetuanListBean.ShetuanListBean>();
		 cachedShetuanList = new  ArrayList<MyShetuanListBean.ShetuanListBean>();
		 // Every club image shows the same placeholder while loading, for an empty URI and on
		 // failure; RGB_565 uses two bytes per pixel instead of four for ARGB_8888.
		 DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.pic_table_committee) //设置图片在下载期间显示的图片
			.showImageForEmptyUri(R.drawable.pic_table_committee)//设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.pic_table_committee)  //设置图片加载或解码过程中发生错误显示的图片	
			.cacheInMemory(true)//设置下载的图片是否缓存在内存中
			.cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
			.considerExifParams(true) 
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		 // The adapter gets userId as it stands now, which may be empty; onResume later passes the
		 // current id.
		 shetuanAdapter = new ShetuanListAdapter(context, shetuanList, options,inflater,getImageLoader(),userId);
		 searchButton = (TextView) findViewById(R.id.search_club_btn);
		 searchButton.setOnClickListener(this);
		 listView.setAdapter(shetuanAdapter);
		 listView.setOnItemClickListener(new ClubHomeItemClickListener(this, listView));
	   }

	 /**
	  * 需要登录
	  */
	 private void requireLogin() {
		 // Login is required when there is no user object or userId is empty; the screen then
		 // opens login and closes itself.
		 if (user == null || StringUtils.isEmpty2(userId)) {
			 app.goToLogin(this);
			 finish();
		 }
		
	}
	 
	  /**
	   * Asks for page 1 with the stored user, school and region ids. Load-more is turned back on
	   * first, so paging can resume after it was switched off.
	   */
	  public void loadFirstPage(){
			//重新设置刷新状态
			refreshLayout.setLoadMoreEnable(true);
			//没有正在加载时才请求
			if (!isLoading) {
				pageNum = 1;
				ClubApi.getNewShetuanList(httpUtils,pageNum+"","",userId,schoolId,regionId,"","",new ClubHomeListResponseHandler(this,pageNum));
			}
		}
		
		/**
		 * pageNum is raised before the request, so right after loadFirstPage this asks for page 2.
		 * While isLoading is true, neither pageNum nor the list changes.
		 */
		public void loadNextPage(){
			if (!isLoading) {
				pageNum ++;
				ClubApi.getNewShetuanList(httpUtils,pageNum+"","",userId,schoolId,regionId,"","",new ClubHomeListResponseHandler(this,pageNum));
			}
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		  super.onActivityResult(requestCode, resultCode, data);
		  if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 10071 is the request code that onBackImgClick uses for school selection; the
			// returned school_id replaces schoolId and the list restarts at page 1.
			case 10071:
				String schoolName = data.getStringExtra("result")+"";
				// Appending "" turns a missing extra into the text "null" rather than a null
				// reference.
				schoolId = data.getStringExtra("school_id") + "";
				loadFirstPage();
				break;

			default:
				break;
			}
		  }
		}
	

	@Override
	public void onBackImgClick() {
		Intent intent = new Intent();
		intent.setClass(this, XuexiaoSearchActivity.class);
		intent.putExtra("region_id",regionId);
		startActivityForResult(intent, 10071);
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Stays null for ids that match no case and for the login branches, so nothing is started
		// then.
		Intent it = null;
		switch (v.getId()) {
		case R.id.interest_layout:
			it = new Intent(ClubHomeActivity.this, FindClubActivity.class);
			// Category tiles send shetuan_type 13, 11, 9, 8, 12 or 10 with a display name. The two
			// level tiles send shetuan_style 16 or 15 instead, so each tap gives FindClubActivity
			// one kind of filter.
			it.putExtra("shetuan_type", "13");
			it.putExtra("school_id",schoolId);
			it.putExtra("shetuan_type_name", "兴趣爱好");
			break;
		case R.id.practice_layout:
			it = new Intent(ClubHomeActivity.this, FindClubActivity.class);
			it.putExtra("shetuan_type", "11");
			it.putExtra("school_id",schoolId);
			it.putExtra("shetuan_type_name", "社会实践");
			break;
		case R.id.art_layout:
			it = new Intent(ClubHomeActivity.this, FindClubActivity.class);
			it.putExtra("shetuan_type", "9");
			it.putExtra("school_id",schoolId);
			it.putExtra("shetuan_type_name", "文化艺术");
			break;	
		case R.id.sport_layout:
			it = new Intent(ClubHomeActivity.this, FindClubActivity.class);
			it.putExtra("shetuan_type", "8");
			it.putExtra("school_id",schoolId);
			it.putExtra("shetuan_type_name", "体育竞技");
			break;	
		case R.id.academic_layout:
			it = new Intent(ClubHomeActivity.this, FindClubActivity.class);
			it.putExtra("shetuan_type", "12");
			it.putExtra("school_id",schoolId);
			it.putExtra("shetuan_type_name", "学术科研");
			break;	
		case R.id.charity_layout:
			it = new Intent(ClubHomeActivity.this, FindClubActivity.class);
			it.putExtra("shetuan_type", "10");
			it.putExtra("school_id",schoolId);
			it.putExtra("shetuan_type_name", "爱心公益");
			break;	
		case R.id.collage_club_layout:
			it = new Intent(ClubHomeActivity.this, FindClubActivity.class);
			it.putExtra("shetuan_style", "16");
			it.putExtra("school_id",schoolId);
			it.putExtra("shetuan_style_name", "院级社团");
			break;
		case R.id.school_club_layout:
			it = new Intent(ClubHomeActivity.this, FindClubActivity.class);
			it.putExtra("shetuan_style", "15");
			it.putExtra("school_id",schoolId);
			it.putExtra("shetuan_style_name", "校级社团");
			break;	
		case R.id.join_club_btn:
			// With user null, requireLogin always sends the user to login and finishes this
			// screen.
			if (user == null) {
				requireLogin();
			}else{
				it = new Intent(this, JoinClubActivity.class);
			}
			break;
		case R.id.create_club_btn:
			if (user == null) {
				requireLogin();
			}else{
				it = new Intent(this, CreateClubActivity.class);
			}
			break;	
		}
		if (it != null) {
			this.startActivity(it);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setGCContentView(R.layout.club_main);
		initHeader();
		initViews();
		// Must run after initHeader, which is where tabActivity is set.
		tabActivity.setClubListener(new ClubHomeRefreshCallback(this));
		SetOnRegionNameLister(new ClubHomeRegionListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The user is read again on every resume, so a login or logout done on another screen is
		// picked up here.
		user = app.getLoginUser();
		if (user == null || user.getUser_id() == -1) {
			userId = "";
		}else{
			// A resume within 500 ms of the previous one keeps userId set but does not refresh the
			// adapter's user.
			if (lastRefreshTime+500<= System.currentTimeMillis()) {
				userId = user.getUser_id()+"";
			    if (tabActivity == null) {
					tabActivity = (GCTabActivity) getParent();
				}
				shetuanAdapter.setCurrentUserId(userId);
			}else{
				userId = user.getUser_id()+"";
			}
		}
		LogUtil.debugD("refreshTime====>>>>"+lastRefreshTime+"<<<"+(lastRefreshTime==0));
		// Reloads on the first resume (lastRefreshTime is 0) or when another screen has set
		// RefreshClubHome; the flag is cleared before loading, so each request to reload is acted
		// on once.
		if (lastRefreshTime == 0 || SharedPreferencesUtil.getBoolean(this, "RefreshClubHome", false)) {
			SharedPreferencesUtil.saveBoolean(this, "RefreshClubHome", false);
			this.loadFirstPage();
		}
		// Stored after the check, so the next resume measures its 500 ms window from this one.
		lastRefreshTime = System.currentTimeMillis();
	}

	@Override
	public void ringhtClick() {
		startActivity(new Intent(this,SearchClubActivity.class));
	}
	
	
	@Override
	public void wehaoClick() {
		startActivity(new Intent(this,WenHaoActivity.class));
	}

}
