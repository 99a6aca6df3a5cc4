/*
 * List adapter that draws one row per entry of the activity's photos list, reading that list, the
 * inflater, the date format, the image loader and its options from the activity on each call. Each
 * row shows the photo sized from the bean's width and height, the uploader's avatar and name, the
 * like count and the upload time. The like area is wired to a PhotoLikeClickListener only when the
 * photo is not yet liked.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.lib.view.water.widget.ScaleImageView;
import com.caltenia.club.model.PhotosBean.PhotoBean;

import java.util.Date;

public class PhotosDetailAdapter extends BaseAdapter {
    final ClubPhotosDetailActivity activity;

    public PhotosDetailAdapter(ClubPhotosDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows the activity's list directly, so the adapter must be notified after
        // that list changes.
        return activity.photos.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.detail_photos_item, null);
        }
        PhotoBean bean = activity.photos.get(position);
        ScaleImageView photoImage = AbViewHolder.get(convertView,
                R.id.detail_photos_item_image);
        TextView nameText = AbViewHolder.get(convertView,
                R.id.detail_photos_item_username);
        TextView timeText = AbViewHolder.get(convertView,
                R.id.detail_photos_item_time_text);
        AbRoundImageView avatarImage = AbViewHolder.get(convertView,
                R.id.detail_photos_item_avatar);
        LinearLayout layout = AbViewHolder.get(convertView,
                R.id.detail_photos_item_like_layout);
        TextView likeCount = AbViewHolder.get(convertView,
                R.id.detail_photos_item_like_text);
        ImageView likeIcon = AbViewHolder.get(convertView,
                R.id.detail_photos_item_like_image);
        photoImage.setImageWidth(bean.getWidth());
        photoImage.setImageHeight(bean.getHeight());
        // Appending an empty string turns a null url into the text "null" rather than passing null
        // to the loader.
        activity.getImageLoader().displayImage(bean.getImg() + "", photoImage, activity.getOptions());
        activity.getImageLoader().displayImage(bean.getUser_img() + "",
                avatarImage, activity.getOptions());
        nameText.setText(bean.getUser_name() + "");
        likeCount.setText(bean.getLike_num() + "");
        // Any has_like value other than 1 counts as not liked, so the row gets a fresh listener
        // bound to this bean and these views.
        if(!(bean.getHas_like() == 1))
        {
            layout.setClickable(true);
            likeIcon.setImageResource(R.drawable.icon_like_h_no);
            layout.setOnClickListener(new PhotoLikeClickListener(this, bean, likeIcon, layout, likeCount));
        }else
        {
            // A liked row is made non-clickable instead of having its listener removed.
            likeIcon.setImageResource(R.drawable.icon_like_h);
            layout.setClickable(false);
        }
        
        try {
            // add_time is in seconds; multiplying by 1000L gives the milliseconds Date expects, so
            // 1000 becomes 1000000.
            timeText.setText(activity.dateFormat.format(new Date(bean.getAdd_time() * 1000L))
                    + "");
        } catch (Exception e) {
            // leave the time text unset on a bad timestamp
        }
        return convertView;
    }
}
