package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long press toggles the image grid in and out of edit mode.
 */
class FabiaoLongClickListener implements AdapterView.OnItemLongClickListener {

	final FabiaoDongtaiActivity activity;

	FabiaoLongClickListener(FabiaoDongtaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
								   int position, long arg3) {
		// With no add tag present, edit mode is on: leave it and put the add tag back at the end.
		if (!activity.imageAdapter.containsItem(activity.addImageTag)) {
			activity.imageAdapter.setEditMode(position, false);
			activity.imageAdapter.addItem(activity.imageAdapter.getCount(),
					activity.addImageTag);
		} else {
			if (!activity.addImageTag.equals(activity.imageAdapter
					.getItem(position) + "")) {
				// The add-image cell itself never enters edit mode.
				activity.imageAdapter.setEditMode(position, true);
			}
		}
		// Returning false lets a normal click also fire after the long press.
		return false;
	}

}
