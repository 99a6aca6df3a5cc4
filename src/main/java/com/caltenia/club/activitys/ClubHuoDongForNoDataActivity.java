/*
 * Shows one club's activity list beneath a header carrying the club's logo and name, using the
 * club id from the launching intent. onCreate builds the views and then calls refreshActivities,
 * which first requests club info, then possibly the user's permissions, and only after both
 * requests page 1 of activities. ShetuanInfoCallback, PowerCallback and ActiveListCallback receive
 * the results. activeList is shared with the adapter, so changes made when the detail screen
 * returns appear once notifyDataSetChanged runs. The title-bar button opens the posting screen for
 * a verified club and a verification dialog otherwise.
 */
package com.caltenia.club.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.model.ActiveBean;
import com.caltenia.club.model.MyPowerBean;
import com.caltenia.club.model.ShetuanInfoBean;

import java.util.ArrayList;

/**
 * 社团活动首页
 * 该页面展示社团的活动列表,顶部为社团基本信息
 *
 */
 @SuppressLint("SimpleDateFormat") 
public class ClubHuoDongForNoDataActivity extends BaseActivity {
	/**
	 * Inflated on the first showVerifyDialog call and reused afterwards; the three TextViews below
	 * are looked up inside it.
	 */
	private View dialogView;
	
	private ImageView rightImage;
	/** 发起活动的认证对话框*/
	CustomDialog verifyDialog;
	TextView messageText,verifyText,cancelText;
	/** UI相关*/
	private AbRoundImageView logoImage;
	private TextView nameText;
	ListView listView;
	ActiveListAdapter adapter;
	/** 刷新view*/
	RefreshLayout refreshLayout = null;
	/** 当前请求的页码*/
	int pageNumber = 1,addActivePre,noticePre;
	/** 图片加载器*/
	private ImageLoader imageLoader;
	/** 数据*/
	ShetuanInfoBean shetuanInfo;
	MyPowerBean myPower;
	/**
	 * activeList is the same object handed to the adapter in initHeader, so it must be changed in
	 * place; assigning a new list would leave the adapter showing the old one.
	 */
	ArrayList<ActiveBean> activeList,pendingList;
	String shetuanId;//当前社团id
	String shetuanName,shetuanLogo;
	/**
	 * Starts empty, so when no user is logged in (userId is also empty) refreshActivities skips
	 * the permission request and goes straight to the activity list.
	 */
	String lastUserId = "";
	String userId;//当前用户ID
	/** 请求框架*/
	private AbHttpUtils httpUtils;
	/** 红点记录*/
	com.caltenia.club.apply.RedpointRecordDao activeRequest;
	/**认证标记*/
	private boolean identified = false;
	/**是否在加载权限*/
	boolean permissionLoading = false;
	
