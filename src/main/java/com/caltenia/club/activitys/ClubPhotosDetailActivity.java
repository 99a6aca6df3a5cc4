/*
 * Shows the photos of one album as a paged list that can be reloaded or extended. onCreate reads
 * the club and album identifiers and the login user, builds the list, and then asks for page 1
 * through onRefresh. onRefresh and onLoadMore share the page, isEnd and isRefreshing fields.
 * isRefreshing stops a second request while one is still out. Each request passes its response to
 * a new PhotoListHandler built on this activity. When any screen started for a result returns
 * RESULT_OK, the list reloads from page 1.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.water.view.XListView;
import com.caltenia.club.lib.view.water.view.XListView.IXListViewListener;
import com.caltenia.club.model.PhotosBean.PhotoBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 相册详情
 */
public class ClubPhotosDetailActivity extends BaseActivity implements IXListViewListener {
	/**
	 * The request code is not checked, so a RESULT_OK from the upload screen (request code 843) or
	 * from any other screen reloads the list.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			onRefresh();
		}
	}
	ArrayList<PhotoBean> photos = null; //显示的相片列表
	ArrayList<PhotoBean> allPhotos = null; //服务器返回的相片列表
	/* 相片列表的适配器 */
	PhotosDetailAdapter photoAdapter = null;
	/* 相片列表 */
	XListView listView = null;

	/* 当前页是否为最后一页 */
	boolean isEnd = false;

	/**
	 * Set true just before each request in onRefresh and onLoadMore; while it is true, both
	 * methods return without sending anything.
	 */
	boolean isRefreshing = false; //是否在刷新中或者请求中
	
	private TextView uploadButton; 
	
	
	/**
	 * The extras are read by the keys as written. isJoin is passed as the last setTitle argument.
	 * userId becomes the login user's id as text only when that id is positive.
	 */
	private void loadIntentData(){
		shetuanId = getIntent().getStringExtra("shetuan_id");
		shetuanName = getIntent().getStringExtra("shetuan_name");
		shetuanLogo = getIntent().getStringExtra("shetuan_logo");
		albumName = getIntent().getStringExtra("ablum_name");
		albumId = getIntent().getStringExtra("xiangche_id");
		isJoin = getIntent().getBooleanExtra("is_join", false);
		setTitle("" + albumName, "上传", "", true, false, isJoin);
		user =  app.getLoginUser();
		// An id of 0 or below is handled like a missing user and gives an empty userId.
		if(user != null && user.getUser_id() > 0){
			userId = user.getUser_id() + "";
		} else {
			userId = "";
		}
	}
	private void initViews(){
		listView = (XListView) findViewById(R.id.at_club_categray_lv);
		// 初始化列表绑定的相片列表对象
		photos = new ArrayList<PhotoBean>();
		allPhotos = new ArrayList<PhotoBean>();
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);

		photoAdapter = new PhotosDetailAdapter(this);
		uploadButton = (TextView) findViewById(R.id.right_button);
		uploadButton.setOnClickListener(this);
		listView.setAdapter(photoAdapter);
		listView.setOnItemClickListener(new PhotoItemClickListener(this));;
		// Sends the page 1 request only after the list, adapter and listeners are in place.
		onRefresh();
	}
	String userId = "";
	private String shetuanId = "";
	private String shetuanName = "";
	private String shetuanLogo = "";
	private String albumName = "";
	private String albumId = "";
	private boolean isJoin = false;
	/**
	 * Runs after loadIntentData and overwrites its userId. Here only -1 counts as no user, so a
	 * user with id 0 ends up with userId "0", not the empty string.
	 */
	private void initUserId(){
		showProgressDialog();
		if(user != null && user.getUser_id() != -1){
			userId =user.getUser_id() + "";
		} else {
			userId = "";
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: initUserId reads the user that loadIntentData loaded, and initViews
		// sends a request that needs the ids.
		setGCContentView(R.layout.activity_club_photos);
		loadIntentData();
		initUserId();
		initViews();
	}
	
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
			// Tapping the right title button reloads from page 1.
			case R.id.right_button:
				onRefresh();
				break;
			default:
				break;
		}
	}
	


	@Override
	public void onLoadMore() {
		// Does nothing while a request is out or once isEnd is set. Otherwise page goes up before
		// the call, so page 1 becomes 2 and "2" is sent.
		if (!isRefreshing && !isEnd) {
			page++;
			isRefreshing = true;
			ClubApi.getXiangcheImages(app.getHttpUtils(), userId, albumId, page + "", new PhotoListHandler(this));
		}
	}
	
	int page = 1; //当前加载的页码
	@Override
	public void onRefresh() {
		
		// When StringUtils.isEmpty2 reports the club id as empty, no request is sent and the list
		// stays unloaded.
		if(StringUtils.isEmpty2(shetuanId)) {
			return;
		}
		if(!isRefreshing) {
			// Resets paging so a reload starts at page 1 and load-more can continue after it.
			page = 1;
			isEnd = false;
			isRefreshing = true;
			ClubApi.getXiangcheImages(app.getHttpUtils(), userId, albumId, page + "", new PhotoListHandler(this));
		}	
		
	}


	@Override
	public void ringhtClick() {
		// Opens the album screen in upload mode for this club and album. Its result comes back to
		// onActivityResult with request code 843.
		Intent intent = new Intent(ClubPhotosDetailActivity.this, CreateAlbumActivity.class);
		intent.putExtra("shetuan_id", shetuanId);
		intent.putExtra("xiangce_id", albumId);
		intent.putExtra("is_upload", true);
		startActivityForResult(intent, 843);
	}
	
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
}
