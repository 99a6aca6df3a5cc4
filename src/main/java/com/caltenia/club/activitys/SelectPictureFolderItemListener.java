/*
 * Makes the tapped folder current, hides the folder list, redraws the picture grid with that
 * folder's images and puts the folder name on the preview button.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.lib.util.LogUtil;

class SelectPictureFolderItemListener implements AdapterView.OnItemClickListener {
    final SelectPictureActivity activity;

    SelectPictureFolderItemListener(SelectPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.folders directly, matching the row order of the folder
        // adapter.
        activity.currentFolder = activity.folders.get(position);
        LogUtil.debugD("xyz", position+"-------"+activity.currentFolder.getFolderName()+"----"+activity.currentFolder.images.size());
        activity.hideFolderList();
        activity.gridAdapter.notifyDataSetChanged();
        activity. previewButton.setText(activity.currentFolder.getFolderName());
    }
}
