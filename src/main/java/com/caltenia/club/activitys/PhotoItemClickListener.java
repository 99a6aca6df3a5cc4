/*
 * Opens ShowImageForClubPhotoActivity for a tapped photo in ClubPhotosDetailActivity. The whole
 * photos list goes in as a serializable extra, together with the tapped index, and the screen is
 * started for a result with request code 844.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caltenia.club.lib.view.water.intenal.PLA_AdapterView;

 class PhotoItemClickListener implements
		PLA_AdapterView.OnItemClickListener {

	final ClubPhotosDetailActivity activity;

	PhotoItemClickListener(ClubPhotosDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view,
			int position, long id) {
		// Removes the header offset: with one header, tapping the header gives -1, which is
		// ignored.
		int headerViewsCount = activity.listView.getHeaderViewsCount();
        if(headerViewsCount > 0) {
        	position -= headerViewsCount;
        }
        if (position >= 0) {
            Intent intent = new Intent(activity, ShowImageForClubPhotoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("list",
            		activity.photos);
            intent.putExtras(bundle);
            intent.putExtra("index",
                    position);
            activity.startActivityForResult(
                    intent, 844);
        }
	}

}
