/*
 * Lists the clubs a person has joined. The person is the host's personId when that is set, or else
 * the signed-in user. initView builds the refresh layout, list, empty view and a
 * ShetuanManageAdapter over a fresh clubList. onCreateView registers a ShetuanRedPointUpdater with
 * the MyClubActivity host, then loadClubs sends the request to a ClubShetuanListHandler.
 * Listeners, handler and updater all receive this fragment and reach its package-private fields.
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
import com.caltenia.club.activitys.MyClubActivity;
import com.caltenia.club.adapter.ShetuanManageAdapter;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.MyShetuanListBean.ShetuanListBean;
import com.caltenia.club.model.UserBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * 我的社团: the clubs joined by the user (or by person_id), with red points.
 */
public class MyCanjianClub extends Fragment {
	MyClubActivity activity;
	UserBean user;
	ListView listView;
	View emptyView;
	RefreshLayout refreshLayout;
	/**
	 * Both lists are created anew in initView, so every new view starts with them empty.
	 */
	ArrayList<ShetuanListBean> clubList;
	ArrayList<ShetuanListBean> pendingClubs;
	ShetuanManageAdapter adapter;
	private View rootView;

	private void initView(View fragmentView) {
		refreshLayout = (RefreshLayout) fragmentView.findViewById(R.id.refresh_view);
		listView = (ListView) fragmentView.findViewById(R.id.refresh_listview);
		emptyView = fragmentView.findViewById(R.id.empty_text);
		emptyView.setOnClickListener(new ClubClickListener(this));
		// Paging is off, so only pull-to-refresh and tapping the empty view can reload.
		refreshLayout.setLoadMoreEnable(false);
		refreshLayout.setColorSchemeResources(R.color.orange, R.color.DodgerBlue, R.color.orange, R.color.LimeGreen);
		refreshLayout.setOnRefreshListener(new ClubRefreshListener(this));
		clubList = new ArrayList<ShetuanListBean>();
		pendingClubs = new ArrayList<ShetuanListBean>();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_club_img)
				.showImageForEmptyUri(R.drawable.default_club_img)
				.showImageOnFail(R.drawable.default_club_img)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// The adapter gets the signed-in user's id as text, or "" when no user is set. This id is
		// the user's own even when another person's clubs are shown.
		adapter = new ShetuanManageAdapter(activity, clubList, options, activity.inflater, activity.getImageLoader(),
				user == null ? "" : user.getUser_id() + "");
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ClubItemClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (MyClubActivity) getActivity();
		// Read before initView, because the adapter's id argument depends on it.
		user = activity.user;
		rootView = inflater.inflate(R.layout.view_refresh_listview_club, null);
		initView(rootView);
		// Registered with the host before the first load, so the host can reach this fragment from
		// then on.
		activity.setListener(new ShetuanRedPointUpdater(this));
		loadClubs();
		return rootView;
	}

	/** 加载加入的社团：person_id given → that person's clubs, otherwise the user's own. */
	final void loadClubs() {
		// For example, personId "42" requests person 42's clubs. If isEmpty2 reports personId
		// empty and the user id is 7, "7" is sent. With no user at all, "" is sent.
		String id = activity.personId;
		if (StringUtils.isEmpty2(id)) {
			id = user == null ? "" : user.getUser_id() + "";
		}
		ClubApi.getUserShetuanList(activity.app.getHttpUtils(), id, new ClubShetuanListHandler(this));
	}
}
