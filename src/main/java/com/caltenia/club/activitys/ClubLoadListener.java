/*
 * Forwards the refresh layout's load-more callback to the recommend-club activity's loadMore, so
 * the paging logic stays in the activity.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout.OnLoadListener;

/**
 * 加载更多接口
 */
class ClubLoadListener implements OnLoadListener
{ 

	final RecommendClubActivity activity;
    ClubLoadListener(RecommendClubActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onLoad() {
        activity.loadMore();		
	}
}
