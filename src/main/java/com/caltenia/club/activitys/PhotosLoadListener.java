/*
 * Connects the refresh layout's load-more callback to ClubPhotosActivity by calling its
 * loadMoreAlbums on each load event.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout;

 class PhotosLoadListener implements RefreshLayout.OnLoadListener {

	final ClubPhotosActivity activity;

	PhotosLoadListener(ClubPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.loadMoreAlbums();
	}

}
