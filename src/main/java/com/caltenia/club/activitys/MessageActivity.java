/*
 * Shows a sliding tab screen with two pages, PinglunFragment first and MessageFragment second.
 * Each tab takes its title from the entry with the same index in the title list. The title bar
 * comes from setTitle, and the right-button callback does nothing. Page changes go to a
 * TabPageChangeListener built with this activity.
 */
package com.caltenia.club.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.caltenia.club.R;
import com.caltenia.club.fragments.MessageFragment;
import com.caltenia.club.fragments.PinglunFragment;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.view.sliding.AbSlidingTabView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
	private AbSlidingTabView tabView;
	
	private void initTitle(){
		setTitle("", "", "", true, true, false);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_discover_active);
		initTitle();
		tabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
		// The limit is above the two pages, so both fragments stay alive while the user switches
		// tabs.
		tabView.getViewPager().setOffscreenPageLimit(3);
		PinglunFragment fragment1 = new PinglunFragment();
		MessageFragment fragment2 = new MessageFragment();
		
		List<Fragment> fragments = new ArrayList<Fragment>();

		fragments.add(fragment1);
		fragments.add(fragment2);
		List<String> titleList=new ArrayList<String>();
		titleList.add("评论");
		titleList.add("消息");
		
		tabView.setTabTextColor(Color.BLACK);
		tabView.setTabSelectColor(Color.rgb(0xfe, 0xd4, 0x31));
		tabView.setTabBackgroundResource(R.drawable.tab_bg);
		tabView.setTabLayoutBackgroundResource(R.drawable.img_system_bg_bottom);
		
		// The title list and the fragment list are paired by index, so both must keep the same
		// order and length.
		tabView.addItemViews(titleList, fragments);
		tabView.setTabPadding(30, 8, 30, 8);
		
		tabView.setOnPageChangeListener(new TabPageChangeListener(this));

	}
	/**
	 * Tapping the title's right button has no effect on this screen.
	 */
	@Override
	public void ringhtClick() {
		
	}

}
