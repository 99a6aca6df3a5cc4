package com.caltenia.club.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.NotifyCommentAdapter;
import com.caltenia.club.api.UserApi;
import com.caltenia.club.config.UnreadKeys;
import com.caltenia.club.lib.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.model.AbDisplayMetrics;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.model.MyNotifyPinglunBean;

import java.util.ArrayList;

/**
 * 我的动态-评论
 */
public class NotifyForDongtaiActivity extends BaseActivity {

	int pageNo = 1;

	ListView listView;
	TextView emptyView;
	RefreshLayout refreshLayout;
	
	private String userId;
	ArrayList<MyNotifyPinglunBean.NotifyBean> notifications = null;
	ArrayList<MyNotifyPinglunBean.NotifyBean> cachedNotifications = null;
	NotifyCommentAdapter adapter = null;

	private void setupTitle() {
		setTitle("我的动态", "", "", true, true, false);
	}

	private void initData() {
		refreshList();
	}

	final void loadMore() {
		pageNo++;
		UserApi.getInformationCenter(app.getHttpClient(), user.getUser_id()+"", pageNo+"", new NotifyDongtaiResponseHandler(this));
	}
	
	public void refreshList() {
		refreshLayout.setLoadMoreEnable(true);
		pageNo = 1;
		UserApi.getInformationCenter(app.getHttpClient(), 
				user.getUser_id()+"", pageNo+"", new NotifyDongtaiResponseHandler(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_my_notify);
		setupTitle();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.no_photo)
				.showImageOnFail(R.drawable.no_photo)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		//下拉刷新
		refreshLayout = (RefreshLayout) findViewById(R.id.swipe_container);
		refreshLayout.setColorSchemeResources(R.color.holo_red_light,
				R.color.holo_orange_light, R.color.holo_red_light,
				2131296389);
		refreshLayout.setOnRefreshListener(new NotifyDongtaiRefreshListener(this));
		refreshLayout.setOnLoadListener(new NotifyDongtaiLoadListener(this));

		listView = (ListView)findViewById(R.id.swipe_target);
		listView.setDividerHeight(AbViewUtil.dip2px(this, 8));
		emptyView = (TextView)findViewById(R.id.empty_view);
		emptyView.setText("赶紧去勾搭你的社友吧！");
		emptyView.setOnClickListener(new NotifyDongtaiClickListener(this));

		notifications = new ArrayList<MyNotifyPinglunBean.NotifyBean>();
		cachedNotifications = new ArrayList<MyNotifyPinglunBean.NotifyBean>();
		AbDisplayMetrics metrics = getDisplayMetrics();
		adapter = new NotifyCommentAdapter(this, inflater, notifications, 
				options, 
				getImageLoader(), metrics.displayWidth);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NotifyDongtaiItemClickListener(this));
		initData();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		//将评论的未读消息置为０
		if (user != null && user.getUser_id() > 0) {
			userId = "" + user.getUser_id();
			SharedPreferencesUtil.saveInt(this, UnreadKeys.unReadCommentCountKey + userId, 0);
		}
	}
}
