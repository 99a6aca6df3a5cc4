/*
 * Opens the camera only for position 0, the camera cell that SelectPictureGridAdapter puts first;
 * other positions are ignored here.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AdapterView;

class SelectPictureCameraItemListener implements AdapterView.OnItemClickListener {
    final SelectPictureActivity activity;

    SelectPictureCameraItemListener(SelectPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position == 0)
            activity.openCamera();
    }
}
