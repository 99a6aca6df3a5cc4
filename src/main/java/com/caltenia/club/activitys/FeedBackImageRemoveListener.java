/*
 * Deletes one image from the feedback list at the position captured when the cell was bound, then
 * refreshes the grid.
 */
package com.caltenia.club.activitys;

import android.view.View;

class FeedBackImageRemoveListener implements View.OnClickListener {

	final FeedBackImageAdapter adapter;
	private final int position;

	FeedBackImageRemoveListener(FeedBackImageAdapter adapter,
								int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.imagePaths.remove(position);
		// Restores the placeholder if it is absent, so after a removal from a full list the add
		// cell appears again.
		if (!adapter.activity.imagePaths.contains(adapter.activity.addImageTag)) {
			adapter.activity.imagePaths.add(adapter.activity.addImageTag);
		}
		adapter.notifyDataSetChanged();
	}
}
