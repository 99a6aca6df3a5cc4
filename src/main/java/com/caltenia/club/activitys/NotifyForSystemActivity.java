package com.caltenia.club.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.NotifySystemAdapter;
import com.caltenia.club.api.NoticeApi;
import com.caltenia.club.config.UnreadKeys;
import com.caltenia.club.lib.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.model.AbDisplayMetrics;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.model.NotifySystemBean;

import java.util.ArrayList;

/**
 * 消息通知
 */
public class NotifyForSystemActivity extends BaseActivity {

	int pageNo = 1;
	
	RefreshLayout refreshLayout;
	ListView listView;
	TextView emptyView;
	
	String userId;
	
	ArrayList<NotifySystemBean.NotifyBean> notifications = null;
	ArrayList<NotifySystemBean.NotifyBean> cachedNotifications = null;
	NotifySystemAdapter adapter = null;

	private void setupTitle() {
		setTitle("系统通知", "", "", true, true, false);
	}

	private void initData() {
		refreshList();
	}

	final void loadMore() {
		pageNo++;
		NoticeApi.getSystemNotice(app.getHttpClient(), 
				user.getUser_id()+"", 
				pageNo+"",
				new NotifySystemResponseHandler(this));
	}
	
	public void refreshList() {
		refreshLayout.setLoadMoreEnable(true);
		pageNo = 1;
		NoticeApi.getSystemNotice(app.getHttpClient(), 
				user.getUser_id()+"", 
				pageNo+"",
				new NotifySystemResponseHandler(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_my_notify);
		showProgressDialog();
		
		setupTitle();
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.qieshi_dian)
				.showImageForEmptyUri(R.drawable.qieshi_dian)
				.showImageOnFail(R.drawable.qieshi_dian)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		refreshLayout = (RefreshLayout) findViewById(R.id.swipe_container);
		refreshLayout.setColorSchemeResources(R.color.holo_red_light,
				R.color.holo_orange_light, R.color.holo_red_light,
				2131296389);
		refreshLayout.setOnRefreshListener(new NotifySystemRefreshListener(this));
		refreshLayout.setOnLoadListener(new NotifySystemLoadListener(this));
		listView = (ListView) findViewById(R.id.swipe_target);
		listView.setPadding(0, 0, 0, 13);
		listView.setDividerHeight(AbViewUtil.dip2px(this, 8));
		emptyView = (TextView) findViewById(R.id.empty_view);
		emptyView.setText("赶紧去勾搭你的社友吧！");
		emptyView.setOnClickListener(new NotifySystemClickListener(this));

		notifications = new ArrayList<NotifySystemBean.NotifyBean>();
		cachedNotifications = new ArrayList<NotifySystemBean.NotifyBean>();
		AbDisplayMetrics metrics = getDisplayMetrics();
		adapter = new NotifySystemAdapter(this, inflater, notifications, 
				options, 
				getImageLoader(), metrics.displayWidth);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new NotifySystemItemClickListener(this));
		initData();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		//将系统通知的未读消息置为０
		if (user != null && user.getUser_id() > 0) {
			userId = "" + user.getUser_id();
			SharedPreferencesUtil.saveInt(this, UnreadKeys.unReadSysCountKey + userId, 0);
		}
	}
}
