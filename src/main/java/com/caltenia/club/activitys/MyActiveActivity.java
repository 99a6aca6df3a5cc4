/*
 * Shows the user's activities in two tabs, MyBaomingActiveFragment then
 * MyCollectionActiveFragment, below a title set by initView. Three callbacks are stored through
 * the public setters and invoked from here. onActivityResult refreshes them based on boolean
 * extras in the returned intent. onResume marks the first tab with a red point when
 * RedpointRecordDao holds records of type "12" for the logged-in user. It then runs the refresh
 * callback.
 */
package com.caltenia.club.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.caltenia.club.R;
import com.caltenia.club.fragments.MyBaomingActiveFragment;
import com.caltenia.club.fragments.MyCollectionActiveFragment;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.view.sliding.AbSlidingTabView;
import com.caltenia.club.apply.RedpointRecordDao;
import com.caltenia.club.redpoint.model.RedpointRecord;

import java.util.ArrayList;
import java.util.List;

public class MyActiveActivity extends BaseActivity {
	private AbSlidingTabView tabView;
	private String userId="";
	/**
	 * Public, so other classes can read the records loaded on the last resume.
	 */
	public List<RedpointRecord> activityList;
	public RedpointRecordDao activityRepository;
	
	private ResultCallback baomingListener;
	private RefreshCallback collectListener;
	private DismissCallback refreshListener;
	
	private void initView(){
		setTitle("我的活动", "", "", true, true, false);
		// The progress dialog is shown while the screen is being built.
		showProgressDialog();
	}
	public void setBaomingListener(ResultCallback baomingListener) {
		this.baomingListener = baomingListener;
	}
	public void setCollectListener(RefreshCallback collectListener) {
		this.collectListener = collectListener;
	}
	public void setRefreshListener(DismissCallback refreshListener) {
		this.refreshListener = refreshListener;
	}	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Expects a non-null data intent whenever the result is RESULT_OK, because both extras are
		// read from it without a null check.
		if(resultCode==Activity.RESULT_OK){
			if(data.getBooleanExtra("baomingChange", false)&&baomingListener!=null){
				baomingListener.refresh();
			}
			// A "collectChange" result refreshes both lists, whereas "baomingChange" refreshes
			// only the first.
			if(data.getBooleanExtra("collectChange", false)){
				if(baomingListener!=null){
					baomingListener.refresh();
				}
				if(collectListener!=null){
					collectListener.refresh();
				}
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_discover_active);
		initView();
		tabView=(AbSlidingTabView)findViewById(R.id.mAbSlidingTabView);
		// Two pages under a limit of 3 keeps both fragments alive.
		tabView.getViewPager().setOffscreenPageLimit(3);
		MyBaomingActiveFragment baomingFragment = new MyBaomingActiveFragment();
		MyCollectionActiveFragment collectFragment=new MyCollectionActiveFragment();
		
		List<Fragment> fragments = new ArrayList<Fragment>();

		fragments.add(baomingFragment);
		fragments.add(collectFragment);
		List<String> titleList=new ArrayList<String>();
		titleList.add("参加");
		titleList.add("收藏");
		
		tabView.setTabTextColor(Color.BLACK);
		tabView.setTabSelectColor(Color.rgb(0xfe, 0xd4, 0x31));
		tabView.setTabBackgroundResource(R.drawable.tab_bg);
		tabView.setTabLayoutBackgroundResource(R.drawable.img_system_bg_bottom);
		
		tabView.addItemViews(titleList, fragments);
		tabView.setTabPadding(30, 8, 30, 8);
		tabView.setOnPageChangeListener(new ActiveTabPageListener(this));
	}
	@Override
	public void onResume(){
		super.onResume();
		if(user!=null){
			if(user.getUser_id()>0){
				userId=user.getUser_id()+"";
				// The DAO is created on the first resume that has a logged-in user and is reused
				// afterwards.
				if(activityRepository==null){
					activityRepository=new RedpointRecordDao(this);
				}
				activityList=activityRepository.queryByUserAndType(userId, "12");
			}
		}
		// With no logged-in user the list is not queried, so it keeps its last value; before the
		// first query it is null and the red point stays hidden.
		if(activityList!=null&&activityList.size()>0){
			tabView.setRedPointVisiable(0, true);
		}else{
			tabView.setRedPointVisiable(0, false);
		}
		// Runs on every resume once set, whether or not a user is logged in.
		if(refreshListener!=null){
			refreshListener.refresh();
		}
	}
	@Override
	public void ringhtClick() {
		
	}

}
