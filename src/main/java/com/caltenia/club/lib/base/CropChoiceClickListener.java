package com.caltenia.club.lib.base;

import android.content.DialogInterface;

/**
 * 选择图片来源：0 拍照，1 相册
 */
class CropChoiceClickListener implements DialogInterface.OnClickListener {
	final BaseForCropActivity activity;

	CropChoiceClickListener(BaseForCropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == 0) {
			activity.startCamera();
		} else {
			activity.startGallery();
		}
	}
}