	/**显示社团基本信息*/
	final void showShetuanInfo(ShetuanInfoBean.InfoBean shetuan_info){
		nameText.setText(shetuan_info.getName()+"");
		imageLoader.displayImage(shetuan_info.getLogo()+"", logoImage, getOptionForSheutnaLogo());
		setTitle("社团活动", "发布活动", "", true, true, false);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(R.drawable.right_fabugl);
		rightImage.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ringhtClick();
			}
		});
		// Only status 1 counts as verified; any other value makes the title button open the
		// verification dialog instead of the posting screen.
		this.identified = shetuan_info.getIdentify_status() == 1;
		shetuanLogo = shetuan_info.getLogo()+"";
		shetuanName = shetuan_info.getName()+"";
		// Installed only once club info is shown, so taps before that do nothing. Position 0 is
		// the header, hence the shift: tapping pos 3 opens activeList.get(2) and sends 2 as
		// "position", which onActivityResult reads back under request code 103.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				if(pos == 0)return;
				ActiveBean bean = activeList.get(pos-1);
				Intent intent = new Intent(ClubHuoDongForNoDataActivity.this, ActiveDetailActivity.class);
				intent.putExtra("active_info", bean);
				intent.putExtra("position", pos-1);
				startActivityForResult(intent, 103);
			}
		});
	}
	
	/**加载数据*/
	private void initData() {
		rightImage = (ImageView) findViewById(R.id.ac_list_right_image1);
		shetuanId = this.getIntent().getStringExtra("shetuan_id");
		// Without a club id no request can target a club, so the screen shows a message and
		// closes.
		if(StringUtils.isEmpty(shetuanId)){
			showToast("缺少参数");
			finish();
		}
		if(user != null){
			userId = user.getUser_id()+"";
			if(activeRequest == null){
				activeRequest = new com.caltenia.club.apply.RedpointRecordDao(this);
			}
			// When a user exists, deletes that user's stored red-point records matching "11" and
			// this club id as the page opens.
			activeRequest.deleteByField(userId, "11", "shetuan_id", shetuanId);
		}else{
			userId = "";
		}
		setTitle("社团活动", "", "", true, false, false);
		imageLoader = getImageLoader();
	}
	
	/**加载权限*/
	final void loadPower(){
		// While permissionLoading is true, a repeat request is refused with a toast instead of
		// being sent.
		if(!permissionLoading){
			ClubApi.getMyPower(httpUtils, shetuanId, userId, new PowerCallback(this));
		}else{
			showToast("正在加载权限");
		}
	}
	
	/**初始化刷新view*/
	private void initRefreshView() {
		// Pull-down refreshes from page 1 through refreshActivities; pull-up appends the next page
		// through loadMore.
		refreshLayout = (RefreshLayout) findViewById(R.id.club_active_list1);
		refreshLayout.setColorSchemeResources(2131296388,
				2131296387, 2131296388,
				2131296389);
		refreshLayout.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshActivities();
			}	
		});
		refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
			@Override
			public void onLoad() {
				loadMore();
			}
		});
		listView = (ListView) findViewById(R.id.club_active_list);
		initHeader();
		initHttpAndLoad();
	}
	
	/**初始化listview头*/
	private void initHeader() {
		View view = inflater.inflate(R.layout.club_active_list_header, null);
		logoImage = (AbRoundImageView) view.findViewById(R.id.club_name_left);
		nameText = (TextView) view.findViewById(R.id.club_name);
		// The header goes in before setAdapter, and it shifts every list position by one.
		listView.addHeaderView(view);
		activeList = new ArrayList<ActiveBean>();
		pendingList = new ArrayList<ActiveBean>();
		adapter = new ActiveListAdapter(this, activeList);
		listView.setAdapter(adapter);
	}
	
	/*请求框架和初始化数据*/
	private void initHttpAndLoad() {
		// httpUtils must be set before refreshActivities runs, since every request made by this
		// class passes it.
		httpUtils = app.getHttpUtils();
		refreshActivities();
	}
	
	/**显示认证对话框*/
	private void showVerifyDialog(){		
		if(dialogView==null){
			dialogView = inflater.inflate(R.layout.layout_special_dialog, null);
			messageText=(TextView)dialogView.findViewById(R.id.message);
			verifyText=(TextView)dialogView.findViewById(R.id.set);
			cancelText=(TextView)dialogView.findViewById(R.id.cancel);
			messageText.setText("为了保证活动质量，实名制认证的社团才能发布活动。");
			verifyText.setText("去认证");
			cancelText.setText("取消");
		}
		if(verifyDialog==null){
			// Built only once, so the click listeners are attached a single time and later calls
			// just reshow the same dialog. dialogView must already exist because the dialog is
			// constructed around it.
			verifyDialog = new CustomDialog(this,R.style.mystyle,dialogView);
			verifyDialog.setCancelable(true);
			verifyText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					verifyDialog.dismiss();
					Intent intent = new Intent(ClubHuoDongForNoDataActivity.this, CertificationActivity.class);
					intent.putExtra("club", true);
					intent.putExtra("shetuan_id", shetuanId);
					startActivity(intent);
				}
			});
			cancelText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					verifyDialog.dismiss();
				}
			});
		}
		verifyDialog.show();
	}
	
	/*请求社团信息*/
	private void loadShetuanInfo() {
		ClubApi.getShetuanHome(httpUtils, userId,shetuanId, new ShetuanInfoCallback(this));
	}
	/**
	 * * 刷新活动列表
	 * 	需要重新刷新所有数据（包括权限）
	 */
	public void refreshActivities() {
		// Requests run in stages: club info first, then permissions when the user differs from
		// lastUserId and none are loaded yet, then the list itself.
		if(shetuanInfo == null){
			loadShetuanInfo();
		}else{
			if(!lastUserId.equals(userId) && myPower == null){
				loadPower();
			}else{
				// Restarts paging at page 1 and turns load-more back on before requesting the
				// first page.
				refreshLayout.setLoadMoreEnable(true);
				pageNumber = 1;
				ActiveApi.getActiveListByType(httpUtils, pageNumber+"", userId,"","","","","",shetuanId,"","","1", new ActiveListCallback(this));
			}
		}
	}
	/**
	 * * 加载更多活动
	 */
	public void loadMore() {
		// The page number is incremented before the request, so after a refresh on page 1 two
		// pulls ask for pages 2 and then 3.
		pageNumber++;
		ActiveApi.getActiveListByType(httpUtils, pageNumber+"", userId,"","","","","",shetuanId,"","","1", new ActiveListCallback(this));
	}
	/*返回刷新值*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 103:
					boolean delete = data.getBooleanExtra("delete", false);
					// The index is the one sent by the item click, already shifted past the
					// header.
					int pos = data.getIntExtra("position", -1);
					if (!delete) {
						boolean baoming = data.getBooleanExtra("baoming",false);
						boolean collect = data.getBooleanExtra("collect", false);
						// The detail screen's flags are copied onto the cached bean as 1 or 0, so
						// the row updates without a new request.
						ActiveBean ac = activeList.get(pos);
						if (baoming) {
							ac.setIs_baoming(1);
						}else{
							ac.setIs_baoming(0);
						}
						if (collect) {
							ac.setHas_save(1);
						}else{
							ac.setHas_save(0);
						}
					}else{
						// Removing by index shifts later items down, and the adapter sees this
						// because it shares the list.
						activeList.remove(pos);
					}
					adapter.notifyDataSetChanged();
					break;
			}
		}
	}
	/*界面操作*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.club_activitys_layout);
		initData();
		initRefreshView();
	}

	@Override
	public void ringhtClick() {
		// The posting screen receives the id, logo and name recorded in showShetuanInfo.
		if (identified) {
			Intent intent = new Intent(ClubHuoDongForNoDataActivity.this, AddHaibaoActivity.class);
			intent.putExtra("shetuan_id", shetuanId);
			intent.putExtra("shetuan_face", shetuanLogo);
			intent.putExtra("shetuan_name", shetuanName);
			startActivity(intent);
		}else {
			showVerifyDialog();
		}
	}
	
	


	
	
}
