/*
 * Shows a paged list of clubs that can be narrowed by four drop-down filters: region, school,
 * attribute and type. onCreate first reads the filter ids and labels from the intent and then
 * builds the views. The build ends in loadClubs, which only fetches the club types, with a handler
 * tagged 1. The list requests go through refreshClubs and loadMoreClubs. Both share pageIndex and
 * the loading flag, and both send the current schoolId, region_id, typeId and styleId. Each filter
 * popup is built on its first tap and reused after that, and separate listener classes that
 * receive the activity handle the picks and the dismissals.
 */
package com.caltenia.club.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.CityAdapter;
import com.caltenia.club.adapter.ClubAdapter;
import com.caltenia.club.adapter.ProvinceAdapter;
import com.caltenia.club.adapter.SchoolAdapter;
import com.caltenia.club.adapter.ShetuanListAdapter;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseForCityActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.model.AbDisplayMetrics;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.MyShetuanListBean;
import com.caltenia.club.model.ProvinceBean;
import com.caltenia.club.model.SchoolListBean;
import com.caltenia.club.model.ShetuanPBean;

import java.util.ArrayList;

public class FindClubActivity extends BaseForCityActivity{
	ImageView provinceArrow;
	ImageView schoolArrow;
	ImageView typeArrow;
	ImageView attributeArrow;
	
	PopupWindow provincePopup, schoolPopup, typePopup, attributePopup;
	
	ProvinceAdapter provinceAdapter;
	CityAdapter cityAdapter;
	SchoolAdapter schoolAdapter;
	ClubAdapter typeAdapter, attributeAdapter;
	
	TextView titleText;
	TextView schoolText, typeText, attributeText;
	
	/**
	 * cityList is copied from the selected province's city list when the region popup is first
	 * built.
	 */
	ArrayList<ProvinceBean.CityBean> cityList;
	ArrayList<SchoolListBean.SchoolList> schoolList;
	/**
	 * loadClubs replaces attributeList and typeList with new empty lists each time it runs. A
	 * popup's adapter holds whichever list object existed when that popup was first built.
	 */
	ArrayList<ShetuanPBean.ListBean> attributeList;
	ArrayList<ShetuanPBean.ListBean> typeList;
	AbHttpUtils httpUtils;
	
	private AbDisplayMetrics displayMetrics;
	
	/**
	 * userId is empty when no user is signed in. The club adapter receives the value it has when
	 * initViews runs.
	 */
	private String userId = "";
	/**
	 * pageIndex counts from 1. refreshClubs resets it to 1, and loadMoreClubs raises it before
	 * each request.
	 */
	int pageIndex = 1;
	
	private LinearLayout provinceLayout,schoolLayout,attributeLayout,typeLayout;
	
	/**
	 * clubList is the list object the club adapter shows, so changes to it appear after the
	 * adapter is notified.
	 */
	ArrayList<MyShetuanListBean.ShetuanListBean> clubList = null;
	ArrayList<MyShetuanListBean.ShetuanListBean> pendingClubList = null;
	RefreshLayout refreshLayout = null;
	ListView listView = null;
	ShetuanListAdapter clubAdapter = null;
	
	private String emptyText = "";

	/**
	 * schoolId comes straight from the intent. Unlike the type and style ids, it is not normalised
	 * to an empty string.
	 */
	String schoolId = "";
	/**
	 * schoolIndex is the row that is scrolled into view each time the school popup opens.
	 */
	int schoolIndex = 0;
	
	/**
	 * An empty styleId means no attribute filter. In that case styleName holds the "不限" label
	 * shown in the filter bar.
	 */
	String styleId = "";
	String styleName = "";
	
	String typeId = "";
	String typeName = "";
	
	private TextView headerTitle;
	
	/**
	 * refreshClubs and loadMoreClubs both check this flag. While it is true, neither of them sends
	 * a request.
	 */
	boolean loading = false;
	
