/*
 * Composes a post of text plus up to six cropped images and submits it with GCHttpApi.addPost for
 * the club given by the shetuan_id extra. The image grid is backed by imagePaths, which starts
 * holding only addImageTag. That placeholder is kept after the real images until the grid is full.
 * OnCropSuccess adds each cropped image, and ringhtClick checks the text and copies the real image
 * paths out for upload.
 */
package com.caltenia.club.activitys;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.ImageListAdapter;
import com.caltenia.club.api.GCHttpApi;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.base.BaseForCropActivity;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.UserBean;

import java.util.ArrayList;

/** 发表动态*/
public class FabiaoDongtaiActivity extends BaseForCropActivity{
	
	EditText contentEdit;
	TextView countText;
	
	private GridView gridView=null;
	ImageListAdapter imageAdapter=null;
	private ArrayList<String> imagePaths  = new ArrayList<String>();
	
	/**
	 * String form of the add-image drawable id. It marks the placeholder entry in the grid so it
	 * can be told apart from real paths.
	 */
	String addImageTag;
	private  UserBean user;
	
	private String shetuanId;		//社团id
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.fabiao_data);
		user = app.getLoginUser();
		shetuanId = getIntent().getStringExtra("shetuan_id");
		LogUtil.debugD("DongtaiActivity shetuan_id======>" + shetuanId);
		initTitle();
		initViews();
	}
	
	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		default:
			break;
		}
	}
	
	@Override
	public void OnCropFail(String errorStr) {
		LogUtil.debugD("ERROR=" + errorStr);
	}
	
	@Override
	public void OnCropSuccess(String imagePath) {
		// The placeholder stays last. Below 6 entries a new image goes just before it; with one
		// entry that is index 0. At 6 entries the last entry is removed and the image takes its
		// place, so the grid stays at 6 items.
		if(imageAdapter.getCount()>=6){
			
			imageAdapter.removeItem(imageAdapter.getCount()-1, false);
			imageAdapter.addItem(imageAdapter.getCount(), imagePath);
		}else{
			
			imageAdapter.addItem(imageAdapter.getCount()-1, imagePath);
		}
		
	}
	
	/** 标题布局初始化*/
	private void initTitle() {
		this.setTitle("发表动态", "发表", "", true, false, true);
	}
	
	/** 视图布局初始化*/
	private void initViews() {
		contentEdit=(EditText) findViewById(R.id.fabiao_data_edit);
		countText=(TextView) findViewById(R.id.fabiao_data_content_text);
		
		contentEdit.addTextChangedListener(new FabiaoContentWatcher(this));
	
		addImageTag=String.valueOf(R.drawable.gc_tianjiatupian);
		imagePaths.add(addImageTag);
		gridView=(GridView) findViewById(R.id.fabiao_gridview);
		imageAdapter=new ImageListAdapter(FabiaoDongtaiActivity.this, imagePaths, 150, 150, getImageLoader(), options, inflater);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new FabiaoTypeClickListener(this));
		gridView.setOnItemLongClickListener(new FabiaoLongClickListener(this));
	}
	
	/** 发表按钮*/
	@Override
	public void ringhtClick() {
		Editable content=contentEdit.getText();
		// Empty or whitespace-only text is refused before any upload.
		if(content==null){
			showToast(MessageStrings.inputBlank);
			return;
		}else if(("" + content).trim().equals("")){
			showToast(MessageStrings.inputBlank);
			return;
		}
		int imageSize=0;
		// When the placeholder is present it is the last entry, so copying the first count - 1
		// items yields only real paths.
		if(imageAdapter.contains(addImageTag)){
			imageSize=imageAdapter.getCount()-1;
		}else{
			imageSize=imageAdapter.getCount();
		}
		String[] imagePaths=new String[imageSize];
		for (int i = 0; i < imagePaths.length; i++) {
			imagePaths[i]=""+imageAdapter.getItem(i);
		}
		/** 参数(user_id,shetuan_id,post_text,imgfile数组)*/
		GCHttpApi.addPost(app.getHttpUtils(), shetuanId, user.getUser_id()+"", content.toString().trim(), imagePaths,new FabiaoPublishHandler(this));
	}

	
}
