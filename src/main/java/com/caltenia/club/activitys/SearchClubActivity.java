/*
 * Searches clubs by keyword and lists them with pull-to-refresh and load-more paging. The search
 * button, the keyboard action and text changes lead through separate listener classes to doSearch.
 * doSearch either clears the list for an empty keyword or calls refreshData. refreshData and
 * loadMore both call ClubApi.createShetuanBasic with the current page, keyword, user id and school
 * id, and hand the reply to SearchClubDataResponseHandler with this activity.
 */
package com.caltenia.club.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.ShetuanListAdapter;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseForCityActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.MyShetuanListBean.ShetuanListBean;

import java.util.ArrayList;

public class SearchClubActivity extends BaseForCityActivity {
	
	EditText searchInput;
	private Button searchButton;
	/**
	 * Rows backing clubAdapter; cleared in place so the adapter keeps the same list object.
	 */
	ArrayList<ShetuanListBean> clubList = null;
	ArrayList<ShetuanListBean> allClubs = null;
	RefreshLayout refreshLayout = null;
	ListView clubListView = null;
	ShetuanListAdapter clubAdapter = null;
	/**
	 * While true, refreshData does nothing and loadMore only stops the footer spinner.
	 */
	boolean loading = false;
	
	private ImageView emptyImage;
	
	private String keyword = "";
	private String userId = "";
	/**
	 * 1-based page number sent as text with each request.
	 */
	int page = 1;

	private String schoolId = "";
	
	private void initViews() {
		initSearchViews();
		refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(new SearchClubRefreshListener(this));
        refreshLayout.setOnLoadListener(new SearchClubLoadListener(this));
        
        clubListView = (ListView) findViewById(R.id.club_list_view);
        clubList = new ArrayList<ShetuanListBean>();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub) // resource or drawable 
				.showImageForEmptyUri(R.drawable.ic_stub) // resource or drawable 
				.showImageOnFail(R.drawable.ic_stub) // resource or drawable 
				.cacheInMemory(true) 
				.cacheOnDisk(true)
				.considerExifParams(true) 
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		clubAdapter = new ShetuanListAdapter(context,clubList,options,inflater,getImageLoader(),userId);
		
		emptyImage = (ImageView) findViewById(R.id.empty_image);
		clubListView.setAdapter(clubAdapter);
		clubListView.setOnItemClickListener(new SearchClubItemClickListener(this));
	}
	
	private void initParams(){
		
		// The intent's "school_id" wins; the user's school is used only when it is empty and a
		// user is logged in. With no user, or a user id of -1, the search sends an empty user id.
		schoolId = getIntent().getStringExtra("school_id");
		
		if(user==null||user.getUser_id()==-1){
			userId="";
		}else{
			userId = user.getUser_id()+"";
			if(StringUtils.isEmpty2(schoolId)) {
				schoolId = user.getSchool_id()+"";
			}
		}
		
	}
	
	final void refreshData(){
		if(!loading){
			// A fresh search turns load-more back on and restarts at page 1.
			refreshLayout.setLoadMoreEnable(true);
			page = 1;
			
			ClubApi.createShetuanBasic(app.getHttpUtils(), 
					page+"", keyword, userId, schoolId, "", "", "", 
					new SearchClubDataResponseHandler(this));
		}
		
	}
	
	final void loadMore(){
		if(!loading){
			// page is advanced before the request, e.g. after page 1 the next call asks for "2".
			page++;
			ClubApi.createShetuanBasic(app.getHttpUtils(), 
					page+"", keyword, userId, schoolId, "", "", "", 
					new SearchClubDataResponseHandler(this));
			} else{
			refreshLayout.setLoading(false);
		}
	}	
	

	
	private void initSearchViews(){
		findViewById(R.id.btn_back).setOnClickListener(new SearchClubBackClickListener(this));
		searchInput = (EditText) findViewById(R.id.search_text);
		searchButton = (Button) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(new SearchClubSearchClickListener(this));
		
		searchInput.setOnEditorActionListener(new SearchClubEditorActionListener(this));
		findViewById(R.id.btn_reset).setOnClickListener(new SearchClubClearClickListener(this));
		
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// initParams must come first, because initViews hands userId to the adapter when building
		// it.
		initParams();
		initViews();
	}
	
	final void doSearch(){
		keyword = searchInput.getText()+"";
		// An empty keyword sends no request; it resets to page 1 and empties the list shown.
		if(!StringUtils.isEmpty2(keyword)){
			refreshData();
		}else{
			page = 1;
			clubList.clear();
			clubAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}
}
