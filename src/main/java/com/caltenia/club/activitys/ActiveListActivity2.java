/*
 * Shows a paged, filterable list of activities. onCreate reads the user and the intent "type" in
 * initData, builds the pull-to-refresh list in initViews, and requests page 1 through loadActives.
 * Later pages come from loadMoreActives, and each response goes to an ActiveList2ResponseHandler
 * given this activity. The title image toggles a filter popup whose radio buttons share one
 * checked-change listener. ringhtClick records the current date range and scope as the applied
 * selection, closes the popup and reloads from page 1. Results from the detail screen update or
 * remove one list entry in place.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.caltenia.club.R;
import com.caltenia.club.adapter.ActiveListAdapter;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.base.BaseForCityActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.ActiveBean;

import java.util.ArrayList;

/**
 * 活动列表
 * 
 */
public class ActiveListActivity2 extends BaseForCityActivity {

	/**
	 * These stay empty strings when no user with a valid id is present, and they are sent as such
	 * in every request.
	 */
	private String userId = "";
	private String schoolId = "";
	/**
	 * A comma-separated code list picked in initData from the intent "type" extra; "0" is the
	 * fallback.
	 */
	private String activeType = "0";

	// 筛选条件
	String dateRange = "month";//today,nextday,week,month
	int initialPage = 1;
	/**
	 * dateFilter and statusFilter hold the last applied selection. Only ringhtClick writes them,
	 * and showFilterPopup reads them to re-check the radio buttons.
	 */
	int dateFilter = 4;//1:今天，2:明天，3:本周 ， 4:本月
	/**
	 * In requests allStatusFilter wins: while it is true, both the region and school arguments are
	 * empty whatever the other two flags say.
	 */
	boolean allStatusFilter = true;
	boolean schoolFilter = false;
	boolean regionFilter = false;
	int pageCount = 1;
	int statusFilter = 1;//1 全部，2 校内，3 本地区
	
	/**
	 * Created in initData and handed to the adapter in initViews, so initData must run first.
	 */
	ArrayList<ActiveBean> activeList = null;
	ArrayList<ActiveBean> pendingList = null;
	
	/**
	 * refreshLayout
	 */
	RefreshLayout refreshLayout = null;
	/** 
	 * 服务器异常提示view
	 */
	private View retryView;
	/**
	 * listView
	 */
	ListView listView = null;
	/**
	 * The page number last requested; loadActives resets it to 1 and loadMoreActives increments
	 * it.
	 */
	int currentPage = 1;
	ActiveListAdapter adapter = null;
	
