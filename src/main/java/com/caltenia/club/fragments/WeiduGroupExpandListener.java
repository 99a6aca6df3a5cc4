/*
 * Keeps only the newly expanded group open by collapsing each other index below users.size();
 * expanding 1 of 3 collapses 0 and 2.
 */
package com.caltenia.club.fragments;

import android.widget.ExpandableListView;

class WeiduGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final ActiveTongzhiWeidu owner;

	@Override
	public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < this.owner.users.size(); i++) {
			if (i != groupPosition) {
				this.owner.listView.collapseGroup(i);
			}
		}
	}

	WeiduGroupExpandListener(ActiveTongzhiWeidu activetongzhiWeidu) {
		this.owner = activetongzhiWeidu;
	}
}
