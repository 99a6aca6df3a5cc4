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
            // An album takes 10 pictures; the list size counts the placeholder too. For example,
            // 3 pictures plus the placeholder allow 7 more.
            intent.putExtra("intent_max_num", 11 - activity.pictures.size());
            activity.startActivityForResult(intent, 0);
        }
    }
}