	ImageView titleRightImage;
	PopupWindow filterPopup;
	private View filterView;
	private View filterCloseView;
	private RadioGroup statusGroup;
	private RadioGroup dateGroup;
	private RadioButton radioStatus1;
	private RadioButton radioStatus2;
	private RadioButton radioStatus3;
	private RadioButton radioToday;
	private RadioButton radioTomorrow;
	private RadioButton radioWeek;
	private RadioButton radioMonth;
	/**
	 * show the filter
	 * @param parent
	 */
	private void showFilterPopup(View parent){
		// The filter view is inflated and wired only once, then reused on every later opening.
		if(filterView == null){
			filterView = inflater.inflate(R.layout.view_active_list_filter, null);
			filterCloseView = filterView.findViewById(R.id.filter_close);
			statusGroup = (RadioGroup) filterView.findViewById(R.id.status_radio_group);
			dateGroup = (RadioGroup) filterView.findViewById(R.id.time_radio_group);
			radioStatus1 = (RadioButton) filterView.findViewById(R.id.radio_status_1);
			radioStatus2 = (RadioButton) filterView.findViewById(R.id.radio_status_2);
			radioStatus3 = (RadioButton) filterView.findViewById(R.id.radio_status_3);
			radioToday = (RadioButton) filterView.findViewById(R.id.radio_today);
			radioTomorrow = (RadioButton) filterView.findViewById(R.id.radio_tomorrow);
			radioWeek = (RadioButton) filterView.findViewById(R.id.radio_week);
			radioMonth = (RadioButton) filterView.findViewById(R.id.radio_month);
			
			// These default checks match the field defaults statusFilter 1 and dateFilter 4.
			radioStatus1.setChecked(true);
			radioMonth.setChecked(true);
			
			// A single listener instance serves both radio groups.
			filterCloseView.setOnClickListener(new ActiveList2FilterCloseListener(this));
			ActiveList2CheckedChangeListener checkedChangeListener = new ActiveList2CheckedChangeListener(this);
			statusGroup.setOnCheckedChangeListener(checkedChangeListener);
			dateGroup.setOnCheckedChangeListener(checkedChangeListener);
		}
		
		// Built once and full screen; it is not focusable, so it does not take key focus from the
		// activity.
		if(filterPopup == null){
			filterPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			filterPopup.setFocusable(false);
			filterPopup.setOutsideTouchable(false);
			filterPopup.setBackgroundDrawable(new BitmapDrawable());
			filterPopup.setOnDismissListener(new ActiveList2PopupDismissListener(this));
		}
		
		// Re-check the buttons from the last applied values, so that reopening shows what was
		// applied. A RadioGroup calls its checked-change listener when a child is checked in code
		// too. Values outside 1–3 here (or 1–4 below) leave the buttons as they are.
		switch (statusFilter) {
		case 1:
			radioStatus1.setChecked(true);
			radioStatus2.setChecked(false);
			radioStatus3.setChecked(false);
			break;
		case 2:
			radioStatus1.setChecked(false);
			radioStatus2.setChecked(true);
			radioStatus3.setChecked(false);
			break;
		case 3:
			radioStatus1.setChecked(false);
			radioStatus2.setChecked(false);
			radioStatus3.setChecked(true);
			break;

		default:
			break;
		}
		switch (dateFilter) {
		case 1:
			radioToday.setChecked(true);
			radioTomorrow.setChecked(false);
			radioWeek.setChecked(false);
			radioMonth.setChecked(false);
			break;
		case 2:
			radioToday.setChecked(false);
			radioTomorrow.setChecked(true);
			radioWeek.setChecked(false);
			radioMonth.setChecked(false);
			break;
		case 3:
			radioToday.setChecked(false);
			radioTomorrow.setChecked(false);
			radioWeek.setChecked(true);
			radioMonth.setChecked(false);
			break;
		case 4:
			radioToday.setChecked(false);
			radioTomorrow.setChecked(false);
			radioWeek.setChecked(false);
			radioMonth.setChecked(true);
			break;

		default:
			break;
		}
		// Anchored under the title bar, offset 1 pixel down.
		filterPopup.showAsDropDown(titleView, 0, 1);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initData must precede initViews, because the adapter is created on activeList, which
		// initData allocates.
		setGCContentView(R.layout.activity_active_list2);
		initData();
		initViews();
		showProgressDialog();
		loadActives();
	}
	
	/**
	 * 初始化数据和标题
	 */
	private void initData() {

		// A user id of -1 is treated as no logged-in user.
		if (user != null && user.getUser_id() != -1) {
			userId = user.getUser_id() + "";
			schoolId = user.getSchool_id() + "";
			// Normalises the school id to an empty string whenever StringUtils.isEmpty2 rejects
			// it.
			if(StringUtils.isEmpty2(schoolId)){
				schoolId = "";
			}
			String rId = user.getRegion_id();
			// The inherited region_id is replaced only when the user has a non-empty region;
			// otherwise it keeps its existing value.
			if(!StringUtils.isEmpty2(rId)){
				region_id = rId;
			}
		} else {
			schoolId = "";
			userId = "";
		}

		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		// Maps the type to a code list. For example, type 3 gives "1,9,8", and a missing extra
		// defaults to 0, which gives "0".
		int type = intent.getIntExtra("type", 0);
		switch (type) {
		case 1:
			activeType = "5,6,7";
			break;
		case 2:
			activeType = "10,3";
			break;
		case 3:
			activeType = "1,9,8";
			break;
		case 4:
			activeType = "2,4";
			break;
		default:
			activeType = "0";
			break;
		}
		
		setTitle(title, "完成", "", true, false, false);
		// The title view with id back_image is reused as the filter button; onClick handles it
		// under R.id.back_image.
		titleRightImage = (ImageView) findViewById(R.id.back_image);
		titleRightImage.setImageResource(R.drawable.btn_filter);
		titleRightImage.setVisibility(View.VISIBLE);
		titleRightImage.setOnClickListener(this);
		
		activeList = new ArrayList<ActiveBean>();
		pendingList = new ArrayList<ActiveBean>();

	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		refreshLayout = (RefreshLayout) findViewById(R.id.swipe_container);
		retryView = (View) findViewById(R.id.ll_retry);
		RelativeLayout progressView = (RelativeLayout) findViewById(R.id.loading_layout);
		// The inline loading layout is hidden; onCreate shows a progress dialog instead.
		progressView.setVisibility(View.GONE);
		retryView.setOnClickListener(this);
		// 为SwipeRefreshLayout添加监听器。
		refreshLayout.setColorSchemeResources(R.color.refresh_color1,
				R.color.refresh_color2, R.color.refresh_color1,
				R.color.refresh_color4);

		// 为SwipeRefreshLayout添加下拉刷新监听器。
		refreshLayout
				.setOnRefreshListener(new ActiveListRefreshListener2(this));

		// 加载监听器。
		refreshLayout.setOnLoadListener(new ActiveListLoadListener2(this));
		listView = (ListView) findViewById(R.id.swipe_target);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.uthlogo)
				.showImageOnFail(R.drawable.uthlogo).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		adapter = new ActiveListAdapter(this, inflater, activeList, options,
				getImageLoader());

