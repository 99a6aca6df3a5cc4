/*
 * Item callback for CheckManActivity's review list: selecting an item sends reviewShetuanMember
 * with "1" as the review value and the item's id and active value, with an empty reason. Removing
 * an item opens the reject dialog for it, whose confirm button sends "2" with a reason.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.adapter.ItemCallback;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.model.CheckBean;

class CheckManAdapterListener implements ItemCallback {

	final CheckManActivity activity;
	
	CheckManAdapterListener(CheckManActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(int position) {
		CheckBean.CheckItemBean item = activity.items.get(position);
		ClubApi.reviewShetuanMember(activity.httpUtils, activity.userId, item.getId()+"",
				"1", item.getActive()+"", "", "", "", new CheckManAuditHandler(activity, item));					
	}

	@Override
	public void onItemRemoved(int position) {
		CheckBean.CheckItemBean item = activity.items.get(position);
		activity.showRejectDialog(item);
	}

}
