/*
 * Shows a full-screen, swipeable pager of image URLs taken from the "images" extra. It opens at
 * the "index" extra and hides the title bar. Pages come from an adapter built with this activity,
 * and the "more" text uses a listener and handler that are both bound to the activity.
 */
package com.caltenia.club.activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.view.photoview.HackyViewPager;
import com.caltenia.club.lib.view.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示图片
 */
public class ShowImageActivity extends BaseActivity {
	ViewPager viewPager;
	
	private TextView actionText;
	
	List<String> imageUrls;
	List<PhotoView> photoViews;
	
	private int currentIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.show_image_activity);
		titleView.setVisibility(View.GONE);
		viewPager = (HackyViewPager) findViewById(R.id.pager);
		
		actionText = (TextView) findViewById(R.id.more_text);
		
		// imageUrls and photoViews are fields that the adapter and save helpers receive through
		// this activity.
		imageUrls = getIntent().getStringArrayListExtra("images");
		photoViews = new ArrayList<PhotoView>();
		currentIndex = getIntent().getIntExtra("index", 0);
		setupPager();
		actionText.setOnClickListener(new ShowImageSaveClickListener(this));
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new ShowImageSaveHandler(this);
	
	@Override
	public void ringhtClick() {

	}
	
	 /**
	  * The adapter must be set before setCurrentItem, because ViewPager ignores a position while
	  * it has no adapter.
	  */
	 private void setupPager(){
		 viewPager.setAdapter(new ShowImagePagerAdapter(this));
		    viewPager.setCurrentItem(currentIndex);
	 }
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
	}

}
