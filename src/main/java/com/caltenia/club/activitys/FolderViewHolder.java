/*
 * Caches the views of one folder row so SelectPictureFolderAdapter can reach them through the
 * row's tag.
 */
package com.caltenia.club.activitys;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {
    ImageView coverImage;
    ImageView checkMark;
    TextView countView;
    TextView nameView;
    final SelectPictureActivity activity; 

    FolderViewHolder(SelectPictureActivity activity) {
        super();
        this.activity = activity;
    }
}
