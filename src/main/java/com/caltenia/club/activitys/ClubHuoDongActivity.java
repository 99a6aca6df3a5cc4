/*
 * Lists the activities of one club, named by intent extras, below a header with the club's logo
 * and name, with pull-to-refresh and paged loading. onCreate runs initData, which reads the extras
 * and sets up the title and publish button, and then initListView, which builds the header and
 * adapter and requests page 1. Every page request passes the club id, the user id text and a "1"
 * or "0" flag taken from has_join, and hands the response to ClubHuoDongListResponseHandler. Only
 * clubs flagged has_rezheng may publish; others get a certification dialog. Results from request
 * 103 edit or remove the tapped row in place.
 */
package com.caltenia.club.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.model.ActiveBean;

import java.util.ArrayList;

/**
 * 社团首页的活动列表
 *
 */
@SuppressLint("SimpleDateFormat")
public class ClubHuoDongActivity  extends BaseActivity{
	ListView listView;
	ClubHuoDongAdapter activeAdapter;
	/**
	 * The list the adapter shows; onActivityResult edits and removes its entries directly.
	 */
	ArrayList<ActiveBean> activeList;
	ArrayList<ActiveBean> activeCache;//缓存列表
	private AbHttpUtils httpUtils;
	/**
	 * Club id from the intent; initData closes the screen when it is empty.
	 */
	String shetuanId;
	String shetuanName;
	String shetuanFace;
	/**
	 * 创建人id
	 */
	String createUserId;
	//从我的社团发布过来
	boolean fromMyClub;
	//是否认证
	private boolean hasRezheng;
	//添加活动的权限
	int addActivePre;
	//公告权限
	int noticePre;
	//是否是加入的社团，如果是加入的社团，则要用带登录的接口来调用
	private boolean hasJoin;
	
	/**
	 * User id as text, or empty when there is no logged-in user; it is sent with each page
	 * request.
	 */
	String userIdStr;
	private ImageLoader displayLoader ;
	//发布按钮
	private ImageView publishButton;
	/**
	 * Built on first need in showCertifyDialog and reused after that.
	 */
	CustomDialog certifyDialog;
	//下拉刷新控件
	RefreshLayout refreshLayout = null;
	//第几页
	int pageNum = 1;
	//认证
	private View certifyView;
	TextView certifyButton;
	TextView cancelButton;
	TextView certifyMessage;
	//初始化头部
	private void initData(){
		publishButton = (ImageView) findViewById(R.id.menu_btn);
		showOrHideWenhaoBtn(true);
		Intent it = getIntent();
		shetuanId = it.getStringExtra("shetuan_id");
		shetuanFace = it.getStringExtra("shetuan_face");
		shetuanName = it.getStringExtra("shetuan_name");
		createUserId = it.getStringExtra("create_user_id");
		fromMyClub = it.getBooleanExtra("from_myclube", false);
		hasRezheng = it.getBooleanExtra("has_rezheng", false);
		addActivePre = it.getIntExtra("add_active_pre", -1);
		
		noticePre = getIntent().getIntExtra("notice_pre", -1);
		hasJoin= it.getBooleanExtra("has_join", false);
		// finish() does not return, so the rest of initData still runs with the empty id.
		if (StringUtils.isEmpty(shetuanId)) {
			showToast("缺少参数");
			finish();
		}
		if (user != null) {
			userIdStr = user.getUser_id()+"";
		}else {
			userIdStr = "";
		}
		// When opened from the user's own clubs, the title has no right-hand action and the
		// publish icon is hidden. Otherwise the title offers publishing and the icon gets its own
		// click listener.
		if (fromMyClub) {
			setTitle("精彩活动", "", "", true, true, false);
			publishButton.setVisibility(View.GONE);
		}else {
			setTitle("精彩活动", "发布活动", "", true, true, false);
			publishButton.setVisibility(View.VISIBLE);
			publishButton.setImageResource(R.drawable.icon_publish);
			publishButton.setOnClickListener(new ClubHuoDongPublishClickListener(this));
		}
		displayLoader = getImageLoader();
	}
	private void initListView(){
		refreshLayout = (RefreshLayout) findViewById(2131165324);
	    refreshLayout.setColorSchemeResources(R.color.red, R.color.orange, R.color.red, 2131296389);
		refreshLayout.setOnRefreshListener(new ClubHuoDongRefreshListener(this));
	    refreshLayout.setOnLoadListener(new ClubHuoDongLoadListener(this));
	    listView = (ListView) findViewById(2131165326);
	    initAdapter();
	    // Requests page 1 only after initAdapter has created activeList and the adapter that page
	    // results go into.
	    loadInitialPage();
	}
	private void initAdapter(){
	      // As a ListView header, this view takes position 0, so item click positions count it.
	      View	headerView = inflater.inflate(R.layout.view_club_huodong_header, null);
	      AbRoundImageView imageView = (AbRoundImageView) headerView.findViewById(R.id.shetuan_logo);
	      TextView nameTxt = (TextView) headerView.findViewById(R.id.shetuan_nme_txt);
	      nameTxt.setText(shetuanName);
	      this.displayLoader.displayImage(shetuanFace, imageView, getOptionForSheutnaLogo());
	      listView.addHeaderView(headerView);
		  activeList = new ArrayList<ActiveBean>();
		  activeCache = new ArrayList<ActiveBean>();
		  activeAdapter = new ClubHuoDongAdapter(this,activeList);
		  listView.setAdapter(activeAdapter);
		  listView.setOnItemClickListener(new ClubHuoDongItemClickListener(this));
	}
	
