/*
 * On a pull-to-refresh, first clears the layout's loading state so any load-more indicator stops,
 * then calls ClubPhotosActivity's loadAlbums.
 */
package com.caltenia.club.activitys;

import android.support.v4.widget.SwipeRefreshLayout;

 class PhotosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final ClubPhotosActivity activity;

	PhotosRefreshListener(ClubPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshLayout.setLoading(false);
		activity.loadAlbums();
	}

}
