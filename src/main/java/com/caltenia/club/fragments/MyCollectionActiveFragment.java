/*
 * Lists the activities the signed-in user has collected, one page with no load-more. onCreateView
 * builds the refresh layout, list and ActiveListAdapter over activeList, and wires refresh,
 * empty-view taps and row clicks to listener objects built on this fragment. It registers one more
 * such object with the host through setCollectListener, then calls loadActives. loadActives asks
 * getMyActive for page "1" and passes the answer to a MyCollectionResponseHandler.
 */
package com.caltenia.club.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.activitys.MyActiveActivity;
import com.caltenia.club.adapter.ActiveListAdapter;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.model.ActiveBean;
import com.caltenia.club.model.UserBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

// 我的活动：收藏
public class MyCollectionActiveFragment extends Fragment {
	MyActiveActivity activity;
	UserBean user;
	RefreshLayout refreshLayout;
	ListView listView;
	View emptyView;
	ArrayList<ActiveBean> activeList = new ArrayList<ActiveBean>();
	ArrayList<ActiveBean> pendingActives;
	ActiveListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (MyActiveActivity) getActivity();
		// Taken once from the host, and loadActives dereferences it without a null check.
		user = activity.user;
		View rootView = inflater.inflate(R.layout.fragment_myactive, null);
		refreshLayout = (RefreshLayout) rootView.findViewById(R.id.myactive_refresh_layout);
		listView = (ListView) rootView.findViewById(R.id.myactive_list);
		emptyView = rootView.findViewById(R.id.myactive_empty_text);
		// Only pull-to-refresh is enabled, which fits loadActives always fetching page "1".
		refreshLayout.setLoadMoreEnable(false);
		refreshLayout.setOnRefreshListener(new MyCollectionRefreshListener(this));

		// Rows with no image URI, or whose image fails to load, show default_active_img.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_active_img)
				.showImageOnFail(R.drawable.default_active_img).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		adapter = new ActiveListAdapter(activity, inflater, activeList, options, activity.getImageLoader());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyCollectionItemClickListener(this));
		emptyView.setOnClickListener(new MyCollectionClickListener(this));
		// Registered before the first load, so the host can reach this fragment through it from
		// then on.
		activity.setCollectListener(new CollectionActiveRefreshListener(this));
		loadActives();
		return rootView;
	}

	void loadActives() {
		// The user id becomes text by concatenation, for example 15 gives "15".
		ActiveApi.getMyActive(activity.app.getHttpUtils(), user.getUser_id() + "", "1", new MyCollectionResponseHandler(this));
	}
}
