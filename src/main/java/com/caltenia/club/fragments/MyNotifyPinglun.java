/*
 * Shows the signed-in user's comment and reply notices one page at a time. loadFirstPage turns
 * load-more back on and requests page 1. loadNextPage requests the following page. Both hand the
 * answer to a new MyNotifyResponseHandler built on this fragment, which shares pageNo, the lists
 * and the adapter through package-private fields. onCreateView wires pull-to-refresh to the first
 * page, load-more to the next page and empty-view taps to a MyNotifyClickListener, then loads page
 * 1.
 */
package com.caltenia.club.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.NotifyCommentAdapter;
import com.caltenia.club.api.UserApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.model.MyNotifyPinglunBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * 我的动态-评论（评论和回复通知，分页加载）
 */
public class MyNotifyPinglun extends Fragment {
	BaseActivity activity;
	ListView listView;
	View emptyView;
	RefreshLayout refreshLayout;
	ArrayList<MyNotifyPinglunBean.NotifyBean> notifyList = new ArrayList<MyNotifyPinglunBean.NotifyBean>();
	ArrayList<MyNotifyPinglunBean.NotifyBean> pendingNotifies = new ArrayList<MyNotifyPinglunBean.NotifyBean>();
	/**
	 * The page last requested. It is reset to 1 by loadFirstPage and raised before each next-page
	 * request.
	 */
	int pageNo = 1;
	NotifyCommentAdapter adapter;

	/**
	 * Returns an empty string when nobody is signed in, otherwise the user id as text.
	 */
	private String userId() {
		return activity.user != null ? activity.user.getUser_id() + "" : "";
	}

	final void loadFirstPage() {
		// Turned back on for every first-page load, so any later change to the load-more state
		// lasts only until the next refresh.
		refreshLayout.setLoadMoreEnable(true);
		pageNo = 1;
		UserApi.getInformationCenter(activity.app.getHttpUtils(), userId(), pageNo + "",
				new MyNotifyResponseHandler(this));
	}

	final void loadNextPage() {
		// Raised before the answer arrives. For example, after page 1, two load-mores ask for
		// pages 2 and 3, and a refresh goes back to 1.
		pageNo++;
		UserApi.getInformationCenter(activity.app.getHttpUtils(), userId(), pageNo + "",
				new MyNotifyResponseHandler(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (BaseActivity) getActivity();
		View rootView = inflater.inflate(R.layout.activity_my_notify, null);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.no_photo)
				.showImageOnFail(R.drawable.no_photo)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		refreshLayout = (RefreshLayout) rootView.findViewById(R.id.swipe_container);
		refreshLayout.setColorSchemeResources(R.color.holo_red_light,
				R.color.holo_orange_light, R.color.holo_red_light, R.color.refresh_orange);
		refreshLayout.setOnRefreshListener(new MyNotifyRefreshListener(this));
		refreshLayout.setOnLoadListener(new MyNotifyLoadListener(this));

		listView = (ListView) rootView.findViewById(R.id.swipe_target);
		// Rows are separated by an 8 dp gap, converted to pixels for this screen.
		listView.setDividerHeight(AbViewUtil.dip2px(activity, 8));
		emptyView = rootView.findViewById(R.id.empty_view);
		((TextView) emptyView).setText("赶紧去勾搭你的社友吧！");
		emptyView.setOnClickListener(new MyNotifyClickListener(this));

		// The adapter gets the screen width from the host's display metrics, along with notifyList
		// and the image options.
		adapter = new NotifyCommentAdapter(activity, inflater, notifyList, options,
				activity.getImageLoader(), activity.getDisplayMetrics().displayWidth);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyNotifyItemClickListener(this));
		// Starts from page 1 each time the view is created.
		loadFirstPage();
		return rootView;
	}
}