		listView.setOnItemClickListener(new ActiveList2ItemClickListener(this));
		listView.setAdapter(adapter);
	}
	
	/**
	 * Always starts again from page 1 and turns load-more back on. Example: with allStatusFilter
	 * false, schoolFilter true and regionFilter false, the region argument is "" and the school
	 * argument is schoolId.
	 */
	public void loadActives() {
		currentPage = 1;
		refreshLayout.setLoadMoreEnable(true);
		ActiveApi.getActiveList(app.getHttpUtils(), currentPage + "", userId,
				allStatusFilter ? "" : (regionFilter ? (region_id+"") : ""), allStatusFilter ? "" : (schoolFilter ? (schoolId+"") : ""),
				dateRange, activeType,"", new ActiveList2ResponseHandler(this));
	}

	/**
	 * Increments before sending, so the first load-more after loadActives requests page 2 with the
	 * same filter arguments.
	 */
	public void loadMoreActives() {
		currentPage++;
		ActiveApi.getActiveList(app.getHttpUtils(), currentPage + "", userId,
				allStatusFilter ? "" : (regionFilter ? (region_id+"") : ""), allStatusFilter ? "" : (schoolFilter ? (schoolId+"") : ""),
				dateRange, activeType,"", new ActiveList2ResponseHandler(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {

		case 6210:
			// The returned position indexes activeList directly. A delete removes that entry;
			// otherwise is_baoming and has_save are rewritten. The adapter is refreshed either way.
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
		// Clicking the filter image closes the popup if it is showing and opens it otherwise.
		case R.id.back_image:
			if(filterPopup!=null && filterPopup.isShowing()){
				filterPopup.dismiss();
			}else{
				showFilterPopup(v);
			}
			break;
		case R.id.ll_retry:
			loadActives();
			break;
		default:
			break;
		}
	}

	@Override
	public void ringhtClick() {
		
		// Turns the dateRange text into its filter number; for example, "week" gives 3. Any other
		// text leaves dateFilter unchanged.
		if(dateRange.equals("today")){
			dateFilter = 1;
		}else if(dateRange.equals("nextday")){
			dateFilter = 2;
		}else if(dateRange.equals("week")){
			dateFilter = 3;
		}else if(dateRange.equals("month")){
			dateFilter = 4;
		}
		// Checked in priority order all, school, region; if all three flags are false,
		// statusFilter keeps its previous value.
		if(allStatusFilter){
			statusFilter = 1;
		}else if(schoolFilter){
			statusFilter = 2;
		}else if(regionFilter){
			statusFilter = 3;
		}
		
		if(filterPopup!=null && filterPopup.isShowing()){
			filterPopup.dismiss();
		}
		// Reloads from page 1 with the flags as they are now.
		loadActives();
	
	}
	
}
