/*
 * Shows a club's notices as a paged, pull-to-refresh list, with a title-bar button that opens the
 * publish screen and a help button that opens a web page. onCreate runs initData, then initViews,
 * then shows a progress dialog and requests page 1. initData reads the club id and name, the
 * creator id and four member filter lists from the intent. initViews binds ClubTongzhiAdapter and
 * ClubTongzhiItemClickListener to this activity. Each page request goes through
 * ClubApi.getMyShetuanNoticeList with a new ClubTongzhiResponseHandler. The filter lists are
 * passed on unchanged to ClubFabuTongzhiActivity, and a successful return under request code 2995
 * or 2996 reloads the list from page 1.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseForCityActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.NoticeListBean.NoticeBean;
import com.caltenia.club.model.StrPosItemBean;

import java.util.ArrayList;
import java.util.List;

public class ClubTongzhiActivity extends BaseForCityActivity {

	private ImageView rightButton;
	
	private String logTag = "ClubTongzhiActivity";
	
	String userId = "";
	
	String createUserId;
	
	String shetuanId;
	private String shetuanName;
	
	int noticePre = -1;
	
	ClubTongzhiAdapter adapter;
	
	/**
	 * Page numbers start at 1; refreshList resets to 1 and loadNextPage increments before each
	 * request.
	 */
	int pageIndex = 1;
	List<NoticeBean> noticeList = null;
	RefreshLayout refreshLayout = null;
	ListView listView = null;
	TextView refreshButton = null;
	DisplayImageOptions imageOptions;
	/**
	 * The department, job, gender and grade lists come from the intent extras and are only
	 * forwarded to the publish screen; each is null if its extra is absent.
	 */
	private ArrayList<StrPosItemBean>  departments;
	private ArrayList<StrPosItemBean> jobs;
	private ArrayList<StrPosItemBean> genders;
	private ArrayList<StrPosItemBean> grades;
	
	private AbHttpUtils httpUtils;
	
	/**
	 * Uses findViewById, so it must run after setGCContentView in onCreate; an empty club id shows
	 * a toast and calls finish.
	 */
	private void initData(){

		rightButton = (ImageView) findViewById(R.id.common_title_bar_button_right);
		
		httpUtils = app.getHttpUtils();
		
		shetuanId = getIntent().getStringExtra("shetuan_id");
		shetuanName = getIntent().getStringExtra("shetuan_name");
		
		createUserId = getIntent().getStringExtra("create_user_id");
		
		if(StringUtils.isEmpty2(shetuanId)){
			showToast("社团ID为空");
			finish();
		}
		
		noticePre = getIntent().getIntExtra("notice_pre", -1);
		
		// Empty when there is no user or the user id is -1, otherwise the numeric id as text.
		if(user != null && user.getUser_id() != -1){
			userId = user.getUser_id() + "";
		}else{
			userId = "";
		}
		
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageResource(R.drawable.common_gen_icon);
		 //显示带问号的button
		showOrHideWenhaoBtn(true);
		// The right button's clicks go to ClubTongzhiPublishClickListener, which is created with
		// this activity.
		rightButton.setOnClickListener(new ClubTongzhiPublishClickListener(this));
		
		setTitle("通知", "", "", true, false, false);
		
		imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		  // The casts are unchecked; if one extra holds another type, the exception is printed and
		  // the lists after it stay null.
		  try {
			  departments=(ArrayList<StrPosItemBean>) this.getIntent().getSerializableExtra("department");
		      jobs=(ArrayList<StrPosItemBean>) this.getIntent().getSerializableExtra("job");
		      genders=(ArrayList<StrPosItemBean>) this.getIntent().getSerializableExtra("gender");
		      grades=(ArrayList<StrPosItemBean>) this.getIntent().getSerializableExtra("grade");
			} catch (Exception e) {
				e.printStackTrace();
			}
		
	}
	
	private void initViews(){
		refreshLayout = (RefreshLayout) findViewById(R.id.club_tongzhi_activity_refresh_layout);
		listView = (ListView) findViewById(R.id.club_tongzhi_activity_list_view);
		
		// This layout reuses the talk list's refresh button id, and onClick matches on that same
		// id.
		refreshButton = (TextView) findViewById(R.id.club_talk_list_activity_refresh_list_button);
		refreshButton.setOnClickListener(this);
		
		refreshLayout.setColorSchemeResources(R.color.common_orange, R.color.common_red, 
				R.color.common_orange, R.color.common_yellow);
		refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				refreshList();
			}
		});
		
		refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
			
			@Override
			public void onLoad() {
				loadNextPage();
			}
		});
		
		// Created here as an empty list; the adapter is built from the activity alone.
		noticeList = new ArrayList<>();
		adapter = new ClubTongzhiAdapter(this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new ClubTongzhiItemClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_club_tongzhi);
		
		initData();
		initViews();
		
		showProgressDialog();
		
		refreshList();
	}
	
	/**
	 * Re-enables load-more so paging can resume after a refresh, then asks for page 1.
	 */
	public void refreshList(){
		pageIndex = 1;
		refreshLayout.setLoadMoreEnable(true);
		ClubApi.getMyShetuanNoticeList(httpUtils, userId, shetuanId, pageIndex + "", new ClubTongzhiResponseHandler(this));
	}
	
	/**
	 * There is no end-of-data check here, so each load event asks for the next page number.
	 */
	public void loadNextPage(){
		pageIndex++;
		ClubApi.getMyShetuanNoticeList(httpUtils, userId, shetuanId, pageIndex + "", new ClubTongzhiResponseHandler(this));
	}
	
	
	
	/**
	 * Non-OK results are only logged; 2995 is the request code used by ringhtClick, and both 2995
	 * and 2996 reload from page 1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode != RESULT_OK){
			LogUtil.debugD(logTag, "resultCode != RESULT_OK");
			return;
		}
		
		switch (requestCode) {
		case 2995:
		case 2996:
			refreshList();
			break;

		default:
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
	
	/**
	 * The four filter lists go in a Bundle, while the club id and name go as plain extras, and the
	 * publish screen is started under request code 2995.
	 */
	@Override
	public void ringhtClick() {
		//右键点击发布
		Intent intent = new Intent(ClubTongzhiActivity.this, ClubFabuTongzhiActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("department",departments);
		bundle.putSerializable("job",jobs);
		bundle.putSerializable("gender",genders);
		bundle.putSerializable("grade",grades);
		intent.putExtra("shetuan_id", shetuanId);
		intent.putExtra("shetuan_name", shetuanName);
		intent.putExtras(bundle);
		
		startActivityForResult(intent, 2995);
	}

	/**
	 * Opens WebViewActivity on the notice help page with sharing and reload turned on; no result
	 * is expected.
	 */
	@Override
	public void wehaoClick() {
		// 跳转到通知的帮助页面
		 Intent intent = new Intent(this, WebViewActivity.class);
		 intent.putExtra("title_name", "通知使用说明");
		 intent.putExtra("has_url",true);
		 intent.putExtra("url", "http://203.0.113.19/H5/AppBook/ass_notication.html");
		 intent.putExtra("showShare",true);
		 intent.putExtra("reloadIF",true);
		 intent.putExtra("showShareUrl","http://203.0.113.19/H5/AppBook/ass_notication.html");
		 startActivity(intent);
	}
}
