/*
 * Lists the pending membership applications of one club in an expandable list and lets an admin
 * reject one with a reason. onCreate reads the club id, the user id and the optional department
 * and job lists before initViews builds the adapter, because the adapter receives them. loadData
 * chooses the request: without both lists it fetches the club home data, otherwise it fetches the
 * member check list directly. Pull to refresh, group expand and collapse, and adapter events go
 * through listener objects that hold this activity.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.apply.RedpointRecordDao;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.CheckBean.CheckItemBean;
import com.caltenia.club.model.StrPosItemBean;

import java.util.ArrayList;

public class CheckManActivity extends BaseActivity {
	RedpointRecordDao checkPresenter;
	
	AbHttpUtils httpUtils;
	RefreshLayout refreshLayout;
	TextView emptyView;
	ExpandableListView listView;
	ArrayList<CheckItemBean> items;
	com.caltenia.club.adapter.CheckItemAdapter listAdapter;
	CustomDialog dialog;
	private View dialogView;
	String shetuanId = ""; 
	String userId ="";	
	EditText reasonInput = null;
	CheckItemBean selectedItem = null;
	ArrayList<StrPosItemBean> departments,jobs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.fragment_list);
		initTitle();
		initIntent();
		initViews();
	}
	/**
	 * Does nothing for a null item. The dialog view and the dialog are built on the first call and
	 * reused afterwards, so later calls only swap the selected item and show the dialog again.
	 */
	final void showRejectDialog(CheckItemBean item){
		this.selectedItem = item;
		if(selectedItem != null){
			if(dialogView == null){
				dialogView = inflater.inflate(R.layout.dialog_common_view2, null);
				dialogView.findViewById(R.id.dialog_common_view_input).setVisibility(View.VISIBLE);
				((TextView)dialogView.findViewById(R.id.dialog_common_view_desc)).setText("是否拒绝此申请！");
				reasonInput = (EditText)dialogView.findViewById(R.id.dialog_common_view_input);
				reasonInput.setHint("请输入拒绝的理由");
			}
			if(dialog == null){
				dialog = new CustomDialog(context, R.style.mystyle, dialogView);
				dialog.setCancelable(true);
				dialogView.findViewById(R.id.dialog_common_view_submit).setOnClickListener(new CheckManRejectConfirmListener(CheckManActivity.this));
				dialogView.findViewById(R.id.dialog_common_view_cancel).setOnClickListener(new CheckManRejectCancelListener(CheckManActivity.this));
			}
			dialog.show();
		}
	}
	private void initViews() {
		refreshLayout = (RefreshLayout)findViewById(R.id.refresh_layout);
		refreshLayout.setLoadMoreEnable(false);
		listView = (ExpandableListView)findViewById(R.id.list_view);
		
		emptyView = (TextView)findViewById(R.id.empty_view);
		listView.setGroupIndicator(null);
		listView.setEmptyView(emptyView);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_head) 
		.showImageForEmptyUri(R.drawable.default_head)
		.showImageOnFail(R.drawable.default_head)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		items = new ArrayList<CheckItemBean>();
		// userId, shetuanId, httpUtils and the department and job lists must already be set by
		// initIntent, which runs earlier in onCreate.
		listAdapter=new com.caltenia.club.adapter.CheckItemAdapter(this,userId, items, inflater, imageLoader, options,httpUtils,shetuanId,departments,jobs);
		listView.setAdapter(listAdapter);
		listAdapter.setListener(new CheckManAdapterListener(this));
		refreshLayout.setColorSchemeResources(R.color.blue, R.color.light_blue, R.color.blue, 2131296389);
		refreshLayout.setOnRefreshListener(new CheckManRefreshListener(this));
		// Loading starts after the adapter is attached, so a response has a list to fill.
		loadData();
		listView.setOnGroupExpandListener(new CheckManGroupExpandListener(CheckManActivity.this));
		listView.setOnGroupCollapseListener(new CheckManGroupCollapseListener(CheckManActivity.this));
	}
	/**
	 * 确定加载数据是从总数据接口获取，还是从审核列表加载
	 */
	final void loadData(){
		// Both lists must be present and non-empty to skip the club home request; for example,
		// three departments with zero jobs still takes the first branch.
		if(departments==null||jobs ==null||departments.size()<=0||jobs.size()<=0){
			loadCheckList();
		}else{
			ClubApi.getMemberCheckList(httpUtils, userId, shetuanId, new CheckListResponseHandler(CheckManActivity.this));
		}
	}
	private void loadCheckList() {
		ClubApi.getShetuanHome(httpUtils, userId, shetuanId, new ShetuanInfoResponseHandler(CheckManActivity.this));
		
	}
	private void initIntent() {
		Intent intent = getIntent();
		shetuanId = intent.getStringExtra("shetuan_id");
		userId = intent.getStringExtra("user_id");
		// A missing club id shows a toast and asks the activity to finish, but the rest of this
		// method still runs.
		if(StringUtils.isEmpty2(shetuanId) ){
			showToast("缺少参数");
			finish();
		}
		httpUtils = app.getHttpUtils();
		imageLoader = getImageLoader();
		try{
			departments = (ArrayList<StrPosItemBean> ) intent.getSerializableExtra("department");
			jobs= (ArrayList<StrPosItemBean> ) intent.getSerializableExtra("job");
		}catch(Exception e){
			departments= new ArrayList<StrPosItemBean>();
			jobs = new ArrayList<StrPosItemBean>();
		}
		if(checkPresenter==null){
			checkPresenter=new RedpointRecordDao(this);
		}
		// When the screen opens, this clears the stored red point records that match this user,
		// the type list "1,2,3" and this club id.
		checkPresenter.deleteByField(userId, "1,2,3", "shetuan_id", shetuanId);
	}
	
	private void initTitle() {
		// The progress dialog opens before any request is made.
		showProgressDialog();
		setTopTiltle("成员审核");
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.tablet:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only an OK result for request 6234 is handled. The returned "position" (0 if absent) is
		// removed from the list and the view is refreshed.
		switch(resultCode){
		case RESULT_OK:
			switch(requestCode){
				case 6234:
					int position = data.getIntExtra("position", 0);
					items.remove(position);
					listAdapter.notifyDataSetChanged();
					break;
			}
			break;
		}
	}
	
	
}
