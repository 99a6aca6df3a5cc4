package com.caltenia.club.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.caltenia.club.R;
import com.caltenia.club.fragments.MyCanjianClub;
import com.caltenia.club.fragments.MyCollectClub;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.sliding.AbSlidingTabView;
import com.caltenia.club.apply.RedpointRecordDao;
import com.caltenia.club.redpoint.model.RedpointRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的社团
 */
public class MyClubActivity extends BaseActivity {

	private AbSlidingTabView tabView;
	private String userId = "";
	public String personId;
	private ActionCallback listener;
	public List<RedpointRecord> redpointRecords;
	public RedpointRecordDao redpointDao;
	

	private void setupTitle() {
		
		personId = getIntent().getStringExtra("person_id");
		if (!StringUtils.isEmpty2(personId)) {
			setTitle("他的社团", "", "", true, true, false);
		} else {
			setTitle("我的社团", "", "", true, true, false);
		}
	}

	public void setListener(ActionCallback listener) {
		this.listener = listener;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.my_tab_layout);
		setupTitle();
		tabView = (AbSlidingTabView) findViewById(R.id.mTabView);
		tabView.getViewPager().setOffscreenPageLimit(3);
		MyCanjianClub tab1 = new MyCanjianClub();
		MyCollectClub tab2 = new MyCollectClub();
		
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(tab1);
		fragments.add(tab2);

		List<String> texts = new ArrayList<String>();
		texts.add("加入");
		texts.add("收藏");
		
		tabView.setTabTextColor(Color.BLACK);
		tabView.setTabSelectColor(Color.rgb(0xfe, 0xd4, 0x31));
		tabView.setTabBackgroundResource(R.drawable.tab_normal);
		tabView.setTabLayoutBackgroundResource(R.drawable.tab_bg);
		tabView.addItemViews(texts, fragments);
		tabView.setTabPadding(30, 8, 30, 8);
		
		tabView.setOnPageChangeListener(new ClubPageChangeListener(this));
	}
	

	
	@Override
	public void onResume() {
		super.onResume();
		
		//只需要查询自己的红点
		if (StringUtils.isEmpty2(personId)) {
			if (user != null && user.getUser_id() > 0) {
				userId = "" + user.getUser_id();
				if (redpointDao ==null) {
					redpointDao = new RedpointRecordDao(this);
				}
				redpointRecords = redpointDao.queryByUserAndType(userId, "1,2,3,4,5,8,9,10,11,16,22,23,24");
			}
			
			if(redpointRecords !=null && redpointRecords.size()>0) {
				tabView.setRedPointVisiable(0, true);//我参与的
			} else {
				tabView.setRedPointVisiable(0, false);//我参与的
			}

			if (listener != null) {
				listener.refreshRedPoints();
			}		
		}
		
	}

	@Override
	public void ringhtClick() {
		
	}
}
