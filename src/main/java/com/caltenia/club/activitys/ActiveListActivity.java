/*
 * Shows the home list of club activities: a header with an auto-playing banner and four category
 * buttons, then a paged list with pull-to-refresh and load-more. Loading starts with the banner,
 * and refreshActives requests the list only once bannerList holds items. First and later pages
 * share the same filters and the same handler type, with currentPage and noMoreData as shared
 * paging state. The title bar starts fully transparent, and getScrollDistance reports how far the
 * header has scrolled. The activity must run inside a GCTabActivity, used for red-point records
 * and the refresh callback.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.adapter.ActiveListAdapter;
import com.caltenia.club.apply.RedpointRecordDao;
import com.caltenia.club.lib.base.BaseForCityActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.model.AbDisplayMetrics;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.AbFileUtil;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.sliding.AbSlidingPlayView;
import com.caltenia.club.model.ActiveBean;
import com.caltenia.club.model.ActiveGuanggaoBean.GuangGaoBean;

import java.util.ArrayList;

/**
 * * 此类描述的是: 活动列表
 * <p>
 * 
 */
public class ActiveListActivity extends BaseForCityActivity {
	String TAG = "ActiveListActivity";
	private AbHttpUtils httpUtils;
	int currentPage = 1;
	ActiveListAdapter adapter;
	ArrayList<ActiveBean> activeList = null;
	ArrayList<ActiveBean> tempList = null;
	// 是否没有更多数据了
	boolean noMoreData = false;
	RelativeLayout titleLayout;
	TextView titleText;
	View titleLine;
	RefreshLayout refreshLayout;
	ListView listView;
	private String userId = "";
	private String schoolId = "";
	private ImageView titleIcon;
	AbSlidingPlayView slidingPlayView;
	ArrayList<GuangGaoBean> bannerList = new ArrayList<GuangGaoBean>();
	ArrayList<String> bannerImages = new ArrayList<String>();
	GCTabActivity tabActivity;
	ImageView messageIcon;
	String extraFilter = "";
	private RelativeLayout bannerLayout;
	private RelativeLayout hobbyLayout;
	private RelativeLayout practiceLayout;
	private RelativeLayout studyLayout;
	private RelativeLayout charityLayout;
	private LinearLayout row1Layout;
	private LinearLayout row2Layout;
	private String activeType = "0";
	/**
	 * Time of the last accepted onResume in milliseconds; starting at 0 lets the first resume
	 * through.
	 */
	private long lastResumeTime = 0;
	boolean isLoading;

	/**
	 * 刷新UI显示
	 */
	final void updateUi() {
		// FooterVisibilityTask is posted to the UI thread, so this method may be called from a
		// background callback.
		runOnUiThread(new FooterVisibilityTask(this));
	}

	
	/**
	 * 获取轮播图
	 */
	private void loadBanner() {
		ActiveApi.getActiveAd(httpUtils, userId, new ActiveBannerResponseHandler(this));
	}

	private void initData() {
		httpUtils = app.getHttpUtils();
		// A missing user or an id of -1 leaves user and school empty; a school id that
		// StringUtils.isEmpty2 treats as empty is also reset to an empty string.
		if (user == null || user.getUser_id() == -1) {
			userId = "";
			schoolId = "";
		} else {
			userId = "" + user.getUser_id();
			schoolId = user.getSchool_id() + "";

			if (StringUtils.isEmpty2(schoolId)) {
				schoolId = "";
			}
		}

		activeList = new ArrayList<ActiveBean>();
		tempList = new ArrayList<ActiveBean>();
	}

	private void initViews() {

		titleIcon = (ImageView) findViewById(R.id.title_icon);
		titleIcon.setOnClickListener(this);

		messageIcon = (ImageView) findViewById(R.id.title_message_icon);

		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		titleLine = findViewById(R.id.title_line);
		titleText = (TextView) findViewById(R.id.title_text);

		// 设置透明度
		titleLayout.getBackground().mutate().setAlpha(0);
		// mutate() gives each view its own drawable state, so the zero alpha does not spread to
		// other views sharing the resource; the title text is hidden the same way, with alpha 0.
		titleLine.getBackground().mutate().setAlpha(0);
		titleText.setTextColor(Color.argb(0, 80, 47, 15));

		refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.abdefault_ColorA,
				R.color.abdefault_ColorB, R.color.abdefault_ColorA,
				R.color.abdefault_ColorD);
		refreshLayout.setOnRefreshListener(new ActiveListRefreshListener(this));
		refreshLayout.setOnLoadListener(new ActiveListLoadListener(this));

		listView = (ListView) findViewById(R.id.active_list);

