/*
 * Shows the first page of the activity list for the signed-in user, or for no user when nobody is
 * signed in. onCreateView builds the swipe-refresh list, an empty text that reloads when tapped,
 * and an ActiveListAdapter over activeList, then starts the first load. loadActives sends the
 * request and gives its answer to a MessageResponseHandler that receives this fragment. The
 * refresh, click and item listeners also receive this fragment, and the package-private fields let
 * them reach its state.
 */
package com.caltenia.club.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.ActiveListAdapter;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.model.ActiveBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息：活动列表
 */
public class MessageFragment extends Fragment {
	BaseActivity activity;
	ListView listView;
	SwipeRefreshLayout refreshLayout;
	/**
	 * Handed to the adapter in onCreateView. pendingActives is a separate list of its own.
	 */
	ArrayList<ActiveBean> activeList = new ArrayList<ActiveBean>();
	List<ActiveBean> pendingActives = new ArrayList<ActiveBean>();
	BaseAdapter adapter;

	final void loadActives() {
		// With no signed-in user the id is an empty string. Otherwise the id is turned into text,
		// for example 15 gives "15".
		String userId = activity.user != null ? activity.user.getUser_id() + "" : "";
		// Always asks for page "1" and passes empty strings for the five remaining text arguments.
		ActiveApi.getActiveList(activity.app.getHttpUtils(), "1", userId, "", "", "", "", "",
				new MessageResponseHandler(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must come first, because loadActives reads activity.app and activity.user.
		activity = (BaseActivity) getActivity();
		View rootView = inflater.inflate(R.layout.activity_my_notify, null);
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(new MessageRefreshListener(this));
		listView = (ListView) rootView.findViewById(R.id.swipe_target);
		TextView emptyView = (TextView) rootView.findViewById(R.id.empty_view);
		emptyView.setText("暂无数据，点击刷新");
		emptyView.setOnClickListener(new MessageClickListener(this));
		// The list shows this text whenever the adapter has no rows, and tapping it goes to a
		// MessageClickListener.
		listView.setEmptyView(emptyView);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		adapter = new ActiveListAdapter(activity, inflater, activeList, options, activity.getImageLoader());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		// Runs each time the view is created, so returning to the fragment loads the list again.
		loadActives();
		return rootView;
	}
}
