/*
 * Shows the users of a notice who have read it, using a ClubTongzhiUserListAdapter in its yidu
 * mode. The list can arrive through setUsers before the view exists: it is kept in users and
 * handed to the adapter in onResume. Once the adapter exists, setUsers passes new lists to it
 * straight away.
 */
package com.caltenia.club.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.activitys.ClubTongzhiDetailTongji;
import com.caltenia.club.adapter.ClubTongzhiUserListAdapter;
import com.caltenia.club.model.TongzhiDetailUserBean;

import java.util.List;

//通知界面：已读

public class ClubTongzhiYdu extends Fragment{
	/**
	 * Set in onCreateView and used by initView for the adapter's context, image options and image
	 * loader.
	 */
	private ClubTongzhiDetailTongji activity = null;
	ListView listView;
	List<TongzhiDetailUserBean> users;
	private ClubTongzhiUserListAdapter adapter;
	private View rootView;
	
	private void initView(View fragmentView) {
		listView = (ListView)fragmentView.findViewById(R.id.listneiyong);
		adapter = new ClubTongzhiUserListAdapter(activity, activity.getImageOptions(), activity.getImageLoader(), ClubTongzhiUserListAdapter.TongzhiUIType.yidu);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Before onCreateView the adapter is null, so the list is only stored. After that, a null list
	 * is ignored and the earlier list stays shown.
	 */
	public void setUsers(List<TongzhiDetailUserBean> users2) {
		if (adapter == null) {
			users = users2;
		}
		else {
			if (users2 != null) {
				users = users2;
				adapter.setData(users2);
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast throws ClassCastException if any other activity hosts this fragment.
		activity = (ClubTongzhiDetailTongji)getActivity();
		rootView = inflater.inflate( R.layout.activity_tongzhi_tongji_screenshot, null);
		initView(rootView);
		
		return rootView;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// onCreateView has run by now, so the adapter exists. This pushes a list that setUsers
		// stored before the view existed.
		if (users != null) {
			adapter.setData(users);
		}
	}
}