		// Sizes scale with screen width. On a 720-pixel screen the channel rows are 720/5 = 144 px
		// high. The banner is (int)(720 × 0.437) = 314 px plus 10 dp of padding, e.g. 334 px at
		// density 2.
		int width = getDisplayMetrics().displayWidth;
		int row2Height = width/5;
		int bannerHeight = (int) (width * 0.437);
		int padding = AbViewUtil.dip2px(this, 10.0f);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, bannerHeight+padding);
		
		LinearLayout.LayoutParams disParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, bannerHeight+padding);
		
		LinearLayout.LayoutParams row2Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, row2Height);				

		View headerView = inflater.inflate(R.layout.active_header,
				null);
		
		bannerLayout = (RelativeLayout)headerView.findViewById(R.id.banner_layout);
		bannerLayout.setLayoutParams(disParams);
		
		slidingPlayView = (AbSlidingPlayView) headerView
				.findViewById(R.id.active_play_view);
		slidingPlayView.setDisplayImage(AbFileUtil
				.getBitmapFormSrc("image/play_hide1.png"));
		slidingPlayView.setHideImage(AbFileUtil
				.getBitmapFormSrc("image/play_hide2.png"));
		AbDisplayMetrics metrics = this.getDisplayMetrics();
		// The indicator dots are 16 px high at a width of 720 and scale in proportion, e.g. a
		// width of 1080 gives 24.
		slidingPlayView.setPointHeight(metrics.displayWidth * 16 / 720);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		slidingPlayView.setLayoutParams(params);
		
		row1Layout = (LinearLayout)headerView.findViewById(R.id.channel_row_1);
		// Both channel rows share one LayoutParams object, so they always get the same height.
		row1Layout.setLayoutParams(row2Params);
		
		row2Layout = (LinearLayout)headerView.findViewById(R.id.channel_row_2);
		row2Layout.setLayoutParams(row2Params);
		
		// 兴趣娱乐
		hobbyLayout = (RelativeLayout)headerView.findViewById(R.id.hobby_layout);
		hobbyLayout.setOnClickListener(this);
				
		// 社会实践
		practiceLayout = (RelativeLayout)headerView.findViewById(R.id.practice_layout);
		practiceLayout.setOnClickListener(this);
		
		// 学术研究
		studyLayout = (RelativeLayout)headerView.findViewById(R.id.study_layout);
		studyLayout.setOnClickListener(this);
		
		// 爱心公益
		charityLayout = (RelativeLayout)headerView.findViewById(R.id.charity_layout);
		charityLayout.setOnClickListener(this);
		
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headerView);

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.acticity_default)
				.showImageOnFail(R.drawable.acticity_default).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// Activity images fall back to a default drawable when the URL is empty or loading fails.
		adapter = new ActiveListAdapter(this, inflater, activeList, options,
				getImageLoader());
		listView.setOnItemClickListener(new ActiveListItemClickListener(this));
		listView.setAdapter(adapter);

		slidingPlayView
				.setOnItemClickListener(new ActiveListBannerClickListener(this));

		// Banner pager touches and refresh-layout moves each get their own listener object built
		// with this activity.
		slidingPlayView.getViewPager().setOnTouchListener(
				new ActiveListRefreshTouchListener(this));
		refreshLayout.setOnMoveListener(new ActiveListScrollListener(this));
	}

	final void loadMoreActives() {
		// Once noMoreData is set, nothing is requested and the page stays put. Otherwise the page
		// is advanced first and the request repeats the refresh's filters.
		if (!noMoreData) {
			currentPage++;
			ActiveApi.getActiveListByType(httpUtils, currentPage + "",
					userId, "" + region_id, schoolId, "", extraFilter, "",
					"", activeType, "10", "0",
					new ActiveListResponseHandler(this));
		}
	}

	public int getScrollDistance() {
		int height = 0;
		// Only the first visible child is measured. Past the first row the result is fixed at 255.
		// Otherwise it is how far the top row sits above the list top, e.g. a top of -120 gives
		// 120, and an empty list gives 0.
		View firstView = listView.getChildAt(0);
		if (firstView != null) {
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			LogUtil.debugD("firstVisiblePosition====>>>" + firstVisiblePosition);
			if (firstVisiblePosition > 0) {
				return 255;
			}
			height = firstView.getTop();
			height = -height;
		}
		return height;
	}

	/**
	 * 搜索活动
	 * 
	 */
	public void refreshActives() {
		refreshLayout.setLoadMoreEnable(true);
		
		// The list is reloaded from page 1 only when banners are already present; otherwise only
		// the banner is requested here.
		if(bannerList != null && bannerList.size()>0){

			currentPage = 1;
			
			ActiveApi.getActiveListByType(httpUtils, currentPage + "",
					userId, "" + region_id, schoolId, "", extraFilter, "",
					"", activeType, "10", "0", new ActiveListResponseHandler(this));
		}else{
			// 轮播图
			loadBanner();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 6210:
			// The result must carry a valid position, because that value is used directly as an
			// index into activeList. A deleted item is removed; otherwise its sign-up and saved
			// flags are set to 1 or 0 from the boolean extras.
			boolean delete = data.getBooleanExtra("delete", false);
			int position = data.getIntExtra("position", -1);
			if(!delete){
				
				boolean baoming = data.getBooleanExtra("baoming", false);
				boolean collect = data.getBooleanExtra("collect", false);
				ActiveBean bean = activeList.get(position);
				if(baoming){
					bean.setIs_baoming(1);
				}else{
					bean.setIs_baoming(0);
				}
				if(collect){
					bean.setHas_save(1);
				}else{
					bean.setHas_save(0);
				}
			}else{
				activeList.remove(position);
			}
			
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.title_icon:
			// A user id of zero or less counts as logged out.
			if (user == null || user.getUser_id() <= 0) {
				showToast("未登录");
				return;
			}
			// 进消息页
			if(tabActivity == null){
				tabActivity = (GCTabActivity) this.getParent();
			}
			if(tabActivity.messageDao == null){
				tabActivity.messageDao = new RedpointRecordDao(tabActivity);
			}
			// The user's red-point records of type "17" are cleared through the parent tab's DAO,
			// which is created on first use, before the notice list opens.
			tabActivity.messageDao.deleteByUserAndType(userId, "17");
			intent = new Intent(this, ActiveList2TongzhiActivity.class);
			this.startActivity(intent);
			break;

		case R.id.refresh_button:
			refreshActives();
			break;
		case R.id.hobby_layout:
			// 兴趣娱乐
			intent = new Intent(this, ActiveListActivity2.class);
			// Each category button opens ActiveListActivity2 with a type from 1 to 4 and a
			// matching title.
			intent.putExtra("type", 1);
			intent.putExtra("title", "兴趣娱乐");
			this.startActivity(intent);
			break;
		case R.id.practice_layout:
			// 社会实践
			intent = new Intent(this, ActiveListActivity2.class);
			intent.putExtra("type", 2);
			intent.putExtra("title", "社会实践");
			this.startActivity(intent);
			break;
		case R.id.study_layout:
			// 学术研究
			intent = new Intent(this, ActiveListActivity2.class);
			intent.putExtra("type", 3);
			intent.putExtra("title", "学术研究");
			this.startActivity(intent);
			break;
		case R.id.charity_layout:
			// 爱心公益
			intent = new Intent(this, ActiveListActivity2.class);
			intent.putExtra("type", 4);
			intent.putExtra("title", "爱心公益");
			this.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_club);
		// The parent must be a GCTabActivity; that instance also receives the red-point listener
		// below.
		tabActivity = (GCTabActivity) this.getParent();
		initData();
		initViews();
		showProgressDialog();
		// The first load starts with the banner request rather than the list.
		loadBanner();
		
		// 监听红点刷新事件
		tabActivity.setRedPointListener(new ActiveListRefreshCallback(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		if(null != slidingPlayView)
		slidingPlayView.stopPlay();// 停止滑动
	}

	@Override
	public void onResume() {
		super.onResume();
		if(null != slidingPlayView)
		slidingPlayView.startPlay();// 开始滑动
		user = app.getLoginUser();
		// Logged-out users and resumes within 500 ms of the last accepted one return early with
		// schoolId cleared. For example, with lastResumeTime 10000, a resume at 10300 is skipped
		// because 10500 > 10300.
		if (user == null || user.getUser_id() <= 0 || (lastResumeTime + 500) > System.currentTimeMillis()) {
			schoolId = "";
			return;
		} else {
			lastResumeTime = System.currentTimeMillis();
			userId = "" + user.getUser_id();
			region_id = user.getRegion_id() + "";
			schoolId = user.getSchool_id() + "";
			if (StringUtils.isEmpty2(schoolId)) {
				schoolId = "";
			}
			if(tabActivity == null){
				tabActivity = (GCTabActivity) this.getParent();
			}
			if (SharedPreferencesUtil.getBoolean(this, "RefreshActive", false)) {
				// The flag is cleared before updateUi, so a flag that is set once triggers only
				// one update.
				SharedPreferencesUtil.saveBoolean(this, "RefreshActive", false);
				updateUi();
			}
		}
	}
}
