/*
 * Starts the picture picker when the add-image cell of the feedback grid is tapped.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FeedBackImageClickListener implements AdapterView.OnItemClickListener {

	final FeedBackActivity activity;

	FeedBackImageClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		String tag = activity.imagePaths.get(position) + "";
		if (tag.equals(activity.addImageTag)) {
			Intent intent = new Intent(activity, SelectPictureActivity.class);
			// The limit is 5 minus the list size, placeholder included: two images plus the
			// placeholder give 5 - 3 = 2, and the result comes back with request code 10.
			intent.putExtra("intent_max_num", 5 - activity.imagePaths.size());
			activity.startActivityForResult(intent, 10);
		}
	}
}
