/*
 * On group collapse, clears the expanded flag of the item at that position and refreshes the
 * adapter; this relies on group positions matching indexes in activity.items.
 */
package com.caltenia.club.activitys;

import android.widget.ExpandableListView;

import com.caltenia.club.model.CheckBean;

class CheckManGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

	final CheckManActivity activity;
	
	CheckManGroupCollapseListener(CheckManActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGroupCollapse(int position) {
		CheckBean.CheckItemBean item = activity.items.get(position);
		item.setIfExpan(false);
		activity.listAdapter.notifyDataSetChanged();
	}

}
