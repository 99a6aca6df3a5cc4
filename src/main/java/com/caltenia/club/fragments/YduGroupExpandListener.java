/*
 * Expanding a group collapses all other indices from 0 to users.size()-1, so with 4 groups
 * expanding 0 collapses 1, 2 and 3.
 */
package com.caltenia.club.fragments;

import android.widget.ExpandableListView;

class YduGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final ActiveTongzhiYdu owner;

	@Override
	public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < this.owner.users.size(); i++) {
			if (i != groupPosition) {
				this.owner.listView.collapseGroup(i);
			}
		}
	}

	YduGroupExpandListener(ActiveTongzhiYdu activetongzhiYdu) {
		this.owner = activetongzhiYdu;
	}
}
