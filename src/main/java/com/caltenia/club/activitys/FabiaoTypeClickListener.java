/*
 * Opens the image source chooser, with cropping, when the tapped grid cell is the add-image
 * placeholder; taps on real images are ignored.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.lib.base.BaseForCropActivity;
import com.caltenia.club.lib.util.LogUtil;

class FabiaoTypeClickListener implements AdapterView.OnItemClickListener {

	final FabiaoDongtaiActivity activity;

	FabiaoTypeClickListener(FabiaoDongtaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		LogUtil.debugD(activity.imageAdapter.getImageList() + "");
		LogUtil.debugD(activity.addImageTag + "");
		// Items are compared as strings, so the placeholder is recognised by its addImageTag text.
		if ((activity.imageAdapter.getItem(position) + "")
				.equals(activity.addImageTag)) {
			activity.showChoiceDialog(BaseForCropActivity.CropType.need_crop_use_cropimage);
		}
	}

}
