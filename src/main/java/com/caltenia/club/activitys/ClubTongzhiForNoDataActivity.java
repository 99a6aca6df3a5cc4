/*
 * Lists a club's notices when only the club id is known. refreshNotices is a chain in which each
 * call sends only the first request still needed: the club home while shetuanInfo is null, then
 * the user's power if the user isn't the creator in lastUserId and myPower is null, and only then
 * page 1 of the notices. Every request gets a handler built with this activity, whose
 * package-visible fields it can reach, so the chain moves on only once shetuanInfo and then
 * myPower are set. Pull to refresh and load more come through their own listener classes, and
 * ringhtClick opens the publish screen, whose RESULT_OK refreshes the list.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.apply.RedpointRecordDao;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.MyPowerBean;
import com.caltenia.club.model.NoticeListBean.NoticeBean;
import com.caltenia.club.model.ShetuanInfoBean;
import com.caltenia.club.model.StrPosItemBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 社团通知列表（从推送进入，只带社团id）
 * 先加载社团信息，再加载权限，然后加载通知列表
 */
public class ClubTongzhiForNoDataActivity extends BaseActivity {

	/** UI相关 */
	RefreshLayout refreshLayout;
	ListView listView;
	View retryView;
	private ImageView rightImage;
	NoticeListAdapter adapter;
	/** 数据 */
	List<NoticeBean> notices;
	/** 当前请求的页码 */
	int page = 1;
	DisplayImageOptions imageOptions;
	ShetuanInfoBean shetuanInfo;
	MyPowerBean myPower;
	String shetuanId;// 当前社团id
	private String shetuanName;
	/**
	 * Stays empty when no user is logged in, and is then sent as the user in every request.
	 */
	String userIdStr = "";// 当前用户ID
	/** 社团创建者id */
	String lastUserId = "";
	/** 发布通知的权限，3为可以发布 */
	int lastIndex = -1;
	/** 是否在加载权限 */
	boolean loading = false;
	private AbHttpUtils httpUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_club_tongzhi);
		setTitle("通知", "", "", true, false, false);

		shetuanId = getIntent().getStringExtra("shetuan_id");
		if (StringUtils.isEmpty(shetuanId)) {
			showToast("缺少参数");
			finish();
		}
		// Without a logged-in user, userIdStr stays empty and no red point is cleared.
		if (user != null) {
			userIdStr = user.getUser_id() + "";
			// 清除该社团通知的红点
			new RedpointRecordDao(this).deleteByField(userIdStr, "16", "shetuan_id", shetuanId);
		}
		httpUtils = app.getHttpUtils();
		// List image options; the default image stands in for an empty or failed URI, with memory
		// and disk caching.
		imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		rightImage = (ImageView) findViewById(R.id.common_title_bar_button_right);
		retryView = findViewById(R.id.club_talk_list_activity_refresh_list_button);
		retryView.setOnClickListener(this);
		refreshLayout = (RefreshLayout) findViewById(R.id.club_tongzhi_activity_refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.common_orange, R.color.common_red,
				R.color.common_orange, R.color.common_yellow);
		refreshLayout.setOnRefreshListener(new NoDataRefreshListener(this));
		refreshLayout.setOnLoadListener(new NoDataLoadListener(this));
		listView = (ListView) findViewById(R.id.club_tongzhi_activity_list_view);
		notices = new ArrayList<NoticeBean>();
		adapter = new NoticeListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NoticeItemClickListener(this));

		// The progress dialog opens here, before the first request of the chain.
		showProgressDialog();
		refreshNotices();
	}

	/** 显示社团信息 */
	final void onShetuanInfoLoaded(ShetuanInfoBean.InfoBean info) {
		// The + "" turns a null name into the text "null", so the title then reads "null的通知".
		shetuanName = info.getName() + "";
		setTitle(shetuanName + "的通知", "", "", true, false, false);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(R.drawable.common_gen_icon);
		rightImage.setOnClickListener(new PublishClickListener2(this));
	}

	/**
	 * 刷新通知列表：没有社团信息时先加载社团信息，不是创建者时先加载权限
	 */
	public void refreshNotices() {
		// For example, on the first call only getShetuanHome is sent; the notice list is fetched
		// on a later call, once shetuanInfo and, for a non-creator, myPower are set.
		if (shetuanInfo == null) {
			ClubApi.getShetuanHome(httpUtils, userIdStr, shetuanId, new ShetuanInfoHandler2(this));
		} else if (!lastUserId.equals(userIdStr) && myPower == null) {
			if (!loading) {
				ClubApi.getMyPower(httpUtils, shetuanId, userIdStr, new MyPowerHandler2(this));
			} else {
				showToast("正在加载权限");
			}
		} else {
			// A refresh always starts again at page 1 and turns load more back on.
			page = 1;
			refreshLayout.setLoadMoreEnable(true);
			ClubApi.getMyShetuanNoticeList(httpUtils, userIdStr, shetuanId, page + "", new NoticeListHandler2(this));
		}
	}

	/** 加载下一页 */
	public void loadNextPage() {
		// page goes up before the request; for example, the first load more after a refresh asks
		// for page 2.
		page++;
		ClubApi.getMyShetuanNoticeList(httpUtils, userIdStr, shetuanId, page + "", new NoticeListHandler2(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 2995 is the publish request sent by ringhtClick; 2996 also leads to refreshNotices, but
		// only with RESULT_OK.
		if (resultCode == RESULT_OK && (requestCode == 2995 || requestCode == 2996)) {
			refreshNotices();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The retry view runs the same chain as pull to refresh.
		if (v.getId() == R.id.club_talk_list_activity_refresh_list_button) {
			refreshNotices();
		}
	}

	/** 发布通知 */
	@Override
	public void ringhtClick() {
		Intent intent = new Intent(this, ClubFabuTongzhiActivity.class);
		intent.putExtra("shetuan_id", shetuanId);
		intent.putExtra("shetuan_name", shetuanName);
		// 通讯录的四个筛选列表，第一项为"全部"，同社团主页
		ArrayList<StrPosItemBean> department = new ArrayList<StrPosItemBean>();
		ArrayList<StrPosItemBean> job = new ArrayList<StrPosItemBean>();
		// The first entry of each filter list has id -1 and carries the filter's name; it is the
		// "all" choice.
		department.add(new StrPosItemBean(-1, "部门"));
		job.add(new StrPosItemBean(-1, "职位"));
		// Without club info, department and job hold only their first entry.
		if (shetuanInfo != null && shetuanInfo.getList() != null) {
			if (shetuanInfo.getList().getStructure() != null)
				department.addAll(shetuanInfo.getList().getStructure());
			if (shetuanInfo.getList().getPosition() != null)
				job.addAll(shetuanInfo.getList().getPosition());
		}
		ArrayList<StrPosItemBean> gender = new ArrayList<StrPosItemBean>();
		gender.add(new StrPosItemBean(-1, "性别"));
		// In this list gender id 0 is labeled 男 and 1 is labeled 女.
		gender.add(new StrPosItemBean(0, "男"));
		gender.add(new StrPosItemBean(1, "女"));
		ArrayList<StrPosItemBean> grade = new ArrayList<StrPosItemBean>();
		grade.add(new StrPosItemBean(-1, "年级"));
		// Grade lists the current year and the five before it: for a current year Y that is Y-5
		// through Y, six entries after the first one.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		for (int y = year - 5; y <= year; y++) {
			grade.add(new StrPosItemBean(y, "" + y));
		}
		intent.putExtra("department", department);
		intent.putExtra("job", job);
		intent.putExtra("gender", gender);
		intent.putExtra("grade", grade);
		// Request code 2995 is matched in onActivityResult, so a RESULT_OK from publishing
		// refreshes the notices.
		startActivityForResult(intent, 2995);
	}
}
