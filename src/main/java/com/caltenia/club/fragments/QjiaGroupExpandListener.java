/*
 * Keeps one group open: expanding a group collapses every other index from 0 to users.size()-1, so
 * expanding 2 of 4 collapses 0, 1 and 3.
 */
package com.caltenia.club.fragments;

import android.widget.ExpandableListView;

class QjiaGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final ActiveTongzhiQjia owner;

	@Override
	public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < this.owner.users.size(); i++) {
			if (i != groupPosition) {
				this.owner.listView.collapseGroup(i);
			}
		}
	}

	QjiaGroupExpandListener(ActiveTongzhiQjia activetongzhiQjia) {
		this.owner = activetongzhiQjia;
	}
}
