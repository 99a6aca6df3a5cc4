package com.caltenia.club.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.R;

class SelectPictureFolderAdapter extends BaseAdapter {
    final SelectPictureActivity activity;

    SelectPictureFolderAdapter(SelectPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public int getCount() {
        return activity.folders.size();
    }

    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so click handling must index
        // activity.folders itself, as SelectPictureFolderItemListener does.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int pos, View v, ViewGroup p) {
        FolderViewHolder holder;
        if(v == null) {
            v = View.inflate(activity.activity, R.layout.select_picture_folder_item, null);
            holder = new FolderViewHolder(activity);
            holder.coverImage = (ImageView)v.findViewById(R.id.image);
            holder.nameView = (TextView)v.findViewById(R.id.name);
            holder.countView = (TextView)v.findViewById(R.id.amount);
            holder.checkMark = (ImageView)v.findViewById(R.id.check_mark);
            v.setTag(holder);
        } else
            holder = (FolderViewHolder)v.getTag();

        PictureFolder folder = (PictureFolder)activity.folders.get(pos);
        activity.getImageLoader().displayImage("file://" + folder.getCoverPath(), holder.coverImage, activity.options);
        // The count text is the folder's image count followed by a suffix character.
        holder.countView.setText((new StringBuilder(String.valueOf(folder.images.size()))).append("张").toString());
        holder.nameView.setText(folder.getFolderName());
        // This compares references, so the mark shows only on the very PictureFolder object held
        // in currentFolder.
        holder.checkMark.setVisibility(activity.currentFolder == folder ? View.VISIBLE : View.GONE);
        return v;
    }
}
