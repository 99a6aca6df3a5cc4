/*
 * Shows club album photos from the "list" extra in a swipeable pager. Above the pager it shows the
 * uploader's avatar, name, a position counter and the like state of the current photo. Image URLs
 * are collected from each PhotoBean, the start index is clamped, and an empty list closes the
 * screen. The page change, like and save listeners and the handler are all built with this
 * activity, and showPhoto redraws the header from currentIndex.
 */
package com.caltenia.club.activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.view.photoview.HackyViewPager;
import com.caltenia.club.lib.view.photoview.PhotoView;
import com.caltenia.club.model.PhotosBean.PhotoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 社团相册查看大图
 */
public class ShowImageForClubPhotoActivity extends BaseActivity {
	ViewPager viewPager;
	
	private TextView moreButton;
	
	List<String> imageUrls;
	ArrayList<PhotoBean> photos;

	TextView userNameText;
	
	TextView likeCountText;

	TextView indexText;
	ImageView avatarView;
	ImageView likeIcon;
	private LinearLayout likeLayout;
	
	List<PhotoView> photoViews;
	
	private int currentIndex = 0;
	
	String userId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.show_image_for_club_photo_activity);
		titleView.setVisibility(View.GONE);
		// userId is empty when no user is logged in or the id is not positive.
		if(user!=null&&user.getUser_id()>0){
			userId=""+user.getUser_id();
		}else{
			userId="";
		}
		viewPager = (HackyViewPager) findViewById(R.id.pager);
		userNameText=(TextView) findViewById(R.id.user_name_text);
		likeLayout=(LinearLayout) findViewById(R.id.like_layout);
		likeIcon=(ImageView) findViewById(R.id.like_icon);
		likeCountText=(TextView) findViewById(R.id.like_num_text);
		
		indexText=(TextView) findViewById(R.id.index_text);
		
		moreButton = (TextView) findViewById(R.id.more_text);
		avatarView=(ImageView) findViewById(R.id.avatar_view);
		
		Serializable s = getIntent().getSerializableExtra("list");
		imageUrls=new ArrayList<String>();
		// A missing extra becomes an empty list, which leads to the finish below. Otherwise each
		// photo adds its image URL, with string concatenation turning a null into text.
		if(s!=null){
			photos=(ArrayList<PhotoBean>) s; 
			for(int i=0;i<photos.size();i++){
				PhotoBean bean=photos.get(i);
				imageUrls.add(bean.getImg()+"");
			}
			
		}else{
			photos=new ArrayList<PhotoBean>();
		}
		likeLayout.setOnClickListener(new ClubPhotoLikeClickListener(this));
		photoViews = new ArrayList<PhotoView>();
		currentIndex = getIntent().getIntExtra("index", 0);
		// An out-of-range index falls back to the first photo. For example, index 5 with 3 photos
		// becomes 0.
		if(currentIndex<0||currentIndex>=photos.size()){
			currentIndex=0;
		}
		// This return stops before the listeners and showPhoto, which calls photos.get and would
		// fail on an empty list.
		if(photos.isEmpty()){
			finish();
			return;
		}
		viewPager.setOnPageChangeListener(new ClubPhotoPageChangeListener(this));
		showPhoto();
		moreButton.setOnClickListener(new ClubPhotoSaveClickListener(this));
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new ClubPhotoSaveHandler(this);
	
	
	@Override
	public void ringhtClick() {

	}

	 /**
	  * Resets the adapter and redraws the header for currentIndex. The counter is 1-based, so
	  * index 2 of 5 shows "3/5".
	  */
	 private void showPhoto(){
		 viewPager.setAdapter(new ClubPhotoPagerAdapter(this));
		 PhotoBean bean=photos.get(currentIndex);
		 indexText.setText((currentIndex+1)+"/"+photos.size());
		 getImageLoader().displayImage(bean.getUser_img()+"", avatarView, getOptions2());
		 userNameText.setText(bean.getUser_name()+"");
		// A liked photo shows a red icon and its count, even when the count is 0. An unliked photo
		// shows gray, with the count only when it is positive and the like label otherwise.
		if(bean.getHas_like()==1){
			likeIcon.setImageResource(R.drawable.like_red);
			likeCountText.setTextColor(getResources().getColor(R.color.main_red));
			likeCountText.setText(""+bean.getLike_num());
		}else{
			likeIcon.setImageResource(R.drawable.like_gray);
			likeCountText.setTextColor(getResources().getColor(R.color.gray));
			if(bean.getLike_num()>0){
				likeCountText.setText(""+bean.getLike_num());
			}else{
				likeCountText.setText("点赞");
			}
		}
		    viewPager.setCurrentItem(currentIndex);
	 }
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
	}

}
