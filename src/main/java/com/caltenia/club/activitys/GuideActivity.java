/*
 * Shows a four-page introduction pager with a row of radio-button dots below it. The fourth page
 * carries the enter button. initPages inflates the pages, attaches GuideAdapter, builds one dot
 * per page, checks the first dot and then sets PageChangeListener. onCreate must set the layout
 * before initPages, because initPages looks up the pager and the dot group in it.
 */
package com.caltenia.club.activitys;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {
	@SuppressWarnings("unused")
	private String tag = "GuideActivity";
	private ViewPager viewPager;
	private ImageView enterButton;
	RadioGroup indicatorGroup;
	RadioButton[] indicatorButtons;
	
	private LinearLayout indicatorItem;
	
	private void initPages()
	{
		View page1 = inflater.inflate(R.layout.view_guide_1, null);
		View page2 = inflater.inflate(R.layout.view_guide_2, null);
		View page3 = inflater.inflate(R.layout.view_guide_3, null);
		View page4 = inflater.inflate(R.layout.view_guide_4, null);
		
		// Only page 4 has an enter button. GuideStartClickListener handles the tap.
		enterButton = (ImageView) page4.findViewById(R.id.enter_button);
		enterButton.setOnClickListener(new GuideStartClickListener(this));
		
		// 加载ViewPager布局文件
		viewPager = (ViewPager) findViewById(R.id.vPager);

		// 数据适配器
		
		List<View> views = new ArrayList<View>();
		views.add(page1);
		views.add(page2);
		views.add(page3);
		views.add(page4);
		indicatorGroup = (RadioGroup) findViewById(R.id.guide_indicator);
		viewPager.setAdapter(new GuideAdapter(views));
		// One indicator is created for each page, four in all.
		indicatorButtons = new RadioButton[views.size()];
		for (int i = 0; i < indicatorButtons.length; i++) {  
            indicatorItem = (LinearLayout) inflater.inflate(R.layout.indicator_item, null);
            indicatorButtons[i] = (RadioButton) indicatorItem.findViewById(R.id.item_radio);  
            // Each dot's id equals its page position, so RadioGroup.check with a page index
            // selects that page's dot. check(0) marks the first dot.
            indicatorButtons[i].setId(i);  
            // RadioGroup.LayoutParams takes raw pixels, so the dots are 13×13 px at every screen
            // density.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(13,13);
            indicatorButtons[i].setLayoutParams(params); 
            params.setMargins(8, 0, 8, 0);
            indicatorButtons[i].setClickable(false);
            // A view can have only one parent. The button must leave its inflated wrapper before
            // addView, or addView throws.
            indicatorItem.removeView(indicatorButtons[i]);
            indicatorGroup.addView(indicatorButtons[i]);  
            indicatorGroup.check(0);  
        }
		
		// 设置监听器
		setPageListener();
	}

	/*
	 * 数据适配器
	 */
	public class GuideAdapter extends PagerAdapter {
		// 页卡视图集合
		private List<View> views;

		// 视图列表
		public GuideAdapter(List<View> views) {
			this.views = views;
		}

		// 销毁position位置的界面
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// getCount equals the list size, so position % size is always just the position.
			container.removeView(views.get(position % views.size()));
		}

		// 获得当前界面数
		@Override
		public int getCount() {
			return views.size();
		}

		// 初始化position位置的界面
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page view itself is returned as the key object, which is why isViewFromObject
			// can compare by identity.
			container.addView(views.get(position % views.size()));
			return views.get(position % views.size());
		}

		// 判断是否由对象生成界面
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * 滑动事件监听器
	 */

	void setPageListener()
	{
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.view_guide);
		initPages();
	}
}
