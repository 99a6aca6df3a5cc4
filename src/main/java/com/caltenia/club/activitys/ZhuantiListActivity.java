/*
 * Pull-to-refresh list of activities of one type, taken from the "type_id" and "type_name" extras.
 * loadFirstPage resets pageNumber to 1 and loadNextPage adds one to it. Both call
 * ActiveApi.getActiveListByType with an ActiveListCallback2, and the refresh and load-more
 * listeners are also given this activity. A request is only sent for a logged-in user whose id is
 * not -1. Each of the four filter labels only shows a toast with its own id name.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.adapter.ActiveListAdapter;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.model.ActiveBean;
import com.caltenia.club.model.UserBean;

import java.util.ArrayList;

/**
 * @Description: 专题列表页面
 */
public class ZhuantiListActivity extends BaseActivity {

	/**
	 * This field is this class's own user field, assigned from app.getLoginUser() in onCreate.
	 */
	private UserBean user;
	private String userId;
	private AbHttpUtils httpUtils;
	// 列表布局
	RefreshLayout refreshLayout = null;
	ListView listView = null;
	// 页数
	int pageNumber = 1;

	// 所有的活动
	ArrayList<ActiveBean> activities = null;
	// 每页的活动
	ArrayList<ActiveBean> pageItems = null;

	// 活动列表适配器
	ActiveListAdapter adapter = null;

	// 活动的类型id
	private String typeId;

	private TextView areaText;
	private TextView cityText;
	private TextView schoolText;
	private TextView timeText;

	/**
	 * 设置title
	 * 
	 */
	private void initTitle() {
		Intent intent = getIntent();
		// Adding "" turns a missing extra into the text "null" instead of null.
		typeId = intent.getStringExtra("type_id") + "";
		setTitle(intent.getStringExtra("type_name") + "", "", "", true, true,
				false);
	}

	/**
	 * 初始化下一页
	 * 
	 */
	public void loadNextPage() {
		// 第几页
		pageNumber++;
		// 如果用户存在
		if (user != null && user.getUser_id() != -1) {
			// The page is sent as text with typeId as the type filter, the other filters empty,
			// and "0" as the last argument.
			ActiveApi.getActiveListByType(httpUtils, pageNumber + "", userId,
					"", "", typeId, "", "", "", "", "", 0 + "",
					new ActiveListCallback2(this));
		}
	}

	/**
	 * 初始化
	 * 
	 */
	public void loadFirstPage() {
		// 第一页
		pageNumber = 1;
		// 如果用户存在
		if (user != null && user.getUser_id() != -1) {
			// Same request as loadNextPage, but always for page 1.
			ActiveApi.getActiveListByType(httpUtils, pageNumber + "", userId,
					"", "", typeId, "", "", "", "", "", 0 + "",
					new ActiveListCallback2(this));

		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.choice_tv_area:
			showToast("choice_tv_area");
			break;
		case R.id.choice_tv_city:
			showToast("choice_tv_city");
			break;
		case R.id.choice_tv_school:
			showToast("choice_tv_school");
			break;
		case R.id.choice_tv_time:
			showToast("choice_tv_time");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(2130903144);

		// 初始化标题
		initTitle();

		// 登陆后的用户
		user = app.getLoginUser();

		// A user_id of -1 means no user, and userId stays empty.
		if (user != null && user.getUser_id() != -1) {
			userId = user.getUser_id() + "";

		} else {
			userId = "";
		}

		// 初始化
		httpUtils = app.getHttpUtils();

		areaText = (TextView) findViewById(R.id.choice_tv_area);
		cityText = (TextView) findViewById(R.id.choice_tv_city);
		schoolText = (TextView) findViewById(R.id.choice_tv_school);
		timeText = (TextView) findViewById(R.id.choice_tv_time);

		areaText.setOnClickListener(this);
		cityText.setOnClickListener(this);
		schoolText.setOnClickListener(this);
		timeText.setOnClickListener(this);

		// 列表View
		refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
		listView = (ListView) findViewById(R.id.list);

		// 刷新颜色
		refreshLayout.setColorSchemeResources(2131296388,
				2131296387, 2131296388, 2131296389);
		refreshLayout.setOnRefreshListener(new RefreshListener2(this));
		// 加载更多
		refreshLayout.setOnLoadListener(new LoadMoreListener2(this));

		// 初始化Adapter
		activities = new ArrayList<ActiveBean>();
		
		int screenWidth = getDisplayMetrics().displayWidth;
		// The adapter wraps the activities list created just above.
		adapter = new ActiveListAdapter(context, inflater, activities, options,
				getImageLoader());
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ActiveItemClickListener(this));

		// 加载一页
		loadFirstPage();
	}

}