	private void loadInitialPage() {
		  // httpUtils is first set here, so refreshPage, loadNextPage and the onResume reload all
		  // depend on initListView having run.
		  httpUtils = app.getHttpUtils();
		  refreshLayout.setLoadMoreEnable(true);
		  pageNum = 1;
			
			// The last flag is "1" when hasJoin is true and "0" otherwise.
			ActiveApi.getActiveListByType(httpUtils, pageNum+"", userIdStr, "", "", "", "", "", shetuanId, "", "", (hasJoin?"1":"0"), new ClubHuoDongListResponseHandler(this));
	  }

	  private void showCertifyDialog(){
			// The view and the dialog are each created on the first call and kept, so their click
			// listeners are attached only once.
			if (certifyView == null) {
				certifyView = inflater.inflate(R.layout.view_duplicate_club, null);
				certifyMessage = (TextView) certifyView.findViewById(R.id.dialog_top_message);
				certifyButton = (TextView) certifyView.findViewById(R.id.tdj_download);
				cancelButton = (TextView) certifyView.findViewById(R.id.tdj_cancel);
				certifyMessage.setText("为了保证活动质量，实名制认证的社团才能发布活动。");
				certifyButton.setText("去认证");
				cancelButton.setText("取消");
			}
			if (certifyDialog == null) {
				certifyDialog = new CustomDialog(this, R.style.dialog, certifyView);
				certifyDialog.setCancelable(true);
				certifyButton.setOnClickListener(new ClubHuoDongCertificationClickListener(this));
				cancelButton.setOnClickListener(new ClubHuoDongDismissClickListener(this));
			}
			certifyDialog.show();
	  }
	
	/**
	 * 刷新列表
	 */
	public void refreshPage(){
		 // Same request as loadInitialPage, without setting httpUtils again; load-more is turned
		 // back on and paging restarts at 1.
		 refreshLayout.setLoadMoreEnable(true);
		 pageNum = 1;
		ActiveApi.getActiveListByType(httpUtils, pageNum+"", userIdStr, "", "", "", "", "", shetuanId, "", "",(hasJoin?"1":"0"), new ClubHuoDongListResponseHandler(this));
	}
	
	/**
	 * 加载下一页
	 */
	public void loadNextPage(){
		// Raises pageNum and then requests it, so right after a first page this asks for page 2.
		pageNum ++;
		ActiveApi.getActiveListByType(httpUtils, pageNum+"", userIdStr, "", "", "", "", "", shetuanId, "", "", (hasJoin?"1":"0"), new ClubHuoDongListResponseHandler(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 103 returns from an activity's detail screen. With delete set, the row at position
			// is removed; otherwise baoming and collect become 1 or 0 in is_baoming and has_save.
			// In both cases the adapter is told to redraw.
			case 103:
				boolean isDelete = data.getBooleanExtra("delete", false);
				int position = data.getIntExtra("position", -1);
				if (isDelete) {
					activeList.remove(position);
				}else {
					boolean baoming = data.getBooleanExtra("baoming", false);
					boolean collect = data.getBooleanExtra("collect", false);
					ActiveBean activeBean = activeList.get(position);
					if (baoming) {
						activeBean.setIs_baoming(1);
					}else {
						activeBean.setIs_baoming(0);
					}
					if (collect) {
						activeBean.setHas_save(1);
					}else {
						activeBean.setHas_save(0);
					}
				}
				activeAdapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setGCContentView(R.layout.club_huodong_activity);
		initData();
		initListView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Another screen sets refreshactive to ask for a reload, which is cleared once the request
		// is sent. RefreshActivity_id is blanked on every resume.
		boolean needReshresh = SharedPreferencesUtil.getBoolean(this, "refreshactive", false);
		SharedPreferencesUtil.saveStr(this, "RefreshActivity_id", "");
		if (needReshresh) {
			pageNum = 1;
			refreshLayout.setLoadMoreEnable(true);
			ActiveApi.getActiveListByType(httpUtils, pageNum+"", userIdStr, "", "", "", "", "", shetuanId, "", "", (hasJoin?"1":"0"), new ClubHuoDongListResponseHandler(this));
			SharedPreferencesUtil.saveBoolean(this, "refreshactive", false);
		}
	}

	@Override
	public void ringhtClick() {
		// Only certified clubs may open AddHaibaoActivity, which is given the club's id, logo and
		// name.
		if (hasRezheng) {
			Intent it = new Intent(this, AddHaibaoActivity.class);
			it.putExtra("shetuan_id", shetuanId);
			it.putExtra("shetuan_face", shetuanFace);
			it.putExtra("shetuan_name", shetuanName);
			startActivity(it);
		}else {
			showCertifyDialog();
		}
	}

	@Override
	public void wehaoClick() {
		// Opens the activity help page in WebViewActivity with sharing and reload turned on.
		Intent help = new Intent(this,WebViewActivity.class);
		help.putExtra("title_name", "活动使用说明");
		help.putExtra("has_url", true);
		help.putExtra("showShare", true);
		help.putExtra("reloadIF", true);
		help.putExtra("showShareUrl", "http://203.0.113.10/H5/AppBook/ass_activite.html");
		help.putExtra("url", "http://203.0.113.10/H5/AppBook/ass_activite.html");
		startActivity(help);
	}
	
	

}
