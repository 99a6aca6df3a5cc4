/*
 * Feeds a list view with album rows: the caller hands in the album list, inflater, image loader
 * and display options, and getView fills one album_list_item row per entry. The adapter keeps a
 * reference to the caller's list instead of copying it, so changes to that list appear once the
 * list view redraws. Each row shows a head image and a page image, the album name, the like count,
 * the upload date, and a divider that is hidden only under the last row.
 */
package com.caltenia.club.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.model.PhotoAlbumBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AlbumAdapter extends BaseAdapter {

    private ArrayList<PhotoAlbumBean.AlbumBean> albums;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Formats dates as year-month-day in the default locale; one instance is shared by every row
     * this adapter binds.
     */
    private SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd");
    private BaseActivity activity;
    private String tag;

    public AlbumAdapter(BaseActivity activity,String tag,ArrayList<PhotoAlbumBean.AlbumBean> albums, LayoutInflater inflater, ImageLoader imageLoader,DisplayImageOptions displayOptions,LinearLayout.LayoutParams itemLayoutParams) {
        this.activity=activity;
        this.tag=tag;
        this.itemLayoutParams=itemLayoutParams;
        this.albums =albums;
        this.inflater = inflater;
        this.imageLoader = imageLoader;
        this.displayOptions=displayOptions;
        
    }



    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.album_list_item, parent, false);
        }
        AbRoundImageView headImg = AbViewHolder.get(convertView, R.id.head_img);
        ImageView pageImg = AbViewHolder.get(convertView, R.id.page_img);
        TextView tvDate = AbViewHolder.get(convertView, R.id.date);
        TextView tvName = AbViewHolder.get(convertView, R.id.album_name);
        TextView tvLikeCount = AbViewHolder.get(convertView, R.id.like_count);
        View bottomLine=AbViewHolder.get(convertView, R.id.bottom_line);
        
        final PhotoAlbumBean.AlbumBean album=albums.get(position);
        // Appending an empty string turns a null image address, like count or name into the text
        // "null" rather than passing null on.
        imageLoader.displayImage(album.getImg()+"", headImg, displayOptions);
        tvLikeCount.setText(album.getLike_num()+"");
        tvName.setText(album.getName()+"");
        
        try {
            // add_time is in seconds, so it is scaled to milliseconds before building the Date:
            // 1,500,000,000 becomes 1,500,000,000,000. Any exception here leaves the date view
            // with the text it already had.
            long time=album.getAdd_time();
            tvDate.setText(dateFormat.format(new Date(time*1000)));
        } catch (Exception e) {
        }
        
        // Only the final row hides its divider; with 3 albums, position 2 gives 3 == 3. The else
        // branch makes it visible again because a recycled row may arrive with its divider hidden.
        if((position+1)== albums.size())
        {
        	bottomLine.setVisibility(View.GONE);
        }else{
        	bottomLine.setVisibility(View.VISIBLE);
        }
        
        imageLoader.displayImage(album.getPage_img(), pageImg, displayOptions);

        return convertView;
    }


}
