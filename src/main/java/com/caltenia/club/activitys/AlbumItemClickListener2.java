package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the picture picker when the "add picture" item is clicked.
 */
class AlbumItemClickListener2 implements AdapterView.OnItemClickListener {
    /**
     * Clicks on any other grid item are ignored; only the add-picture placeholder opens the
     * picker.
     */
    final CreateAlbumActivity activity;

    AlbumItemClickListener2(CreateAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = activity.pictures.get(position);
        String path = object + "";
        if (path.equals(activity.addPictureIcon)) {
            Intent intent = new Intent(activity, SelectPictureActivity.class);
            // The picker may return up to 10 minus the current list size, which counts the
            // placeholder. For example, 3 pictures plus the placeholder allow 6 more.
            intent.putExtra("intent_max_num", 10 - activity.pictures.size());
            activity.startActivityForResult(intent, 0);
        }
    }
}
