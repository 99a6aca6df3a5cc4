/*
 * Lists a club's photo albums in a pull-to-refresh list that also loads further pages. onCreate
 * reads the club from the intent, resolves the current user, builds the list with a header showing
 * the club logo and name, and requests page 1. The refresh and load-more listeners, the item click
 * listener and AlbumListHandler all hold this activity. loadAlbums restarts at page 1, while
 * loadMoreAlbums advances the page. Creating an album and returning RESULT_OK triggers a reload
 * from page 1.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.AlbumAdapter;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseForCityActivity;
import com.caltenia.club.lib.model.AbDisplayMetrics;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.model.PhotoAlbumBean.AlbumBean;

import java.util.ArrayList;

/**
 * 相册
 */
public class ClubPhotosActivity extends BaseForCityActivity{
	
	/** 列表显示的相册数据 */
	ArrayList<AlbumBean> albums = null;
	/** 相册数据缓冲 */
	ArrayList<AlbumBean> albumBuffer = null;
	/**
	 * Built over the albums list, so the adapter shows whatever that list holds.
	 */
	AlbumAdapter albumAdapter = null;
	/** 下拉刷新的控件 */
	RefreshLayout refreshLayout = null;
	private TextView emptyText;
	/** 是否正在加载相册数据 */
	private boolean loading = false;
	
	/**
	 * A 1-based page number: loadAlbums resets it to 1 and loadMoreAlbums increments it before
	 * each request.
	 */
	int page = 1;
	
	/** 当前用户ID */
	private String userId = "";
	/** 社团信息 */
	String shetuanId = "", shetuanName = "", shetuanLogo = "";
	/** 是否已加入社团 */
	boolean isJoined = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_photos);
		// Runs after readIntentAndSetup, so its != -1 rule decides userId. A user id of 0 ends as
		// "0", even though the first method leaves it as "".
		readIntentAndSetup();
		initUser();
		initViews();
	}
	
	/**
	 * 读取intent传递过来的社团信息和用户信息
	 */
	private void readIntentAndSetup(){
		shetuanId = getIntent().getStringExtra("shetuan_id");		//社团id
		shetuanName = getIntent().getStringExtra("shetuan_name");	//社团名称
		shetuanLogo = getIntent().getStringExtra("shetuan_logo");	//社团头像
		isJoined = getIntent().getBooleanExtra("is_join", false); //是否已经加入
		
		// isJoined is passed as the last setTitle flag, next to the "创建" right-button text.
		setTitle("社团相册", "创建", "", true, false, isJoined); //左右是否显示
		showOrHideWenhaoBtn(true);
		//获取用户信息
		user = app.getLoginUser();
		if(user != null && user.getUser_id() > 0){
			userId = user.getUser_id() + "";
		}else{
			userId = "";
		}
	}
	
	@SuppressWarnings("deprecation")
	private void initViews(){
		refreshLayout = (RefreshLayout) findViewById(R.id.swipe_container);
		// 设置下拉刷新相册控件
		// 下拉进度条的旋转颜色
		refreshLayout.setColorSchemeResources(R.color.orange_deep_1, R.color.orange_deep, R.color.orange_deep_1, R.color.orange_deep_2);
		refreshLayout.setOnRefreshListener(new PhotosRefreshListener(this));
		refreshLayout.setOnLoadListener(new PhotosLoadListener(this));	//上拉加载
		
		// 相册列表
		ListView lv = (ListView) findViewById(R.id.album_list_view);
		// 相册数据
		albums = new ArrayList<AlbumBean>();
		albumBuffer = new ArrayList<AlbumBean>();
		
		// 相册列表项的宽高：宽=屏幕宽；高=屏幕宽 * (110dp换算的像素) / 480
		AbDisplayMetrics display = getDisplayMetrics();
		// For example, a width of 1080px at density 3 gives 1080 * (330 + 0.5) / 480 = 743.625,
		// which is truncated to 743px.
		int listItemHeight = (int) (display.displayWidth * (110*display.density+0.5F) / 480.0);
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, listItemHeight);
		albumAdapter = new AlbumAdapter(this, userId, albums, inflater, this.getImageLoader(),
				getOptionForMan(), itemParams);
		emptyText = (TextView) findViewById(R.id.club_photo_empty_text);
		emptyText.setOnClickListener(this);
		emptyText.setText("暂无社团相册");	//没有相册时显示的文字
		View headerView = inflater.inflate(R.layout.item_for_photolist_header, null);
		AbRoundImageView clubFaceImage = (AbRoundImageView) headerView.findViewById(R.id.face_image);
		getImageLoader().displayImage(shetuanLogo + "", clubFaceImage, getOptionForSheutnaLogo());
		TextView clubNameText = (TextView) headerView.findViewById(R.id.lastmessage_text);
		clubNameText.setText(shetuanName + "");
		// The header is added before setAdapter, so list positions start with the header at 0.
		lv.addHeaderView(headerView);
		
		lv.setAdapter(albumAdapter);
		lv.setOnItemClickListener(new AlbumItemClickListener(this, lv));

		loadAlbums();
	}
	
	private void initUser(){
		if(user != null && user.getUser_id() != -1){
			userId = user.getUser_id() + "";
		}else{
			userId = "";
		}
		imageLoader = this.getImageLoader();
	}
	
	/** 首次进入或者刷新时候的网络读取 */
	public void loadAlbums(){
		// Skips the request when there is no club id or a load is already flagged.
		if(StringUtils.isEmpty2(shetuanId) || loading){
			return;
		}
		this.page = 1;		//首次进入图片页码值
		// A fresh load turns paging back on.
		refreshLayout.setLoadMoreEnable(true);
		//调用请求网络
		ClubApi.getXiangcheList(app.getHttpUtils(), userId, shetuanId, page + "", (isJoined ? "1" : "0"), 
				new AlbumListHandler(this));
	}
	
	public void loadMoreAlbums(){
		if(loading){
			return;
		}
		// Unlike loadAlbums, this does not check shetuanId before requesting the next page.
		this.page ++;
		ClubApi.getXiangcheList(app.getHttpUtils(), userId, shetuanId, page + "", (isJoined ? "1" : "0"), 
				new AlbumListHandler(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code that returns RESULT_OK, including create-album's 352, reloads from page
		// 1.
		if(resultCode == RESULT_OK){
			this.loadAlbums();
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch(view.getId()) {
		// Tapping the empty-state text retries the first-page load.
		case R.id.club_photo_empty_text: {
			this.loadAlbums();
			break;
		}
		default: break;
		}
		
	}
	
	@Override
	public void ringhtClick() {		//点击创建相册
		// 跳转到创建相册界面，返回时刷新相册界面
		Intent intent = new Intent(this, CreateAlbumActivity.class);
		intent.putExtra("shetuan_id", shetuanId);
		// The result comes back through onActivityResult, which refreshes the list.
		startActivityForResult(intent, 352);
	}

	@Override
	public void wehaoClick() {		//点击问号弹出相册说明
		// Opens the album help page in WebViewActivity with sharing enabled; the same address is
		// used for both the page and the shared link.
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("title_name", "相册使用说明");
		intent.putExtra("has_url", true);
		intent.putExtra("reloadIF", true);
		intent.putExtra("showShare", true);
		intent.putExtra("showShareUrl", "http://203.0.113.10/H5/AppBook/ass_album.html");
		intent.putExtra("url", "http://203.0.113.10/H5/AppBook/ass_album.html");
		startActivity(intent);
	}
}
