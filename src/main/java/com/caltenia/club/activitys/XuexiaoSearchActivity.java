/*
 * School picker that loads the schools for a region, lets the user search by keyword, and returns
 * a choice to its caller. The first list comes from the "region_id" extra if present, else from
 * the saved "current_city_region"; with neither, nothing is loaded. The title bar's right action
 * opens XuexiaoFankuiActivity with request code 5232. When that screen returns RESULT_OK, its
 * result and school_id are passed back to this screen's caller, and this screen closes.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.SchoolAdapter;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.SchoolListBean;

import java.util.ArrayList;

/**
 * @Description: 学校搜索
 */
public class XuexiaoSearchActivity extends BaseActivity {

	// 网络请求工具
	AbHttpUtils httpUtils;
	// 显示的学校list
	private ListView schoolListView;
	// 学校适配器
	SchoolAdapter schoolAdapter = null;
	// 学校list
	ArrayList<SchoolListBean.SchoolList> schools;
	/**
	 * searchResults, keyword and searchPending hold search state for the listeners, which are each
	 * given this activity.
	 */
	ArrayList<SchoolListBean.SchoolList> searchResults;
	String keyword = "";
	boolean searchPending = false;
	// 带过来的地区id
	String regionId;
	// 当前城市地区id
	String currentCityRegion;
	// 输入的框
	EditText searchEdit;

	/**
	 * 绑定view
	 */
	private void bindViews() {
		searchEdit = (EditText) findViewById(R.id.edit_search);
		// 键盘的搜索点击事件
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		// 搜索点击事件
		findViewById(R.id.search_button).setOnClickListener(
				new SearchClickListener2(this));

		schoolListView = (ListView) findViewById(R.id.list);

		schools = new ArrayList<SchoolListBean.SchoolList>();
		searchResults = new ArrayList<SchoolListBean.SchoolList>();
		// The adapter is bound to the schools list created just above.
		schoolAdapter = new SchoolAdapter(inflater, schools);
		schoolListView.setAdapter(schoolAdapter);

		// 列表的点击事件
		schoolListView
				.setOnItemClickListener(new SchoolItemClickListener2(this));

		// 监听
		searchEdit.addTextChangedListener(new SearchTextWatcher2(this));

		// 从上个页面带过来的地区id
		regionId = getIntent().getStringExtra("region_id");
		// 当前城市的地区id
		currentCityRegion = SharedPreferencesUtil.getStr(this,
				"current_city_region", "");

		// A region passed by the caller takes priority over the stored current-city region.
		if (!StringUtils.isEmpty2(regionId)) {
			ClubApi.getSchools(httpUtils, regionId, "", "",
					new SchoolListCallback(this, ""));
		} else if (!StringUtils.isEmpty2(currentCityRegion)) {
			ClubApi.getSchools(httpUtils, currentCityRegion, "", "",
					new SchoolListCallback(this, ""));
		}
	}

	/**
	 * 初始化Http
	 * 
	 */
	private void initHttp() {
		// 初始化数据
		httpUtils = app.getHttpUtils();
	}

	/**
	 * 设置title
	 * 
	 */
	private void initTitle() {
		setTitle("学校选择", "反馈", "", true, true, true);
	}

	/**
	 * 页面切换回来
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK together with request code 5232 does anything; every other result is
		// ignored.
		switch (resultCode) {
		// 添加结果
		case RESULT_OK:
			switch (requestCode) {
			// 从添加页面回来
			case 5232:
				// Adding "" turns a missing extra into the text "null" instead of null.
				String result = data.getStringExtra("result") + "";
				String schoolId = data.getStringExtra("school_id") + "";
				Intent newData = new Intent();
				newData.putExtra("result", result + "");
				newData.putExtra("school_id", schoolId + "");
				setResult(RESULT_OK, newData);
				// 隐藏键盘
				dissJianPan();
				finish();

				break;
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(2130903143);
		initTitle();
		// initHttp must run before bindViews, because bindViews may call ClubApi.getSchools with
		// httpUtils.
		initHttp();
		bindViews();
	}

	/**
	 * 设置右点击事件
	 * 
	 */
	@Override
	public void ringhtClick() {
		Intent intent = new Intent(this, XuexiaoFankuiActivity.class);
		startActivityForResult(intent, 5232);
	}
}
