/*
 * Shows the clubs of the person named by the person_id extra, or of the signed-in user when there
 * is none. The title changes to match. loadClubs requests the user's club list with
 * HisClubLoadHandler tag 0, and loadMoreClubs requests the saved clubs with tag 1, both for the
 * same person. onCreate builds the list and adapter before initData, so any response finds them
 * ready.
 */
package com.caltenia.club.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.ShetuanManageAdapter;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.MyShetuanListBean;

import java.util.ArrayList;

public class HisClubActivity extends BaseActivity {

	String personId;
	private String currentUserId;
	
	private AbHttpUtils httpUtils;
	
	ArrayList<MyShetuanListBean.ShetuanListBean> clubList = null;
	ArrayList<MyShetuanListBean.ShetuanListBean> pendingClubs = null;
	
	RefreshLayout refreshLayout = null;
	ListView listView = null;
	ShetuanManageAdapter clubAdapter = null;

	private void readIntent()
	{
		personId = getIntent().getStringExtra("person_id");
		// A missing person_id means the screen shows the signed-in user's own clubs.
		if (personId != null)
		{
			this.setTitle("Ta的社团", "", "", true, true, false);
		}
		else
		{
			this.setTitle("我的社团", "", "", true, true, false);
		}
	}
	private void initData()
	{
		httpUtils = app.getHttpUtils();
		// user must not be null here. onCreate also reads user's id for the adapter.
		currentUserId = user.getUser_id() + "";
		// A user id of -1 means no one is signed in, so no request is made and no progress dialog
		// is shown. Android delivers responses on the main thread after onCreate returns, so the
		// dialog shown after the request is still up before its answer.
		if (!StringUtils.isEmpty(currentUserId) && !currentUserId.equals("-1"))
		{
			loadClubs();
			showProgressDialog();
		}
	}
	
	final void loadClubs()
	{
		if (personId != null)
		{
			// The second argument to HisClubLoadHandler is 0 for the club-list request and 1 for
			// the saved-clubs request in loadMoreClubs.
			ClubApi.getUserShetuanList(httpUtils, personId, new HisClubLoadHandler(this, 0));
		}
		else
		{
			ClubApi.getUserShetuanList(httpUtils, currentUserId, new HisClubLoadHandler(this, 0));
		}
	}
	final void loadMoreClubs()
	{
		if (personId != null)
		{
			ClubApi.getMySavedShetuans(httpUtils, personId, new HisClubLoadHandler(this, 1));
		}
		else
		{
			ClubApi.getMySavedShetuans(httpUtils, currentUserId, new HisClubLoadHandler(this, 1));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setGCContentView(R.layout.view_refresh_listview_club);
		readIntent();
		
		refreshLayout = (RefreshLayout) findViewById(R.id.refresh_view);
		listView = (ListView) findViewById(R.id.refresh_listview);
		View emptyText = findViewById(R.id.empty_text);
		listView.setEmptyView(emptyText);
		emptyText.setOnClickListener(this);
		// Load-more is switched off, so a pull only refreshes.
		refreshLayout.setLoadMoreEnable(false);
		refreshLayout.setColorSchemeResources(R.color.orange, R.color.DodgerBlue, R.color.orange, R.color.LimeGreen);
		refreshLayout.setOnRefreshListener(new HisClubRefreshListener(this));
		clubList = new ArrayList<MyShetuanListBean.ShetuanListBean>();
		// pendingClubs starts empty, ready for the load handlers.
		pendingClubs = new ArrayList<MyShetuanListBean.ShetuanListBean>();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_club_img)
				.showImageForEmptyUri(R.drawable.default_club_img)
				.showImageOnFail(R.drawable.default_club_img) 
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build(); 
		// The adapter gets the signed-in user's id even when the screen shows another person's
		// clubs.
		clubAdapter = new ShetuanManageAdapter(this, clubList, options, inflater, getImageLoader(), user.getUser_id() + "");
		listView.setAdapter(clubAdapter);
		listView.setOnItemClickListener(new HisClubItemClickListener(this));
		initData();
	}

	@Override
	public void ringhtClick() {
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.empty_text:
				// A retry tap calls loadClubs directly. It skips initData's signed-in check and
				// opens no progress dialog.
				loadClubs();
				break;
			default:
				break;
		}
	}
	
}
