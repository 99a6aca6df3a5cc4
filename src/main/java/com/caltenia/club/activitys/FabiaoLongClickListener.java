package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long press removes the pressed image from the grid.
 */
class FabiaoLongClickListener implements AdapterView.OnItemLongClickListener {

	final FabiaoDongtaiActivity activity;

	FabiaoLongClickListener(FabiaoDongtaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
								   int position, long arg3) {
		// With no add tag present (6 images), the pressed image is removed and the add tag put
		// back at the end.
		if (!activity.imageAdapter.contains(activity.addImageTag)) {
			activity.imageAdapter.removeItem(position, false);
			activity.imageAdapter.addItem(activity.imageAdapter.getCount(),
					activity.addImageTag);
		} else {
			if (!activity.addImageTag.equals(activity.imageAdapter
					.getItem(position) + "")) {
				// The add-image cell itself is never removed.
				activity.imageAdapter.removeItem(position, true);
			}
		}
		// Returning false lets a normal click also fire after the long press.
		return false;
	}

}
