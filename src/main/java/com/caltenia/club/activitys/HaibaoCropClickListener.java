/*
 * When clicked, asks AddHaibaoActivity to show its choice dialog in
 * CropType.need_crop_use_cropimage mode, the crop mode used for its picture.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.lib.base.BaseForCropActivity.CropType;

class HaibaoCropClickListener implements View.OnClickListener {

    final AddHaibaoActivity activity;

    HaibaoCropClickListener(AddHaibaoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showChoiceDialog(CropType.need_crop_use_cropimage);
    }
}
