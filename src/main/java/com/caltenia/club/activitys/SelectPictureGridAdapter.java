/*
 * Supplies the picture grid for SelectPictureActivity's current folder, with one extra cell in
 * front. Position 0 is a camera icon and position n shows image n-1. Tapping a picture's image
 * runs a PictureCheckListener that toggles its selection. Each time a cell is bound, its check
 * button's state is set from selectedPaths.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.caltenia.club.R;
import com.caltenia.club.lib.util.AbViewHolder;

class SelectPictureGridAdapter extends BaseAdapter{
    final SelectPictureActivity activity;

    SelectPictureGridAdapter(SelectPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public int getCount(){
        // The +1 counts the camera cell, so a folder with 4 images gives 5 cells.
        return activity.currentFolder.images.size() + 1;
    }

    public Object getItem(int position){
        return null;
    }

    public long getItemId(int position){
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent){
        if(convertView == null)
            convertView = View.inflate(activity.activity, R.layout.select_picture_grid_item, null);

        ImageView pictureImage = (ImageView)AbViewHolder.get(convertView, R.id.picture_image);
        Button checkButton = (Button)AbViewHolder.get(convertView, R.id.check_button);

        // the first cell is the camera entry
        if(position == 0)
        {
            pictureImage.setImageResource(R.drawable.icon_camera);
            // A reused view may still hold a picture's click listener, so the camera cell drops it
            // and its taps reach no selection toggle.
            pictureImage.setOnClickListener(null);
            pictureImage.setClickable(false);
            // INVISIBLE rather than GONE keeps the button's space in the cell layout.
            checkButton.setVisibility(View.INVISIBLE);
        } else
        {
            checkButton.setVisibility(View.VISIBLE);
            PictureItem picture = activity.currentFolder.images.get(position - 1);
            activity.getImageLoader().displayImage((new StringBuilder("file://")).append(picture.path).toString(), pictureImage, activity.options);
            boolean isSelected = activity.selectedPaths.contains(picture.path);
            // A new listener is made on every bind, tied to this cell's check button and picture,
            // so reused views never toggle a stale picture.
            pictureImage.setOnClickListener(new PictureCheckListener(this,checkButton, picture));
            checkButton.setSelected(isSelected);
        }
        return convertView;
    }
}