	private boolean isFromTabhost;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_club_page);
		// readIntentExtras must run before initViews. bindViews writes styleName and typeName into
		// the filter texts, and loadClubs needs httpUtils, which readIntentExtras sets.
		readIntentExtras();
		initViews();
	}

	private void initViews()
	{
		bindViews();
		headerTitle = (TextView) findViewById(R.id.header_title);
		refreshLayout = (RefreshLayout) findViewById(R.id.club_refresh_view);
		refreshLayout.setColorSchemeResources(R.color.orange, R.color.DodgerBlue, R.color.orange, R.color.LimeGreen);
		refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				refreshClubs();
			}
		});
		
		refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
			@Override
			public void onLoad() {
				loadMoreClubs();
			}
		});
		
		listView = (ListView) findViewById(R.id.club_list);
		
		// The list is created before the adapter so that the adapter and this field share one
		// object.
		clubList = new ArrayList<MyShetuanListBean.ShetuanListBean>();
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_club_img)
		.showImageForEmptyUri(R.drawable.default_club_img)
		.showImageOnFail(R.drawable.default_club_img) 
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build(); 
		clubAdapter = new ShetuanListAdapter(context, clubList, options, inflater, getImageLoader(), userId);
		// The empty-state text also works as a retry button. Tapping it reruns loadClubs.
		TextView retryButton = (TextView) findViewById(R.id.empty_text);
		retryButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadClubs();
			}
		});
		listView.setAdapter(clubAdapter);
		listView.setOnItemClickListener(new FindClubShetuanItemClickListener(this));
		// The first load starts only after the adapter and the item listener are in place, so any
		// response has a list to fill.
		loadClubs();
	}
	private void loadClubs(){
		attributeList = new ArrayList<ShetuanPBean.ListBean>();
		typeList = new ArrayList<ShetuanPBean.ListBean>();
		// Here any user id is copied, including -1, whereas readIntentExtras treats -1 as signed
		// out. A user with id -1 therefore ends up with userId "-1" after this runs.
		if (user != null) {
			userId = user.getUser_id() + "";
		} else {
			userId = "";
		}
		// The club types are fetched here, not the club list. The handler's second argument 1
		// tells this request apart from others.
		ClubApi.getShetuanTypes(httpUtils, "2", new ShetuanListResponseHandler(this,1));
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@SuppressWarnings("deprecation")
	private void readIntentExtras()
	{
		// The progress dialog opens before any request is made and stays up until other code
		// closes it.
		showProgressDialog();
		httpUtils = app.getHttpUtils();
		// A user id of -1 counts the same as having no user, which leaves userId empty.
		if (user != null && user.getUser_id() != -1) {
			userId = user.getUser_id() + "";
		} else {
			userId = "";
		}
		typeId = getIntent().getStringExtra("shetuan_type");
		schoolId = getIntent().getStringExtra("school_id");
		styleId = getIntent().getStringExtra("shetuan_style");
		typeName = getIntent().getStringExtra("shetuan_type_name");
		styleName = getIntent().getStringExtra("shetuan_style_name");
		// If the type extra is missing or isEmpty2 judges it empty, the id becomes "" so no type
		// filter is sent, and the label reads "不限". The style extra is handled the same way just
		// below.
		if (StringUtils.isEmpty2(typeId))
		{
			typeId = "";
			typeName = "不限";
		}
		if (StringUtils.isEmpty2(styleId))
		{
			styleId = "";
			styleName = "不限";
		}
		// These display metrics set the height of the region and school popups in showPopup.
		displayMetrics = this.getDisplayMetrics();
		isFromTabhost = getIntent().getBooleanExtra("is_from_tabhost",false);
	}
	/**
	 * Starts again from page 1 and turns load-more back on. While a load runs, a pull does
	 * nothing at all, not even a reload of page 1.
	 */
	final void refreshClubs()
	{
		if (!loading)
		{
			// Load-more is switched back on here, because a refresh starts the paging over from
			// the first page.
			refreshLayout.setLoadMoreEnable(true);
			pageIndex = 1;
			ClubApi.createShetuanBasic(httpUtils, pageIndex + "", "", userId, schoolId, region_id, "" + typeId, "" + styleId, new MyShetuanListResponseHandler(this));
		}
	}
	
	/**
	 * The page is advanced before the request is made. While a load runs, only the loading
	 * spinner is stopped.
	 */
	final void loadMoreClubs()
	{
		if (!loading)
		{
			// The page number is raised before the request, so a request for page 3 is sent with
			// pageIndex already at 3.
			pageIndex ++ ;
			ClubApi.createShetuanBasic(httpUtils, pageIndex + "", "", userId, schoolId, region_id, "" + typeId, "" + styleId, new MyShetuanListResponseHandler(this));
		}
		else
		{
			// The spinner is stopped so that the load-more indicator does not stay visible while
			// the running load finishes.
			refreshLayout.setLoading(false);
		}
	}
	
	private void bindViews()
	{
		findViewById(R.id.header_back).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The region text doubles as the screen title and shows app.regionName.
		titleText = (TextView) findViewById(R.id.province_text);
		// When app.regionName is empty the layout's default title stays.
		if (!StringUtils.isEmpty2(app.regionName)) {
			titleText.setText(app.regionName);
		}
		schoolText =(TextView)findViewById(R.id.school_text);
		attributeText = (TextView) findViewById(R.id.style_text);
		typeText = (TextView) findViewById(R.id.type_text);
		provinceLayout =(LinearLayout)findViewById(R.id.province_layout);
		schoolLayout =(LinearLayout)findViewById(R.id.school_layout);
		attributeLayout = (LinearLayout)findViewById(R.id.style_layout);
		typeLayout =(LinearLayout)findViewById(R.id.type_layout);
		provinceArrow = (ImageView) findViewById(R.id.province_arrow);
		schoolArrow = (ImageView)findViewById(R.id.school_arrow);
		attributeArrow = (ImageView) findViewById(R.id.style_arrow);
		typeArrow = (ImageView) findViewById(R.id.type_arrow);
		
		//城市选择事件
		provinceLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopup(v, PopType.province);
			}
		});
		
		schoolLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopup(v, PopType.xuexiao);
			}
		});
		
		attributeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopup(v, PopType.shuxing);
			}
		});
		
		typeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopup(v, PopType.leixing);
			}
		});
		// The labels from the intent, or "不限" when no filter is set, are shown as soon as the
		// views are bound.
		attributeText.setText(styleName);
		typeText.setText(typeName);
	}
	/**
	 * The popup list views are kept as fields so that later openings can restore their scroll
	 * position without rebuilding the popups.
	 */
	ListView provinceListView = null;
	ListView cityListView = null;
	ListView schoolListView = null;

	/**
	 * One value for each filter popup that showPopup can open.
	 */
	enum PopType {
		province,
		xuexiao,
		shuxing,
		leixing
	}
	@SuppressLint("InlinedApi")
	@SuppressWarnings("deprecation")
	final void showPopup(View parent, PopType index) {
		switch (index) {
			case province:
				// The popup is built once and reused. When no provinces are loaded yet, the break
				// below leaves provincePopup null, so nothing is shown and the next tap tries
				// again.
				if (provincePopup == null) {
					View provinceView = inflater.inflate(R.layout.city_item, null);
					provinceListView = (ListView) provinceView.findViewById(R.id.city_1_listview);
					cityListView = (ListView) provinceView.findViewById(R.id.city_2_listview);
					//init listview
					if (provinceList != null && provinceList.size() > 0)
					{
						provinceAdapter = new ProvinceAdapter(inflater, provinceList);
						provinceListView.setAdapter(provinceAdapter);
						// Only the cities of the province at province_index are shown at first.
						// The copy keeps the adapter's list separate from provinceList.
						cityList = new ArrayList<ProvinceBean.CityBean>(provinceList.get(province_index).getCity_list());
						
						cityAdapter = new CityAdapter(inflater, cityList);
						cityListView.setAdapter(cityAdapter);
						
						// The popup height scales with the screen width at 500/720, computed in
						// integer math. For example, 1080 px × 500 / 720 gives 750 px.
						provincePopup = new PopupWindow(provinceView,LayoutParams.MATCH_PARENT,displayMetrics.displayWidth * 500 / 720);
						provinceListView.setOnItemClickListener(new FindClubProvinceItemClickListener(this));
						cityListView.setOnItemClickListener(new FindClubCityItemClickListener(this));
						provincePopup.setFocusable(true);
						provincePopup.setOutsideTouchable(true);
						// On older Android releases a PopupWindow only closes on outside touches
						// when it has a background drawable, so an empty one is set.
						provincePopup.setBackgroundDrawable(new BitmapDrawable());
						provincePopup.setOnDismissListener(new FindClubFilterDismissListener(this));
					}
					else
					{
						break;
					}
				}
				// Each time the popup opens, the lists scroll back to the current province and
				// city.
				provinceListView.setSelection(province_index);
				cityListView.setSelection(city_index);
				// The arrow points up while the popup is open.
				provinceArrow.setImageResource(R.drawable.arrow_up_gray);
				provincePopup.showAsDropDown(parent, 0, 1);
				break;
				
			case xuexiao://选择学校
				if (schoolPopup == null) {
					View sortView = inflater.inflate(R.layout.city_popup_list, null);
					schoolListView = (ListView) sortView.findViewById(R.id.listview);
					// If no schools have been loaded yet, an empty list gives the adapter
					// something to hold.
					if (schoolList == null)
					{
						schoolList = new ArrayList<SchoolListBean.SchoolList>();
					}
					schoolAdapter = new SchoolAdapter(inflater, schoolList);
					schoolListView.setAdapter(schoolAdapter);
					schoolPopup = new PopupWindow(sortView,LayoutParams.MATCH_PARENT,displayMetrics.displayWidth * 500 / 720);
					schoolPopup.setFocusable(true);
					schoolPopup.setOutsideTouchable(true);
					schoolPopup.setOnDismissListener(new FindClubSortDismissListener(this));
					schoolPopup.setBackgroundDrawable(new BitmapDrawable());
					schoolListView.setOnItemClickListener(new SchoolItemClickListener(this));
				}
				schoolListView.setSelection(schoolIndex);
				schoolArrow.setImageResource(R.drawable.arrow_up_gray);
				schoolPopup.showAsDropDown(parent, 0, 1);
				break;
			case shuxing:
				if (attributePopup == null) {
					View sortView = inflater.inflate(R.layout.city_popup_list, null);
					ListView listView = (ListView) sortView.findViewById(R.id.listview);
					
					attributeAdapter = new ClubAdapter(inflater, attributeList);
					listView.setAdapter(attributeAdapter);
					// The attribute and type popups fill the screen height, unlike the region and
					// school popups, which use the scaled height.
					attributePopup = new PopupWindow(sortView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
					attributePopup.setFocusable(true);
					attributePopup.setOutsideTouchable(true);
					attributePopup.setOnDismissListener(new FindClubFirstPopupDismissListener(this));
					attributePopup.setBackgroundDrawable(new BitmapDrawable());
					listView.setOnItemClickListener(new FindClubFirstItemClickListener(this));
				}
				// No row selection is restored for the attribute or type lists.
				attributeArrow.setImageResource(R.drawable.arrow_up_gray);
				attributePopup.showAsDropDown(parent, 0, 1);
				break;
			case leixing:
				if (typePopup == null) {
					View sortView = inflater.inflate(R.layout.city_popup_list, null);
					ListView listView = (ListView) sortView.findViewById(R.id.listview);
					
					typeAdapter = new ClubAdapter(inflater, typeList);
					listView.setAdapter(typeAdapter);
					typePopup = new PopupWindow(sortView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
					typePopup.setFocusable(true);
					typePopup.setOutsideTouchable(true);
					typePopup.setOnDismissListener(new FindClubSecondPopupDismissListener(this));
					typePopup.setBackgroundDrawable(new BitmapDrawable());
					listView.setOnItemClickListener(new FindClubSecondItemClickListener(this));
				}
				typeArrow.setImageResource(R.drawable.arrow_up_gray);
				typePopup.showAsDropDown(parent, 0, 1);
				break;
			default:
				break;
		}
	}
}
