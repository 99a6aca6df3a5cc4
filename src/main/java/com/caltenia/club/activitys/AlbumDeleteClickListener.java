/*
 * Click handler for one grid cell's delete badge: it removes the picture at its bound position
 * from the activity's picture list, re-adds the add-picture placeholder at the end if it is
 * missing, and refreshes the grid.
 */
package com.caltenia.club.activitys;

import android.view.View;

class AlbumDeleteClickListener implements View.OnClickListener {
        final AlbumImageAdapter adapter;
        private final int position;

        AlbumDeleteClickListener(AlbumImageAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            adapter.activity.pictures.remove(position);
            if (!adapter.activity.pictures.contains(adapter.activity.addPictureIcon)) {
                adapter.activity.pictures.add(adapter.activity.addPictureIcon);
            }
            adapter.notifyDataSetChanged();
        }
    }
