/*
 * Grid adapter over the create-album activity's picture list, where each entry is a web address,
 * an absolute file path or a drawable resource number. Cell and delete-badge sizes are computed
 * once from the screen width and shared by every cell. Each bound cell's badge gets an
 * AlbumDeleteClickListener, which edits the same list and then calls notifyDataSetChanged on this
 * adapter.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caltenia.club.R;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.StringUtils;

/**
 * Grid adapter showing the pictures chosen for an album.
 */
class AlbumImageAdapter extends BaseAdapter {
    final CreateAlbumActivity activity;
    private AbsListView.LayoutParams itemLayoutParams;
    private RelativeLayout.LayoutParams deleteLayoutParams;

    public AlbumImageAdapter(CreateAlbumActivity activity) {
        this.activity = activity;
        // Four cells per row. For example, if displayWidth is 1080 and dip2px returns 24, each
        // cell is 246 px square and the badge below is 246 / 5 = 49 px.
        int i = activity.displayMetrics.displayWidth / 4 - AbViewUtil.dip2px(activity, 8);
        itemLayoutParams = new AbsListView.LayoutParams(i, i);
        int j = i / 5;
        deleteLayoutParams = new RelativeLayout.LayoutParams(j, j);
        // Pins the badge to the cell's top-right corner.
        deleteLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        deleteLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    }

    @Override
    public int getCount() {
        return activity.pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.album_image_item, parent, false);
        }

        final ImageView wholeImageView = AbViewHolder.get(convertView, R.id.album_image);
        final ImageView deleteImageView = AbViewHolder.get(convertView, R.id.album_delete_icon);

        convertView.setLayoutParams(itemLayoutParams);
        deleteImageView.setLayoutParams(deleteLayoutParams);

        final int location = position;
        // Picture binding only goes ahead when position equals the parent's current child count;
        // otherwise the view comes back with only its sizes set.
        if (location != parent.getChildCount()) {
            return convertView;
        }
        String item = activity.pictures.get(position);
        if (StringUtils.isEmpty(item)) {
            return convertView;
        } else if (item.indexOf("http://") != -1) {
            activity.getImageLoader().displayImage(item, wholeImageView, activity.options);
            deleteImageView.setVisibility(View.VISIBLE);
        } else if (item.startsWith("/")) {
            activity.getImageLoader().displayImage("file:///" + item, wholeImageView, activity.options);
            deleteImageView.setVisibility(View.VISIBLE);
        } else {
            int resourceId = Integer.parseInt(item);
            wholeImageView.setImageDrawable(activity.getResources().getDrawable(resourceId));
            deleteImageView.setVisibility(View.GONE);
        }

        // Each bind creates a new listener holding the current position; deletions call
        // notifyDataSetChanged, so rebound cells receive their new positions.
        deleteImageView.setOnClickListener(new AlbumDeleteClickListener(this, position));

        return convertView;
    }

}
