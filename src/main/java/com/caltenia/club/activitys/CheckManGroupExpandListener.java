/*
 * Keeps at most one group open: when a group expands, every other group is collapsed and flagged
 * not expanded, the expanded one is flagged expanded, and the adapter is refreshed once after the
 * loop.
 */
package com.caltenia.club.activitys;

import android.widget.ExpandableListView;

import com.caltenia.club.model.CheckBean;

class CheckManGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final CheckManActivity activity;
	
	CheckManGroupExpandListener(CheckManActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGroupExpand(int position) {
		for(int i = 0; i < activity.items.size(); i++){
			CheckBean.CheckItemBean item = activity.items.get(i);
			if(i != position){
				activity.listView.collapseGroup(i);
				item.setIfExpan(false);
			}else
				item.setIfExpan(true);
		}
		activity.listAdapter.notifyDataSetChanged();
	}

}
