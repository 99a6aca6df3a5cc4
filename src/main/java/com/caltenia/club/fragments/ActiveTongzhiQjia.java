/*
 * Shows the users of a notice in the leave category as an expandable list inside
 * ActiveTongzhiDetailTongji. The hosting activity supplies the image loader, image options and
 * current user info to the adapter. The users list can arrive through setUsers before or after the
 * view exists; initView adopts whatever was stored.
 */
package com.caltenia.club.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.caltenia.club.R;
import com.caltenia.club.activitys.ActiveTongzhiDetailTongji;
import com.caltenia.club.adapter.ActiveTongzhiUserListAdapter;
import com.caltenia.club.model.TongzhiDetailUserBean;

import java.util.ArrayList;
import java.util.List;

//通知界面：请假

public class ActiveTongzhiQjia extends Fragment{
	private ActiveTongzhiDetailTongji activity = null;
	ExpandableListView listView;
	List<TongzhiDetailUserBean> users;
	private ActiveTongzhiUserListAdapter adapter;
	private View rootView;
	
	private void initView(View fragmentView, LayoutInflater inflater) {
		
		listView = (ExpandableListView)fragmentView.findViewById(R.id.listneiyong);
		listView.setGroupIndicator(null);
		
		// Falls back to an empty list so the adapter has data even if setUsers was never called
		// before the view was created.
		if (users == null) {
			users = new ArrayList<TongzhiDetailUserBean>();
		}
		adapter = new ActiveTongzhiUserListAdapter(activity, users, inflater, activity.getImageLoader(), activity.getImageOptions(),((ActiveTongzhiDetailTongji)activity).app.getUserInfo(),ActiveTongzhiUserListAdapter.TongzhiUIType.qingjia);
		listView.setAdapter(adapter);
		// The expand listener receives this fragment.
		listView.setOnGroupExpandListener(new QjiaGroupExpandListener(this));
	}
	
	/**
	 * Before onCreateView the list is only stored for initView; afterwards it goes to
	 * adapter.setData2 and the users field keeps the old list. Null is ignored once the adapter
	 * exists.
	 */
	public void setUsers(List<TongzhiDetailUserBean> users2) {
		if (adapter == null) {
			users = users2;
		}
		else {
			if (users2 != null)
				adapter.setData2(users2);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The fragment must be attached to an ActiveTongzhiDetailTongji, or this cast throws
		// ClassCastException.
		activity = (ActiveTongzhiDetailTongji)getActivity();
		rootView = inflater.inflate( R.layout.activity_tongzhi_tongji_tongyong, null);
		initView(rootView, inflater);
		
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
