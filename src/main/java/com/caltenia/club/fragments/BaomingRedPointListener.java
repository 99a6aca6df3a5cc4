/*
 * Recomputes each active's red-point flag from the owning fragment's activity's activityList, then
 * redraws the adapter.
 */
package com.caltenia.club.fragments;

import com.caltenia.club.activitys.DismissCallback;
import com.caltenia.club.model.ActiveBean;

class BaomingRedPointListener implements DismissCallback {

	final MyBaomingActiveFragment owner;

	@Override
	public void refresh() {
		for(int i=0;i<this.owner.activeList.size();i++){
			ActiveBean bean=this.owner.activeList.get(i);
			for(int j=0;j<this.owner.activity.activityList.size();j++){

				// Ids are matched as strings, so id 42 matches "42"; a hit sets true and breaks,
				// each miss sets false, and an empty activityList leaves the flag as it was.
				if(this.owner.activity.activityList.get(j).getActiveId().equals(bean.getId()+"")){

					bean.setIf_showRedPoint(true);
					break;
				}
				else{
					bean.setIf_showRedPoint(false);

				}
			}
		}
		this.owner.adapter.notifyDataSetChanged();

	}

	BaomingRedPointListener(MyBaomingActiveFragment myBaomingActiveFragment) {
		this.owner = myBaomingActiveFragment;
	}
}
