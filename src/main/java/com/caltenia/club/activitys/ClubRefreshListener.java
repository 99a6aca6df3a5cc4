/*
 * Handles pull-to-refresh on the recommend-club list. It first turns off the layout's load-more
 * state and then asks the activity to reload.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

/**
 * 下拉刷新接口
 */
class ClubRefreshListener implements OnRefreshListener
{ 

	final RecommendClubActivity activity;
    ClubRefreshListener(RecommendClubActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onRefresh() {
		activity.refreshLayout.setLoading(false);
        activity.refresh();		
	}
}
